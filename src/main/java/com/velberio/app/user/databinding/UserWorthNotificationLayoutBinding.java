/*
 * Binds the user_worth_notification_layout layout under a ConstraintLayout root: appIcon as an
 * ImageView, appName, content and title as BJGTextView, image as a SimpleDraweeView, and
 * notificationContent as a BJGShadowLayout. Both inflate overloads hand the new root to bind. bind
 * resolves the six children in a fixed order and throws on the first missing one, so a constructed
 * instance always holds non-null references to all of them.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.shadow.BJGShadowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class UserWorthNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final BJGTextView appName;

  @NonNull
  public final BJGTextView content;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final BJGShadowLayout notificationContent;

  @NonNull
  public final BJGTextView title;

  private UserWorthNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull BJGTextView appName, @NonNull BJGTextView content,
      @NonNull SimpleDraweeView image, @NonNull BJGShadowLayout notificationContent,
      @NonNull BJGTextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.content = content;
    this.image = image;
    this.notificationContent = notificationContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWorthNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sees the parent only for layout params; attaching is done through addView and
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static UserWorthNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_worth_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order appIcon, app_name, content, image, notification_content, title. id
   * keeps the value of the current lookup, so the exception names the first missing view. For
   * example, if image and title are both absent, only image is reported.
   */
  @NonNull
  public static UserWorthNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      BJGTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.content;
      BJGTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // R.id.image and R.id.title are also used by other layouts in this package. The search is
      // limited to rootView's descendants, so only this layout's views can match.
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notification_content;
      BJGShadowLayout notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.title;
      BJGTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserWorthNotificationLayoutBinding((ConstraintLayout) rootView, appIcon, appName,
          content, image, notificationContent, title);
    }
    // The full resource name of the missing id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
