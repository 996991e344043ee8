/*
 * Wires the feedback screen's views into FeedBackActivity. The constructor looks up each id under
 * source, stores the typed views in the activity's fields and attaches click listeners that call
 * back into the activity. Lookups run top to bottom, so if an id is absent or holds another view
 * type, the ButterKnife helper throws IllegalStateException and the later fields stay unassigned.
 */
package com.velberio.help.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.help.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedBackActivity_ViewBinding implements Unbinder {
  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    View view;
    // One lookup serves both the field and the listener; the quoted text is used only in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.help_feed_back_to_qq, "field 'mTVToQQ' and method 'toQQ'");
    target.mTVToQQ = Utils.castView(view, R.id.help_feed_back_to_qq, "field 'mTVToQQ'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toQQ();
      }
    });
    target.mTVQQText = Utils.findRequiredViewAsType(source, R.id.help_feed_back_qq_text, "field 'mTVQQText'", TextView.class);
    target.mETContent = Utils.findRequiredViewAsType(source, R.id.help_feed_back_et_content, "field 'mETContent'", EditText.class);
    target.mETContact = Utils.findRequiredViewAsType(source, R.id.help_feed_back_et_contact, "field 'mETContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.help_feed_back_submit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = Utils.castView(view, R.id.help_feed_back_submit, "field 'mBtnSubmit'", Button.class);
    // DebouncingOnClickListener drops a second tap that lands before its posted reset runs, so a
    // quick double tap on submit calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.help_feed_back_title, "field 'mTVTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
