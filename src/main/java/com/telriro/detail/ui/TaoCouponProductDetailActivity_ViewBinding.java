/*
 * Binds the activity's views and click handlers from the inflated layout. The constructor looks up
 * each id in the source view, casts it to the field's type where needed, and stores it on the
 * target. For clickable ids it also sets a debouncing listener that forwards the click to the
 * matching activity method. Every lookup is required, so binding must happen after the layout is
 * set, as onCreate does before any view is used.
 */
package com.telriro.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;
import com.telriro.detail.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps no fields of its own, so everything it sets lives on the target activity and its views.
 */
public class TaoCouponProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Each id must exist in the inflated layout. The required lookups fail, naming the quoted field
   * or method, when one is missing.
   */
  @UiThread
  public TaoCouponProductDetailActivity_ViewBinding(TaoCouponProductDetailActivity target, View source) {
    // Reused for each id that also gets a listener, so the listener is attached before view is
    // reassigned to the next id.
    View view;
    target.mBottomLayout = Utils.findRequiredView(source, R.id.detail_bottom_layout, "field 'mBottomLayout'");
    target.mRVProductDetail = Utils.findRequiredViewAsType(source, R.id.detail_product_recycler_view, "field 'mRVProductDetail'", RecyclerView.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.return_to_top, "field 'ivToTop'", ImageView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    // detail_buy is looked up once and serves both as buyText and as the click target for buy.
    view = Utils.findRequiredView(source, R.id.detail_buy, "field 'buyText' and method 'buy'");
    target.buyText = Utils.castView(view, R.id.detail_buy, "field 'buyText'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat clicks; buy adds its own ClickGuard check by
    // view id on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy(v);
      }
    });
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewAppBarBackground = Utils.findRequiredView(source, R.id.detail_appbar_background, "field 'mViewAppBarBackground'");
    view = Utils.findRequiredView(source, R.id.back, "field 'mIVBack' and method 'onBack'");
    target.mIVBack = Utils.castView(view, R.id.back, "field 'mIVBack'", ImageView.class);
    // onBack takes no argument, so the clicked view is not forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // tabbar_share and detail_product_share both route to shareBottom, matching the activity's
    // two-id @OnClick.
    view = Utils.findRequiredView(source, R.id.tabbar_share, "field 'mIVShare' and method 'shareBottom'");
    target.mIVShare = Utils.castView(view, R.id.tabbar_share, "field 'mIVShare'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareBottom();
      }
    });
    // Bound here so the activity's scroll listener, set up later in onCreate, can fade the title.
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mTVTitle'", TextView.class);
    target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.detail_product_collection_image, "field 'collectionIcon'", ImageView.class);
    // This listener is what the activity's performClick after login fires, so the replayed collect
    // goes through onCollection.
    view = Utils.findRequiredView(source, R.id.detail_product_collection, "field 'collectionLayout' and method 'onCollection'");
    target.collectionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollection(v);
      }
    });
    // Its visibility, along with collectionLayout's, is toggled by the activity's updateBottomBar.
    view = Utils.findRequiredView(source, R.id.detail_product_share, "field 'share' and method 'shareBottom'");
    target.share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareBottom();
      }
    });
  }

  /**
   * Empty body: the bound fields and listeners stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
