/*
 * Binds the user_favorites_fragment_layout layout, a LinearLayout root with tab, pager, edit and
 * delete controls and the bind_wechat_layout section. Both inflate overloads end in bind, which
 * looks up eleven children by id and takes the root itself for userFavoritesRoot. The first child
 * that cannot be found stops binding with a NullPointerException naming its id, so a returned
 * binding has every field set. Fields are final and set only in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的收藏
 */
public final class UserFavoritesFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindWechatLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final BJGTextView tvBindWechat;

  @NonNull
  public final TextView userCollectionAll;

  @NonNull
  public final ConstraintLayout userCollectionBottomLayout;

  @NonNull
  public final TextView userCollectionDelete;

  @NonNull
  public final TextView userCollectionEdit;

  /**
   * Holds the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout userFavoritesRoot;

  @NonNull
  public final ConstraintLayout userFavoritesTopLayout;

  @NonNull
  public final Guideline userGuideline;

  @NonNull
  public final TabLayout userTabs;

  @NonNull
  public final CommonViewPager userViewPager;

  private UserFavoritesFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindWechatLayout, @NonNull ImageView close,
      @NonNull BJGTextView tvBindWechat, @NonNull TextView userCollectionAll,
      @NonNull ConstraintLayout userCollectionBottomLayout, @NonNull TextView userCollectionDelete,
      @NonNull TextView userCollectionEdit, @NonNull LinearLayout userFavoritesRoot,
      @NonNull ConstraintLayout userFavoritesTopLayout, @NonNull Guideline userGuideline,
      @NonNull TabLayout userTabs, @NonNull CommonViewPager userViewPager) {
    this.rootView = rootView;
    this.bindWechatLayout = bindWechatLayout;
    this.close = close;
    this.tvBindWechat = tvBindWechat;
    this.userCollectionAll = userCollectionAll;
    this.userCollectionBottomLayout = userCollectionBottomLayout;
    this.userCollectionDelete = userCollectionDelete;
    this.userCollectionEdit = userCollectionEdit;
    this.userFavoritesRoot = userFavoritesRoot;
    this.userFavoritesTopLayout = userFavoritesTopLayout;
    this.userGuideline = userGuideline;
    this.userTabs = userTabs;
    this.userViewPager = userViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFavoritesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFavoritesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when attachToParent is true; a true
    // flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_favorites_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFavoritesFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id at the lookup that failed, so if both close and user_tabs are absent,
    // close is reported because it is checked first.
    missingId: {
      id = R.id.bind_wechat_layout;
      LinearLayout bindWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_bind_wechat;
      BJGTextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWechat == null) {
        break missingId;
      }

      id = R.id.user_collection_all;
      TextView userCollectionAll = ViewBindings.findChildViewById(rootView, id);
      if (userCollectionAll == null) {
        break missingId;
      }

      id = R.id.user_collection_bottom_layout;
      ConstraintLayout userCollectionBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCollectionBottomLayout == null) {
        break missingId;
      }

      id = R.id.user_collection_delete;
      TextView userCollectionDelete = ViewBindings.findChildViewById(rootView, id);
      if (userCollectionDelete == null) {
        break missingId;
      }

      id = R.id.user_collection_edit;
      TextView userCollectionEdit = ViewBindings.findChildViewById(rootView, id);
      if (userCollectionEdit == null) {
        break missingId;
      }

      // No lookup is made for this field: the root is cast directly, so it can never trigger the
      // missing-id path, but a root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout userFavoritesRoot = (LinearLayout) rootView;

      id = R.id.user_favorites_top_layout;
      ConstraintLayout userFavoritesTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFavoritesTopLayout == null) {
        break missingId;
      }

      id = R.id.user_guideline;
      Guideline userGuideline = ViewBindings.findChildViewById(rootView, id);
      if (userGuideline == null) {
        break missingId;
      }

      id = R.id.user_tabs;
      TabLayout userTabs = ViewBindings.findChildViewById(rootView, id);
      if (userTabs == null) {
        break missingId;
      }

      id = R.id.user_view_pager;
      CommonViewPager userViewPager = ViewBindings.findChildViewById(rootView, id);
      if (userViewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as userFavoritesRoot, which keeps the
      // two references identical.
      return new UserFavoritesFragmentLayoutBinding((LinearLayout) rootView, bindWechatLayout,
          close, tvBindWechat, userCollectionAll, userCollectionBottomLayout, userCollectionDelete,
          userCollectionEdit, userFavoritesRoot, userFavoritesTopLayout, userGuideline, userTabs,
          userViewPager);
    }
    // Reached only by a break, so id is always one of the ids looked up above, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
