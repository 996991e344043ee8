/*
 * Stores a ShareImageLayout's ImageView and its nested ShareProductLayout, both found by id under
 * source; the nested layout's own children have a separate binding class in this package.
 */
package com.velberio.share.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.share.R;

import butterknife.internal.Utils;

public class ShareImageLayout_ViewBinding implements Unbinder {
  /**
   * Both views are required, so source must already hold both ids with matching classes or Utils
   * throws.
   */
  @UiThread
  public ShareImageLayout_ViewBinding(ShareImageLayout target, View source) {
    target.mIVWeiMa = Utils.findRequiredViewAsType(source, R.id.share_weima_iv, "field 'mIVWeiMa'", ImageView.class);
    target.mShareProductContentLayout = Utils.findRequiredViewAsType(source, R.id.share_product_cotent_layout_image, "field 'mShareProductContentLayout'", ShareProductLayout.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
