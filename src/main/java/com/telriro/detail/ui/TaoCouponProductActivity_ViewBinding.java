/*
 * Binds the activity's view fields by ID from the source view and wires click handlers through
 * debouncing listeners. It keeps each clicked view so that unbind can detach that view's listener.
 * unbind clears the target reference first, so a second call throws IllegalStateException, and
 * then nulls every bound field and stored view.
 */
package com.telriro.detail.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.base.widget.StatePageView;
import com.telriro.detail.R;

public class TaoCouponProductActivity_ViewBinding implements Unbinder {
  private TaoCouponProductActivity target;

  private View buyView;

  private View backView;

  private View shareBarView;

  private View collectionView;

  private View shareView;

  @UiThread
  public TaoCouponProductActivity_ViewBinding(TaoCouponProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing and castView checks the view type, so a
    // layout without any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.detail_buy, "field 'buyText' and method 'buy'");
    target.buyText = Utils.castView(view,R.id.detail_buy, "field 'buyText'", TextView.class);
    buyView = view;
    // DebouncingOnClickListener drops a click that comes too soon after an earlier one before
    // calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy(p0);
      }
    });
    target.mRVProductDetail = Utils.findRequiredViewAsType(source, R.id.detail_product_recycler_view, "field 'mRVProductDetail'", RecyclerView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewAppBarBackground = Utils.findRequiredView(source, R.id.detail_appbar_background, "field 'mViewAppBarBackground'");
    view = Utils.findRequiredView(source, R.id.back, "field 'mIVBack' and method 'onBack'");
    target.mIVBack = Utils.castView(view,R.id.back, "field 'mIVBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The top bar share icon and the bottom share view (bound below) both call shareBottom.
    view = Utils.findRequiredView(source, R.id.tabbar_share, "field 'mIVShare' and method 'shareBottom'");
    target.mIVShare = Utils.castView(view,R.id.tabbar_share, "field 'mIVShare'", ImageView.class);
    shareBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareBottom(p0);
      }
    });
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mTVTitle'", TextView.class);
    target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.detail_product_collection_image, "field 'collectionIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_product_collection, "field 'collectionLayout' and method 'onCollection'");
    // collectionLayout is kept as a plain View because the activity only sets its visibility and
    // calls performClick on it.
    target.collectionLayout = view;
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_product_share, "field 'share' and method 'shareBottom'");
    target.share = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareBottom(p0);
      }
    });
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.return_to_top, "field 'ivToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoCouponProductActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is detached before its stored view is dropped, so those views no longer call
    // into the released activity.
    if (buyView != null) {
      buyView.setOnClickListener(null);
      buyView = null;
    }

    target.mRVProductDetail = null;
    target.statePageView = null;
    target.mAppBar = null;
    target.mViewAppBarBackground = null;
    target.mIVBack = null;
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }

    target.mIVShare = null;
    if (shareBarView != null) {
      shareBarView.setOnClickListener(null);
      shareBarView = null;
    }

    target.mTVTitle = null;
    target.collectionIcon = null;
    target.collectionLayout = null;
    if (collectionView != null) {
      collectionView.setOnClickListener(null);
      collectionView = null;
    }

    target.share = null;
    if (shareView != null) {
      shareView.setOnClickListener(null);
      shareView = null;
    }

    target.ivToTop = null;
  }
}
