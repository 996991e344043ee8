/*
 * Binds the views of the user_activity_add_worth_edit layout, rooted at a ConstraintLayout, to
 * typed fields. These include price and monitor EditTexts, a SimpleDraweeView image and WeChat
 * notification texts. inflate creates the tree and passes it to bind, which finds each of the
 * fourteen required children by id. Only when all are present is the binding built; otherwise bind
 * throws with the first missing id's resource name.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class UserActivityAddWorthEditBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, while the child views are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final ImageView back;

  /**
   * A nested ConstraintLayout child, distinct from the root, which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bindWechatLayout;

  @NonNull
  public final EditText edPrice;

  @NonNull
  public final EditText etMonitor;

  /**
   * SimpleDraweeView comes from the imported drawee library rather than the platform widgets.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wechatNotify;

  @NonNull
  public final TextView wechatNotifyBind;

  @NonNull
  public final TextView wechatNotifyDesc;

  @NonNull
  public final TextView worthDateTv;

  @NonNull
  public final LinearLayout worthSetDateLayout;

  /**
   * Private: only bind calls this, after every argument has been checked for null.
   */
  private UserActivityAddWorthEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appbar, @NonNull ImageView back,
      @NonNull ConstraintLayout bindWechatLayout, @NonNull EditText edPrice,
      @NonNull EditText etMonitor, @NonNull SimpleDraweeView image, @NonNull TextView marketName,
      @NonNull TextView submit, @NonNull TextView title, @NonNull TextView wechatNotify,
      @NonNull TextView wechatNotifyBind, @NonNull TextView wechatNotifyDesc,
      @NonNull TextView worthDateTv, @NonNull LinearLayout worthSetDateLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.bindWechatLayout = bindWechatLayout;
    this.edPrice = edPrice;
    this.etMonitor = etMonitor;
    this.image = image;
    this.marketName = marketName;
    this.submit = submit;
    this.title = title;
    this.wechatNotify = wechatNotify;
    this.wechatNotifyBind = wechatNotifyBind;
    this.wechatNotifyDesc = wechatNotifyDesc;
    this.worthDateTv = worthDateTv;
    this.worthSetDateLayout = worthSetDateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAddWorthEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAddWorthEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, and the root is added by hand instead. This way bind gets
    // the layout root and not the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.user_activity_add_worth_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAddWorthEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing one breaks out to the error below.
    int id;
    // Each step assigns id before the lookup so the error path can name whichever view was
    // missing; lookups go in the order the fields are declared.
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

      id = R.id.bind_wechat_layout;
      ConstraintLayout bindWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatLayout == null) {
        break missingId;
      }

      id = R.id.ed_price;
      EditText edPrice = ViewBindings.findChildViewById(rootView, id);
      if (edPrice == null) {
        break missingId;
      }

      // etMonitor keeps its camel-case id, unlike the snake_case ids around it, so the field name
      // matches it unchanged.
      id = R.id.etMonitor;
      EditText etMonitor = ViewBindings.findChildViewById(rootView, id);
      if (etMonitor == null) {
        break missingId;
      }

      id = R.id.image;
      // The result type is inferred from the assignment; a view with this id of another class
      // would fail with ClassCastException at this line.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wechat_notify;
      TextView wechatNotify = ViewBindings.findChildViewById(rootView, id);
      if (wechatNotify == null) {
        break missingId;
      }

      id = R.id.wechat_notify_bind;
      TextView wechatNotifyBind = ViewBindings.findChildViewById(rootView, id);
      if (wechatNotifyBind == null) {
        break missingId;
      }

      id = R.id.wechat_notify_desc;
      TextView wechatNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (wechatNotifyDesc == null) {
        break missingId;
      }

      id = R.id.worth_date_tv;
      TextView worthDateTv = ViewBindings.findChildViewById(rootView, id);
      if (worthDateTv == null) {
        break missingId;
      }

      id = R.id.worth_set_date_layout;
      LinearLayout worthSetDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (worthSetDateLayout == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed; the cast requires the inflated root to be
      // a ConstraintLayout.
      return new UserActivityAddWorthEditBinding((ConstraintLayout) rootView, appbar, back,
          bindWechatLayout, edPrice, etMonitor, image, marketName, submit, title, wechatNotify,
          wechatNotifyBind, wechatNotifyDesc, worthDateTv, worthSetDateLayout);
    }
    // Example: if every view up to wechatNotify is found but wechat_notify_bind is absent, id
    // still holds R.id.wechat_notify_bind, and the message ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
