/*
 * Looks up the four views of a QWProductAdapter.HeaderViewHolder in an inflated row and stores
 * them in the holder's fields, and keeps the holder only so that unbind can drop it.
 */
package com.telriro.detail.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.detail.DetailResources;

public class QWProductAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private QWProductAdapter.HeaderViewHolder target;

  public QWProductAdapter$HeaderViewHolder_ViewBinding(QWProductAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // class, and names the field in the message.
    target.titleText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_title, "field 'titleText'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_right, "field 'rightButton'", Button.class);
    target.leftButton = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_left, "field 'leftButton'", Button.class);
    target.tipText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_tip, "field 'tipText'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind call throws, so each binding can be cleared only once; the holder's view
    // fields keep their views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
