/*
 * Binds the share-app screen. The scrolling content is stored in mSaveImage, and seven tappable
 * views get debounced listeners that pass the tapped view to the activity's share, close and save
 * handlers. Every id must be in the inflated layout or construction throws, and the listeners keep
 * the activity reachable for as long as the views live.
 */
package com.velberio.share.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.velberio.share.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareAppActivity_ViewBinding implements Unbinder {
  @UiThread
  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    View view;
    // The only view kept in a field; each other view here is looked up just to attach a listener.
    target.mSaveImage = Utils.findRequiredViewAsType(source, R.id.share_app_save_image, "field 'mSaveImage'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.share_wechat_layout, "method 'shareWX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWX(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_moments_layout, "method 'shareMoments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMoments(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_layout, "method 'shareQQLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQQLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo_layout, "method 'shareWeiBo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWeiBo(v);
      }
    });
    // The root and the cancel control below both call onClickRoot, so a tap on the background and
    // a tap on cancel take the same path.
    view = Utils.findRequiredView(source, R.id.share_app_root, "method 'onClickRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRoot(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancle, "method 'onClickRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRoot(v);
      }
    });
    // Save gets its own handler, onSave, which receives the tapped view like every handler here.
    view = Utils.findRequiredView(source, R.id.share_save, "method 'onSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
