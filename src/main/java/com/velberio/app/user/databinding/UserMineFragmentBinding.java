/*
 * Binds the user_mine_fragment layout and gives typed fields for its seven required children: a
 * checkbox, two text views, two containers, an image and a RecyclerView. Both inflate methods end
 * in bind. bind resolves each id in turn and throws on the first one missing, using that id's
 * resource name. Otherwise it builds a holder whose fields never change.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.CheckBox;

public final class UserMineFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to ConstraintLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the CheckBox from com.velladex.base.widget, not android.widget.CheckBox. The lookup in bind
   * is typed to this class.
   */
  @NonNull
  public final CheckBox userAutoSettingCheckbox;

  @NonNull
  public final ConstraintLayout userAutoSettingLayout;

  @NonNull
  public final TextView userAutoSettingTitle;

  @NonNull
  public final ConstraintLayout userMineFragmentLogin;

  @NonNull
  public final ImageView userMineIvHead;

  @NonNull
  public final TextView userMineIvNickname;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * Private so that every instance comes from bind after all seven lookups succeed.
   */
  private UserMineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox userAutoSettingCheckbox,
      @NonNull ConstraintLayout userAutoSettingLayout, @NonNull TextView userAutoSettingTitle,
      @NonNull ConstraintLayout userMineFragmentLogin, @NonNull ImageView userMineIvHead,
      @NonNull TextView userMineIvNickname, @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.userAutoSettingCheckbox = userAutoSettingCheckbox;
    this.userAutoSettingLayout = userAutoSettingLayout;
    this.userAutoSettingTitle = userAutoSettingTitle;
    this.userMineFragmentLogin = userMineFragmentLogin;
    this.userMineIvHead = userMineIvHead;
    this.userMineIvNickname = userMineIvNickname;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.user_mine_fragment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Any failed lookup breaks out of this block to the throw, while id still holds the id that
    // failed.
    missingId: {
      // Because the local is typed, a view of another class at this id fails the assignment with
      // ClassCastException instead of yielding null.
      id = R.id.user_auto_setting_checkbox;
      CheckBox userAutoSettingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (userAutoSettingCheckbox == null) {
        break missingId;
      }

      id = R.id.user_auto_setting_layout;
      ConstraintLayout userAutoSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAutoSettingLayout == null) {
        break missingId;
      }

      id = R.id.user_auto_setting_title;
      TextView userAutoSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAutoSettingTitle == null) {
        break missingId;
      }

      id = R.id.user_mine_fragment_login;
      ConstraintLayout userMineFragmentLogin = ViewBindings.findChildViewById(rootView, id);
      if (userMineFragmentLogin == null) {
        break missingId;
      }

      id = R.id.user_mine_iv_head;
      ImageView userMineIvHead = ViewBindings.findChildViewById(rootView, id);
      if (userMineIvHead == null) {
        break missingId;
      }

      id = R.id.user_mine_iv_nickname;
      TextView userMineIvNickname = ViewBindings.findChildViewById(rootView, id);
      if (userMineIvNickname == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // Reached only after all seven views were found.
      return new UserMineFragmentBinding((ConstraintLayout) rootView, userAutoSettingCheckbox,
          userAutoSettingLayout, userAutoSettingTitle, userMineFragmentLogin, userMineIvHead,
          userMineIvNickname, userRecyclerView);
    }
    // For example, a missing user_recycler_view produces a message ending in
    // "id/user_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
