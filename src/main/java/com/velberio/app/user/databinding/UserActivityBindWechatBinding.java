/*
 * Binds the user_activity_bind_wechat layout, rooted at a ConstraintLayout, to typed fields. These
 * cover the app bar, back button, QR image and its background, a Guideline and a download area.
 * inflate creates the tree, and bind checks the seven children by id in declaration order. It
 * builds the binding only if all exist and otherwise throws with the first missing id.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;

public final class UserActivityBindWechatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout downloadQr;

  /**
   * A Guideline is a layout helper view, but it is still looked up and required like the visible
   * views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView qrWechat;

  /**
   * Typed as plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View qrWechatBackground;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind.
   */
  private UserActivityBindWechatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appbar, @NonNull ImageView back, @NonNull LinearLayout downloadQr,
      @NonNull Guideline guideline, @NonNull ImageView qrWechat,
      @NonNull View qrWechatBackground, @NonNull TextView title) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.downloadQr = downloadQr;
    this.guideline = guideline;
    this.qrWechat = qrWechat;
    this.qrWechatBackground = qrWechatBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the returned view is the layout root; when
    // attachToParent is true, the root is then added to parent directly.
    View root = inflater.inflate(R.layout.user_activity_bind_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBindWechatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing one breaks out to the error below.
    int id;
    // Labelled block: a break skips to the error lines below it, and the return inside it is the
    // only normal exit.
    missingId: {
      id = R.id.appbar;
      RelativeLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.download_qr;
      LinearLayout downloadQr = ViewBindings.findChildViewById(rootView, id);
      if (downloadQr == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById searches below rootView, so the root itself never matches any of these
      // ids.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.qr_wechat;
      ImageView qrWechat = ViewBindings.findChildViewById(rootView, id);
      if (qrWechat == null) {
        break missingId;
      }

      id = R.id.qr_wechat_background;
      View qrWechatBackground = ViewBindings.findChildViewById(rootView, id);
      if (qrWechatBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given another layout's view.
      return new UserActivityBindWechatBinding((ConstraintLayout) rootView, appbar, back,
          downloadQr, guideline, qrWechat, qrWechatBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
