/*
 * Binds the user_tw_activity_history layout and exposes eleven typed fields, among them a
 * SmartRefreshLayout, a RecyclerView, a StatePageView, and edit, select-all and delete text views.
 * One field, userHistoryTitle, is not a view but a nested binding built from an included view. The
 * flow matches the other bindings: inflate leads to bind, bind looks up each id in order and
 * throws on the first one missing, and only then is the holder constructed. The nested binding is
 * created during the outer bind, so a fault in the included layout also stops the outer binding
 * from being built.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserTwActivityHistoryBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to ConstraintLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View bottomShadowView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final BJGTextView tvAllSelected;

  @NonNull
  public final BJGTextView tvDeleted;

  @NonNull
  public final BJGTextView tvEdit;

  /**
   * Holds a binding whose root is the view found at user_history_title; callers reach that
   * layout's children through it.
   */
  @NonNull
  public final UserHistoryGroupTitleLayoutTwBinding userHistoryTitle;

  /**
   * Private so that instances come only from bind after all lookups and the nested bind have
   * succeeded.
   */
  private UserTwActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull AppCompatImageView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull View bottomShadowView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StatePageView statePageView, @NonNull BJGTextView tvAllSelected,
      @NonNull BJGTextView tvDeleted, @NonNull BJGTextView tvEdit,
      @NonNull UserHistoryGroupTitleLayoutTwBinding userHistoryTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.bottomShadowView = bottomShadowView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statePageView = statePageView;
    this.tvAllSelected = tvAllSelected;
    this.tvDeleted = tvDeleted;
    this.tvEdit = tvEdit;
    this.userHistoryTitle = userHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTwActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTwActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root and not the parent is returned; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.user_tw_activity_history, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTwActivityHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Every failed lookup breaks out of this block to the single throw, with id holding the id
    // that failed.
    missingId: {
      id = R.id.action_bar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_shadow_view;
      View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The resource id is spelled smartRefreshLayout exactly, so renaming it in the layout
      // requires the same change here.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.tv_all_selected;
      BJGTextView tvAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelected == null) {
        break missingId;
      }

      id = R.id.tv_deleted;
      BJGTextView tvDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleted == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      BJGTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.user_history_title;
      // Looked up as a plain View, because its typed access comes from the nested binding created
      // next; the null check still runs first, so a missing include reports this id.
      View userHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryTitle == null) {
        break missingId;
      }
      // Passes the included view as the root of UserHistoryGroupTitleLayoutTwBinding.bind; the
      // outer binding is built only if that call returns.
      UserHistoryGroupTitleLayoutTwBinding binding_userHistoryTitle = UserHistoryGroupTitleLayoutTwBinding.bind(userHistoryTitle);

      // Reached only when all eleven entries are resolved; the cast requires a ConstraintLayout
      // root.
      return new UserTwActivityHistoryBinding((ConstraintLayout) rootView, actionBar, back,
          bottomLayout, bottomShadowView, recyclerView, smartRefreshLayout, statePageView,
          tvAllSelected, tvDeleted, tvEdit, binding_userHistoryTitle);
    }
    // A missing tv_edit, for example, produces a message ending in "id/tv_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
