/*
 * Binds the seven views of HelpDemoFragment from a root view by id, casting each one to the
 * field's type, and clears those fields again on unbind.
 */
package com.velberio.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpDemoFragment_ViewBinding implements Unbinder {
  private HelpDemoFragment target;

  public HelpDemoFragment_ViewBinding(HelpDemoFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view has the wrong type; the quoted
    // field name only appears in that error message.
    target.mIV1 = Utils.findRequiredViewAsType(source, R.id.help_vp_fragment_01, "field 'mIV1'", ImageView.class);
    target.mIV2 = Utils.findRequiredViewAsType(source, R.id.help_vp_fragment_02, "field 'mIV2'", ImageView.class);
    target.mIV3 = Utils.findRequiredViewAsType(source, R.id.help_vp_fragment_03, "field 'mIV3'", ImageView.class);
    target.mTV1 = Utils.findRequiredViewAsType(source, R.id.help_sub_title1, "field 'mTV1'", TextView.class);
    target.mTV2 = Utils.findRequiredViewAsType(source, R.id.help_sub_title2, "field 'mTV2'", TextView.class);
    target.mTV3 = Utils.findRequiredViewAsType(source, R.id.help_sub_title3, "field 'mTV3'", TextView.class);
    target.mIVBottom = Utils.findRequiredViewAsType(source, R.id.help_iv_image, "field 'mIVBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpDemoFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views from a layout that is being
    // discarded.
    target.mIV1 = null;
    target.mIV2 = null;
    target.mIV3 = null;
    target.mTV1 = null;
    target.mTV2 = null;
    target.mTV3 = null;
    target.mIVBottom = null;
  }
}
