/*
 * Binds the user_activity_wirte_off layout, rooted at a LinearLayout, to seven children: an app
 * bar container, a back image, a content container, a title, a submit text view and two tip views.
 * Both inflate overloads inflate unattached, add the view to the parent only on request, and
 * delegate to bind. bind checks each id in turn and constructs the instance only when every child
 * is found.
 */
package com.velberio.app.user.databinding;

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

import com.velberio.app.user.R;

public final class UserActivityWirteOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * appbar is a ConstraintLayout here, while the same id in user_activity_worth_helper is bound as
   * a RelativeLayout, so each binding's field type follows its own layout.
   */
  @NonNull
  public final ConstraintLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView helpUserHelperTitle;

  /**
   * submit is typed TextView, not Button, so it is used through TextView's API.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView writeOffTip;

  @NonNull
  public final ImageView writeOffTipIcon;

  private UserActivityWirteOffBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout appbar, @NonNull ImageView back, @NonNull LinearLayout content,
      @NonNull TextView helpUserHelperTitle, @NonNull TextView submit,
      @NonNull TextView writeOffTip, @NonNull ImageView writeOffTipIcon) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.content = content;
    this.helpUserHelperTitle = helpUserHelperTitle;
    this.submit = submit;
    this.writeOffTip = writeOffTip;
    this.writeOffTipIcon = writeOffTipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityWirteOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityWirteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout parameters during inflation but is attached only by the
    // addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_wirte_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven checks run in field order. For example, if content and submit are both missing, the
   * exception names content and submit is never searched.
   */
  @NonNull
  public static UserActivityWirteOffBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.appbar;
      ConstraintLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.help_user_helper_title;
      TextView helpUserHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpUserHelperTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.write_off_tip;
      TextView writeOffTip = ViewBindings.findChildViewById(rootView, id);
      if (writeOffTip == null) {
        break missingId;
      }

      id = R.id.write_off_tip_icon;
      ImageView writeOffTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (writeOffTipIcon == null) {
        break missingId;
      }

      return new UserActivityWirteOffBinding((LinearLayout) rootView, appbar, back, content,
          helpUserHelperTitle, submit, writeOffTip, writeOffTipIcon);
    }
    // Reached only through a break, with id left at the first missing child; that id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
