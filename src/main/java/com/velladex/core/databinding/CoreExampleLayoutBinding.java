/*
 * Binds the core_example_layout tree: a LinearLayout root that is itself exposed as a field, and
 * five TextView children. Trees arrive either through inflate, which inflates the layout, can add
 * it to a parent and then calls bind, or through bind directly. bind fails with a
 * NullPointerException naming the first child id it cannot find.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreExampleLayoutBinding implements ViewBinding {
  /**
   * Refers to the same LinearLayout as rootView, so anything done through either field acts on one
   * view.
   */
  @NonNull public final LinearLayout coreExampleRoot;

  @NonNull public final TextView coreExampleSubmit;

  @NonNull public final TextView coreExampleTitle;

  @NonNull public final TextView coreExampleTv;

  @NonNull public final TextView coreExampleTv1;

  @NonNull public final TextView coreExampleTvHtml;

  @NonNull private final LinearLayout rootView;

  private CoreExampleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coreExampleRoot, @NonNull TextView coreExampleSubmit,
      @NonNull TextView coreExampleTitle, @NonNull TextView coreExampleTv,
      @NonNull TextView coreExampleTv1, @NonNull TextView coreExampleTvHtml) {
    this.rootView = rootView;
    this.coreExampleRoot = coreExampleRoot;
    this.coreExampleSubmit = coreExampleSubmit;
    this.coreExampleTitle = coreExampleTitle;
    this.coreExampleTv = coreExampleTv;
    this.coreExampleTv1 = coreExampleTv1;
    this.coreExampleTvHtml = coreExampleTvHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreExampleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreExampleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_example_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreExampleLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // The root is taken by cast, not by lookup, because findChildViewById only searches below
      // rootView; a root of another type fails here with ClassCastException before any child is
      // checked.
      LinearLayout coreExampleRoot = (LinearLayout) rootView;

      id = R.id.core_example_submit;
      TextView coreExampleSubmit = ViewBindings.findChildViewById(rootView, id);
      if (coreExampleSubmit == null) {
        break missingId;
      }

      id = R.id.core_example_title;
      TextView coreExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (coreExampleTitle == null) {
        break missingId;
      }

      id = R.id.core_example_tv;
      TextView coreExampleTv = ViewBindings.findChildViewById(rootView, id);
      if (coreExampleTv == null) {
        break missingId;
      }

      id = R.id.core_example_tv_1;
      TextView coreExampleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (coreExampleTv1 == null) {
        break missingId;
      }

      id = R.id.core_example_tv_html;
      TextView coreExampleTvHtml = ViewBindings.findChildViewById(rootView, id);
      if (coreExampleTvHtml == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as coreExampleRoot, and both
      // are the same LinearLayout.
      return new CoreExampleLayoutBinding((LinearLayout) rootView, coreExampleRoot, coreExampleSubmit,
          coreExampleTitle, coreExampleTv, coreExampleTv1, coreExampleTvHtml);
    }
    // id is still the last one assigned; for example, it is R.id.core_example_tv when the first
    // two TextViews exist but core_example_tv does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
