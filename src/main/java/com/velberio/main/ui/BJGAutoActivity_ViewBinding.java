/*
 * Looks up the auto settings screen's views in source, fills the activity's fields in order, and
 * wires three click listeners; a missing id or wrong type stops the constructor with
 * IllegalStateException.
 */
package com.velberio.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velladex.base.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the title, back icon and two check boxes of BJGAutoActivity. CheckBox here is
 * com.velladex.base.widget.CheckBox, not the Android widget.
 */
public class BJGAutoActivity_ViewBinding implements Unbinder {
  @UiThread
  public BJGAutoActivity_ViewBinding(final BJGAutoActivity target, View source) {
    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.main_10_auto_title, "field 'mTitleTv'", TextView.class);
    // findRequiredView followed by castView is used where one view needs both a field and a
    // listener; the listener goes on the uncast view, which is the same object.
    view = Utils.findRequiredView(source, R.id.main_10_auto_back_img, "field 'mBackIcon' and method 'onClickBackIcon'");
    target.mBackIcon = Utils.castView(view, R.id.main_10_auto_back_img, "field 'mBackIcon'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackIcon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_10_auto_check_box1, "field 'mFloatBox' and method 'onClickCheckBox'");
    target.mFloatBox = Utils.castView(view, R.id.main_10_auto_check_box1, "field 'mFloatBox'", CheckBox.class);
    // Both check boxes call the same onClickCheckBox with the tapped view, so the handler can only
    // tell them apart by v, for example by comparing it with mFloatBox or mAutoBox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_10_auto_check_box2, "field 'mAutoBox' and method 'onClickCheckBox'");
    target.mAutoBox = Utils.castView(view, R.id.main_10_auto_check_box2, "field 'mAutoBox'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
