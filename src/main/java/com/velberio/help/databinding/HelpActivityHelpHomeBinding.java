/*
 * Binds the help home layout: a LinearLayout root with a back image, two ConstraintLayout rows for
 * help_home_rate_1 and help_home_rate_2, and a title text. The inflate overloads create the tree
 * from the layout and hand its root to bind. bind resolves the four children in declaration order
 * and stops at the first that is missing. Every public field of a returned binding is therefore
 * non-null.
 */
package com.velberio.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.help.R;

/**
 * Built only through bind, because the constructor is private.
 */
public final class HelpActivityHelpHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Each of the two rate rows is looked up separately, and both must exist for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout helpHomeRate1;

  @NonNull
  public final ConstraintLayout helpHomeRate2;

  @NonNull
  public final TextView helpHomeTitle;

  /**
   * Takes views that bind has already checked, so it performs no validation of its own.
   */
  private HelpActivityHelpHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout helpHomeRate1, @NonNull ConstraintLayout helpHomeRate2,
      @NonNull TextView helpHomeTitle) {
    this.rootView = rootView;
    this.back = back;
    this.helpHomeRate1 = helpHomeRate1;
    this.helpHomeRate2 = helpHomeRate2;
    this.helpHomeTitle = helpHomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityHelpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityHelpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the result is always the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.help_activity_help_home, parent, false);
    // Adding the view here needs a non-null parent; passing true with null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityHelpHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order back, help_home_rate_1, help_home_rate_2, help_home_title. If only
    // help_home_rate_2 is absent, id equals R.id.help_home_rate_2 after the break.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.help_home_rate_1;
      ConstraintLayout helpHomeRate1 = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeRate1 == null) {
        break missingId;
      }

      id = R.id.help_home_rate_2;
      ConstraintLayout helpHomeRate2 = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeRate2 == null) {
        break missingId;
      }

      id = R.id.help_home_title;
      TextView helpHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new HelpActivityHelpHomeBinding((LinearLayout) rootView, back, helpHomeRate1,
          helpHomeRate2, helpHomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the id left in id, which is the first view in lookup order that could not be
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
