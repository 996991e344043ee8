/*
 * Wraps one inflated help screen layout and holds its four required child views as final fields,
 * so callers need not look them up again. Both inflate methods build the view tree and pass it to
 * bind. bind looks up each child by ID and either builds the instance or throws, naming the first
 * view that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.help.R;

public final class HelpActivityUserHelperBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to LinearLayout, so the layout's
   * top element must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView helpActUserIv;

  @NonNull
  public final TextView helpUserHelperSubTitle;

  @NonNull
  public final TextView helpUserHelperTitle;

  private HelpActivityUserHelperBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView helpActUserIv, @NonNull TextView helpUserHelperSubTitle,
      @NonNull TextView helpUserHelperTitle) {
    this.rootView = rootView;
    this.back = back;
    this.helpActUserIv = helpActUserIv;
    this.helpUserHelperSubTitle = helpUserHelperSubTitle;
    this.helpUserHelperTitle = helpUserHelperTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityUserHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityUserHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attachToRoot
    // stays false so the layout's own root is returned rather than the parent. If attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.help_activity_user_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityUserHelperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id holding the first missing
    // view. For example, if back is found but help_act_user_iv is not, the message names
    // help_act_user_iv.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.help_act_user_iv;
      ImageView helpActUserIv = ViewBindings.findChildViewById(rootView, id);
      if (helpActUserIv == null) {
        break missingId;
      }

      id = R.id.help_user_helper_sub_title;
      TextView helpUserHelperSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpUserHelperSubTitle == null) {
        break missingId;
      }

      id = R.id.help_user_helper_title;
      TextView helpUserHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpUserHelperTitle == null) {
        break missingId;
      }

      return new HelpActivityUserHelperBinding((LinearLayout) rootView, back, helpActUserIv,
          helpUserHelperSubTitle, helpUserHelperTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
