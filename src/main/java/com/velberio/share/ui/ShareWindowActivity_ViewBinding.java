package com.velberio.share.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.share.R$id;
import com.velberio.share.widget.ShareImageLayout;
import com.velberio.share.widget.ShareProductLayout;

import r.b_2;
import r.c_2;

/**
 * Binds the share window. Unlike ShareAppActivity, its handlers take no arguments, so the clicked
 * view is dropped.
 */
public class ShareWindowActivity_ViewBinding implements Unbinder {
  @UiThread
  public ShareWindowActivity_ViewBinding(final ShareWindowActivity target, View source) {
    View view;
    target.mShareImageLayout = c_2.c(source, R$id.share_image_layout, "field 'mShareImageLayout'", ShareImageLayout.class);
    // These three views are stored as plain View without a cast, then given their click handlers.
    // The description names the field and method together.
    view = c_2.b(source, R$id.share_product_layout, "field 'mViewProductLayout' and method 'onDefault'");
    target.mViewProductLayout = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onDefault();
      }
    });
    view = c_2.b(source, R$id.share_wechat_layout, "field 'mViewChart' and method 'shareWX'");
    target.mViewChart = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.shareWX();
      }
    });
    // The root view calls clickBlank while share_cancle calls onCancle, so a blank tap and cancel
    // are handled separately here.
    view = c_2.b(source, R$id.share_act_window_root, "field 'mRoot' and method 'clickBlank'");
    target.mRoot = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.clickBlank();
      }
    });
    target.mShareProductContent = c_2.c(source, R$id.share_product_content_layout, "field 'mShareProductContent'", ShareProductLayout.class);
    view = c_2.b(source, R$id.share_moments_layout, "method 'shareMoments'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.shareMoments();
      }
    });
    view = c_2.b(source, R$id.share_qq_layout, "method 'shareQQLayout'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.shareQQLayout();
      }
    });
    view = c_2.b(source, R$id.share_weibo_layout, "method 'shareWeiBo'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.shareWeiBo();
      }
    });
    view = c_2.b(source, R$id.share_cancle, "method 'onCancle'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onCancle();
      }
    });
    // Saving goes to onSaveLocal, not onSave as in the app-share screen.
    view = c_2.b(source, R$id.share_save, "method 'onSaveLocal'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onSaveLocal();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
