/*
 * Binds the user_activity_history layout, rooted at a LinearLayout, to typed fields. These cover
 * the app bar, a state page view, edit, delete and select-all texts, a bottom bar, a RecyclerView,
 * a SmartRefreshLayout and an included title layout. inflate creates the tree, bind looks up
 * eleven children by id, and the included title is wrapped in its own binding class. The binding
 * is built only when every child is present; otherwise bind throws with the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other activity bindings here, the app bar is a material AppBarLayout rather than a
   * RelativeLayout.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final TextView userDelete;

  @NonNull
  public final TextView userEdit;

  @NonNull
  public final Guideline userGuideline;

  @NonNull
  public final ConstraintLayout userHistoryBottom;

  /**
   * Holds a nested binding for the included layout rather than a view; the included root is what
   * bind looked up.
   */
  @NonNull
  public final UserHistoryProductGroupTitleLayoutBinding userHistoryTitle;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final TextView userSelectedAll;

  /**
   * SmartRefreshLayout comes from the imported com.scwang.smartrefresh library.
   */
  @NonNull
  public final SmartRefreshLayout userSmartRefreshLayout;

  /**
   * Private; only bind constructs it, passing in the nested binding it has already made for the
   * title.
   */
  private UserActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView back,
      @NonNull StatePageView statePageView, @NonNull TextView userDelete,
      @NonNull TextView userEdit, @NonNull Guideline userGuideline,
      @NonNull ConstraintLayout userHistoryBottom,
      @NonNull UserHistoryProductGroupTitleLayoutBinding userHistoryTitle,
      @NonNull RecyclerView userRecyclerView, @NonNull TextView userSelectedAll,
      @NonNull SmartRefreshLayout userSmartRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.statePageView = statePageView;
    this.userDelete = userDelete;
    this.userEdit = userEdit;
    this.userGuideline = userGuideline;
    this.userHistoryBottom = userHistoryBottom;
    this.userHistoryTitle = userHistoryTitle;
    this.userRecyclerView = userRecyclerView;
    this.userSelectedAll = userSelectedAll;
    this.userSmartRefreshLayout = userSmartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; attaching, when asked, is done
    // by parent.addView afterwards.
    View root = inflater.inflate(R.layout.user_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing one breaks out to the error below.
    int id;
    // Lookups run in field order; the nested title binding is created in the middle of the
    // sequence, before the recycler view is checked.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.user_delete;
      TextView userDelete = ViewBindings.findChildViewById(rootView, id);
      if (userDelete == null) {
        break missingId;
      }

      id = R.id.user_edit;
      TextView userEdit = ViewBindings.findChildViewById(rootView, id);
      if (userEdit == null) {
        break missingId;
      }

      id = R.id.user_guideline;
      Guideline userGuideline = ViewBindings.findChildViewById(rootView, id);
      if (userGuideline == null) {
        break missingId;
      }

      id = R.id.user_history_bottom;
      ConstraintLayout userHistoryBottom = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryBottom == null) {
        break missingId;
      }

      id = R.id.user_history_title;
      // Looked up as a plain View because the included layout is handed to its binding class
      // instead of being kept directly.
      View userHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryTitle == null) {
        break missingId;
      }
      // Created right away, before the remaining three lookups; if one of those then fails, this
      // nested binding is discarded with the rest.
      UserHistoryProductGroupTitleLayoutBinding binding_userHistoryTitle = UserHistoryProductGroupTitleLayoutBinding.bind(userHistoryTitle);

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_selected_all;
      TextView userSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedAll == null) {
        break missingId;
      }

      id = R.id.user_smartRefreshLayout;
      SmartRefreshLayout userSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSmartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast requires a LinearLayout root.
      return new UserActivityHistoryBinding((LinearLayout) rootView, appbar, back, statePageView,
          userDelete, userEdit, userGuideline, userHistoryBottom, binding_userHistoryTitle,
          userRecyclerView, userSelectedAll, userSmartRefreshLayout);
    }
    // Example: if user_selected_all is missing, the earlier lookups and the title binding succeed,
    // id holds R.id.user_selected_all, and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
