/*
 * Binds the help-step layout: a LinearLayout root holding a back icon, a TextView for help_btn and
 * a RelativeLayout navigation bar. inflate builds the tree from the layout and sends its root to
 * bind. bind looks up the three children in the order help_back_icon, help_btn,
 * help_navigation_bar, and throws at the first one that is missing.
 */
package com.velberio.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.help.R;

/**
 * Only bind creates instances, since the constructor is private.
 */
public final class HelpActivityHelpStepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpBackIcon;

  @NonNull
  public final TextView helpBtn;

  @NonNull
  public final RelativeLayout helpNavigationBar;

  /**
   * The arguments have all been null-checked by bind before this runs.
   */
  private HelpActivityHelpStepLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView helpBackIcon, @NonNull TextView helpBtn,
      @NonNull RelativeLayout helpNavigationBar) {
    this.rootView = rootView;
    this.helpBackIcon = helpBackIcon;
    this.helpBtn = helpBtn;
    this.helpNavigationBar = helpNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityHelpStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityHelpStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the layout root rather than parent.
    View root = inflater.inflate(R.layout.help_activity_help_step_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityHelpStepLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is assigned before each search, breaking out leaves the missing view's id behind.
    // For example, a layout lacking help_btn ends with id equal to R.id.help_btn.
    missingId: {
      id = R.id.help_back_icon;
      ImageView helpBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpBackIcon == null) {
        break missingId;
      }

      id = R.id.help_btn;
      TextView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.help_navigation_bar;
      RelativeLayout helpNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (helpNavigationBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout, even after every
      // child was found.
      return new HelpActivityHelpStepLayoutBinding((LinearLayout) rootView, helpBackIcon, helpBtn,
          helpNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing id in lookup order, not every absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
