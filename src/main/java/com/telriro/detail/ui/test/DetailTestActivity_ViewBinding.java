/*
 * Finds the test activity's two radio buttons, text field and list by id and stores them in its
 * fields. Clicks on the save view go to onSaveClick through a debouncing listener. Unbind clears
 * those fields, detaches the listener, and throws if it is called a second time.
 */
package com.telriro.detail.ui.test;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriro.detail.R;

public class DetailTestActivity_ViewBinding implements Unbinder {
  private DetailTestActivity target;

  private View saveView;

  @UiThread
  public DetailTestActivity_ViewBinding(DetailTestActivity target, View source) {
    this.target = target;

    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RadioButton.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RadioButton.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    View view;
    // The save view has no field in the activity, so this binder keeps the only reference that
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSaveClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so that the fields and the save
   * listener are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all = null;
    target.one = null;
    target.ed = null;
    target.recyclerView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
