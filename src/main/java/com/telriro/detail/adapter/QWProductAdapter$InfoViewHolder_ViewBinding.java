/*
 * Fills the six view fields of a QWProductAdapter.InfoViewHolder from an inflated info row: the
 * constructor looks each view up by id and checks its class, and unbind drops only the reference
 * to the holder.
 */
package com.telriro.detail.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.detail.DetailResources;

public class QWProductAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private QWProductAdapter.InfoViewHolder target;

  public QWProductAdapter$InfoViewHolder_ViewBinding(QWProductAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // The image field must be a SimpleDraweeView, because QWProductAdapter calls setImageURI on
    // it.
    target.imageView = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_image, "field 'imageView'", SimpleDraweeView.class);
    // This row takes its title from the id title, while the header and similar rows use
    // detail_title.
    target.titleText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.title, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_price, "field 'priceText'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_follow, "field 'followButton'", Button.class);
    target.collectButton = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_collect, "field 'collectButton'", Button.class);
    target.shareButton = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_share, "field 'shareButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Clearing twice throws; the views stay assigned to the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
