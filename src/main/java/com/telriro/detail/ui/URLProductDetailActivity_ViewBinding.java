/*
 * Connects URLProductDetailActivity's fields and click handlers to views in the inflated layout,
 * on top of what the parent binding connects. The constructor looks up each required view and
 * fails if one is missing or has the wrong type. It routes back, return-to-top and share clicks
 * through debouncing listeners, which unbind removes again.
 */
package com.telriro.detail.ui;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.base.widget.StatePageView;
import com.telriro.detail.R;

public class URLProductDetailActivity_ViewBinding extends ProductDetailActivity_ViewBinding {
  private URLProductDetailActivity target;

  private View backView;

  private View toTopView;

  private View shareView;

  /**
   * The parent binding runs first, so the inherited fields are already set before these lookups.
   */
  public URLProductDetailActivity_ViewBinding(final URLProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    // One lookup serves both the field and the click method, so the description names both for any
    // failure message.
    view = Utils.findRequiredView(source, R.id.detail_share, "field 'mTVShare' and method 'onShare'");
    target.mTVShare = Utils.castView(view, R.id.detail_share, "field 'mTVShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_to_top, "field 'mIVToTop' and method 'onToTop'");
    target.mIVToTop = Utils.castView(view, R.id.return_to_top, "field 'mIVToTop'", ImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Calls the parent's unbind first, then clears each field and click listener, so the views no
   * longer hold the activity.
   */
  @Override
  public void unbind() {
    super.unbind();
    URLProductDetailActivity target = this.target;
    this.target = null;

    target.mAppBarLayout = null;
    target.statePageView = null;
    target.mTVShare = null;
    target.mIVToTop = null;

    shareView.setOnClickListener(null);
    shareView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
