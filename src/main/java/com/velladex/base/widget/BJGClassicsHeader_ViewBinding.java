/*
 * Stores a BJGClassicsHeader's loading ImageView and title TextView, both required under source.
 */
package com.velladex.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.R;

import butterknife.internal.Utils;

public class BJGClassicsHeader_ViewBinding implements Unbinder {
  /**
   * Must run on the main thread; if the image lookup throws IllegalStateException for a missing or
   * mistyped view, the title field is left unset.
   */
  @UiThread
  public BJGClassicsHeader_ViewBinding(BJGClassicsHeader target, View source) {
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.base_classics_header_image, "field 'imageLoading'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.base_classics_header_title, "field 'mTVTitle'", TextView.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
