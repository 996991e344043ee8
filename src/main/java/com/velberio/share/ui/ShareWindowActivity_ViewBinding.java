/*
 * Binds the share-window activity. Two content layouts and the root are stored in the activity's
 * fields, and each tappable view gets a debounced listener that calls an argument-less handler on
 * the activity. The root's listener calls clickBlank for taps outside the share content. Each id
 * must exist in the inflated layout, or construction throws before later views are bound.
 */
package com.velberio.share.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.share.R;
import com.velberio.share.widget.ShareImageLayout;
import com.velberio.share.widget.ShareProductLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareWindowActivity_ViewBinding implements Unbinder {
  @UiThread
  public ShareWindowActivity_ViewBinding(final ShareWindowActivity target, View source) {
    View view;
    // Looked up and cast in one step; a wrong class at this id throws with the quoted field name.
    target.mShareImageLayout = Utils.findRequiredViewAsType(source, R.id.share_image_layout, "field 'mShareImageLayout'", ShareImageLayout.class);
    // The card consumes its own taps (an empty handler, as the activity sets it), so they do not
    // count as taps on the blank area.
    view = Utils.findRequiredView(source, R.id.share_product_layout, "method 'onDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_layout, "method 'shareWX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWX();
      }
    });
    // The root is kept as a plain View in mRoot and also handles taps on the blank area through
    // clickBlank.
    view = Utils.findRequiredView(source, R.id.share_act_window_root, "field 'mRoot' and method 'clickBlank'");
    target.mRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBlank();
      }
    });
    // Bound after some listeners are already attached; the order only decides which missing id is
    // reported first.
    target.mShareProductContent = Utils.findRequiredViewAsType(source, R.id.share_product_content_layout, "field 'mShareProductContent'", ShareProductLayout.class);
    view = Utils.findRequiredView(source, R.id.share_moments_layout, "method 'shareMoments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMoments();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_layout, "method 'shareQQLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQQLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo_layout, "method 'shareWeiBo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWeiBo();
      }
    });
    // Cancel calls onCancle here rather than sharing the root's clickBlank handler.
    view = Utils.findRequiredView(source, R.id.share_cancle, "method 'onCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancle();
      }
    });
    // Save calls onSaveLocal, which, like the other handlers in this binding, gets no view
    // argument.
    view = Utils.findRequiredView(source, R.id.share_save, "method 'onSaveLocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveLocal();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
