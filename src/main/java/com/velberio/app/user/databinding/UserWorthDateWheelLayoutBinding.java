/*
 * Holds references to the views of the user_worth_date_wheel_layout layout under a
 * ConstraintLayout root: three WheelItemView wheels (yearWheelItemView, monthWheelItemView,
 * dayWheelItemView), a titleBar with tvCancel and tvOk, and a bottomLayout. Both inflate overloads
 * hand the new root to bind, and callers can also call bind directly on a view inflated elsewhere.
 * bind resolves every child by id and fails fast if one is absent. After construction the instance
 * only exposes these views and keeps no other state.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velberio.app.worth.widget.wheel.WheelItemView;

public final class UserWorthDateWheelLayoutBinding implements ViewBinding {
  /**
   * Private so callers reach it through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final WheelItemView dayWheelItemView;

  @NonNull
  public final WheelItemView monthWheelItemView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WheelItemView yearWheelItemView;

  private UserWorthDateWheelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull WheelItemView dayWheelItemView,
      @NonNull WheelItemView monthWheelItemView, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull WheelItemView yearWheelItemView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dayWheelItemView = dayWheelItemView;
    this.monthWheelItemView = monthWheelItemView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.yearWheelItemView = yearWheelItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static UserWorthDateWheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root's layout params are resolved against it, but
   * attaching is always false there. When attachToParent is true the root is added afterwards with
   * addView, so parent must then be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static UserWorthDateWheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_worth_date_wheel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children below rootView in a fixed order, and id always holds the id
   * currently being looked up. The first null result leaves the labelled block, so the message
   * names that id only. For example, if tv_cancel and tv_ok are both absent, the break happens at
   * tv_cancel and tv_ok is never checked.
   */
  @NonNull
  public static UserWorthDateWheelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.day_wheel_item_view;
      WheelItemView dayWheelItemView = ViewBindings.findChildViewById(rootView, id);
      if (dayWheelItemView == null) {
        break missingId;
      }

      id = R.id.month_wheel_item_view;
      WheelItemView monthWheelItemView = ViewBindings.findChildViewById(rootView, id);
      if (monthWheelItemView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.year_wheel_item_view;
      WheelItemView yearWheelItemView = ViewBindings.findChildViewById(rootView, id);
      if (yearWheelItemView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new UserWorthDateWheelLayoutBinding((ConstraintLayout) rootView, bottomLayout,
          dayWheelItemView, monthWheelItemView, titleBar, tvCancel, tvOk, yearWheelItemView);
    }
    // Turns the failing id into its full resource name (package, type and entry) so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
