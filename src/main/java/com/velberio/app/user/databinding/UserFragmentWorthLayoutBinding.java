/*
 * Binds the user_fragment_worth_layout to typed fields. The layout holds twenty required child
 * views: plain text views, BJGTextViews, image views, a LinearLayout, a FrameLayout, two inner
 * ConstraintLayouts, a NestedScrollView, a RecyclerView, a SmartRefreshLayout and a StatePageView.
 * inflate builds the tree from the layout and passes its root to bind. bind finds each view by id
 * in a fixed order and stores them in final public fields next to the root. bind either returns a
 * binding with all twenty views or throws naming the first id that was not found, so code reading
 * the fields need not check them for null.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserFragmentWorthLayoutBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the inflated layout; it is held privately and handed out only by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView center;

  @NonNull
  public final BJGTextView checkAll;

  @NonNull
  public final BJGTextView delete;

  @NonNull
  public final ConstraintLayout editBottomLayout;

  @NonNull
  public final View emptyBackground;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final BJGTextView emptyLabel;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final BJGTextView emptyTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final BJGTextView title;

  @NonNull
  public final ImageView topImage;

  /**
   * A ConstraintLayout inside the tree, separate from rootView. bind finds it by its own id rather
   * than reusing the root.
   */
  @NonNull
  public final ConstraintLayout worthLayout;

  @NonNull
  public final BJGTextView worthTopLabel;

  /**
   * Takes the root plus the twenty views in the same order bind looks them up. Because it is
   * private, it runs only after every lookup has returned non-null.
   */
  private UserFragmentWorthLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull LinearLayout buttonLayout, @NonNull TextView center, @NonNull BJGTextView checkAll,
      @NonNull BJGTextView delete, @NonNull ConstraintLayout editBottomLayout,
      @NonNull View emptyBackground, @NonNull ImageView emptyIcon, @NonNull BJGTextView emptyLabel,
      @NonNull NestedScrollView emptyLayout, @NonNull BJGTextView emptyTitle,
      @NonNull ImageView image, @NonNull FrameLayout loginLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StatePageView statePageView, @NonNull BJGTextView title,
      @NonNull ImageView topImage, @NonNull ConstraintLayout worthLayout,
      @NonNull BJGTextView worthTopLabel) {
    this.rootView = rootView;
    this.add = add;
    this.buttonLayout = buttonLayout;
    this.center = center;
    this.checkAll = checkAll;
    this.delete = delete;
    this.editBottomLayout = editBottomLayout;
    this.emptyBackground = emptyBackground;
    this.emptyIcon = emptyIcon;
    this.emptyLabel = emptyLabel;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.image = image;
    this.loginLayout = loginLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statePageView = statePageView;
    this.title = title;
    this.topImage = topImage;
    this.worthLayout = worthLayout;
    this.worthTopLabel = worthTopLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentWorthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to become layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentWorthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent. When
    // attachToParent is true, the root is added afterwards with addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.user_fragment_worth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentWorthLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each of the twenty lookups sets id first and breaks on null, so the chain stops at the first
    // absent view and skips the rest. Example: if add and button_layout are found but center is
    // absent, id is R.id.center when control reaches the throw below.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.check_all;
      BJGTextView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.delete;
      BJGTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit_bottom_layout;
      // The result is cast to the declared local type. If the view with id edit_bottom_layout is
      // of another class, this line throws ClassCastException instead of taking the null break.
      ConstraintLayout editBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBottomLayout == null) {
        break missingId;
      }

      id = R.id.empty_background;
      View emptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackground == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_label;
      BJGTextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_title;
      BJGTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.login_layout;
      FrameLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      id = R.id.title;
      BJGTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.worth_layout;
      ConstraintLayout worthLayout = ViewBindings.findChildViewById(rootView, id);
      if (worthLayout == null) {
        break missingId;
      }

      id = R.id.worth_top_label;
      BJGTextView worthTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (worthTopLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Six of them share the type
      // BJGTextView (checkAll, delete, emptyLabel, emptyTitle, title, worthTopLabel), so a swapped
      // pair would still compile.
      return new UserFragmentWorthLayoutBinding((ConstraintLayout) rootView, add, buttonLayout,
          center, checkAll, delete, editBottomLayout, emptyBackground, emptyIcon, emptyLabel,
          emptyLayout, emptyTitle, image, loginLayout, recyclerView, smartRefreshLayout,
          statePageView, title, topImage, worthLayout, worthTopLabel);
    }
    // Converts the id left by the break into its resource name for the message. It then throws
    // NullPointerException, so no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
