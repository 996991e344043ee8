/*
 * ButterKnife view binding for the share panel. The constructor finds the cancel view in the
 * source layout, assigns it to the panel's field and attaches a debouncing click listener that
 * calls cancle. unbind undoes all three and may be called only once.
 */
package com.velberio.share.widget;

import android.view.View;
import android.widget.TextView;

import com.velberio.share.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BJGShareView_ViewBinding implements Unbinder {
  private BJGShareView target;

  private View viewShareCancel;

  public BJGShareView_ViewBinding(final BJGShareView target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.share_cancle, "field 'mTVCancle' and method 'cancle'");
    target.mTVCancle = Utils.castView(view, R.id.share_cancle, "field 'mTVCancle'", TextView.class);
    viewShareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
  }

  @Override
  public void unbind() {
    BJGShareView target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancle = null;

    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;
  }
}
