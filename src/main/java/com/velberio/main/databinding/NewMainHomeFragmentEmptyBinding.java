/*
 * Gives typed access to the new_main_home_fragment_empty layout: its ConstraintLayout root plus 19
 * required child views. It shares many field names with NewMainHomeFragmentBinding but is a
 * separate type. It adds contentLayout, ivDog, ivGoToShop, remarkView and tvRemark, and has no rv,
 * rv1, cordinate or app bar fields. The flow is the same: inflate calls bind, bind finds every id
 * in order, and then the private constructor stores them. A missing id ends in a
 * NullPointerException naming it.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

/**
 * Instances exist only through bind, so every field has been checked as non-null before any caller
 * sees it.
 */
public final class NewMainHomeFragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btComparePriceBall;

  @NonNull
  public final AppCompatTextView btCompareSearch;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cvButtonLeft;

  @NonNull
  public final CardView cvButtonRight;

  /**
   * A layout-only helper inside a ConstraintLayout, but bind still fails if it is missing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final AppCompatImageView ivGoToShop;

  @NonNull
  public final AppCompatImageView ivHomePhoto;

  @NonNull
  public final AppCompatImageView ivShopCompare;

  @NonNull
  public final ImageView ivTop;

  /**
   * mainView and remarkView are both plain Views, and the constructor can tell them apart only by
   * position.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final View remarkView;

  @NonNull
  public final ConstraintLayout scrollTop;

  /**
   * Despite the tv prefix, this field holds an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView tvCompareBall;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvShopSearch;

  /**
   * The argument order in bind must follow this parameter order. Several parameters share a type,
   * such as the five AppCompatImageViews or the two CardViews, so a swap would compile and
   * silently bind the wrong views.
   */
  private NewMainHomeFragmentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btComparePriceBall, @NonNull AppCompatTextView btCompareSearch,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout contentLayout,
      @NonNull CardView cvButtonLeft, @NonNull CardView cvButtonRight, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivDog, @NonNull AppCompatImageView ivGoToShop,
      @NonNull AppCompatImageView ivHomePhoto, @NonNull AppCompatImageView ivShopCompare,
      @NonNull ImageView ivTop, @NonNull View mainView, @NonNull View remarkView,
      @NonNull ConstraintLayout scrollTop, @NonNull AppCompatImageView tvCompareBall,
      @NonNull TextView tvHint, @NonNull AppCompatTextView tvRemark,
      @NonNull AppCompatTextView tvShopSearch) {
    this.rootView = rootView;
    this.btComparePriceBall = btComparePriceBall;
    this.btCompareSearch = btCompareSearch;
    this.clBanner = clBanner;
    this.contentLayout = contentLayout;
    this.cvButtonLeft = cvButtonLeft;
    this.cvButtonRight = cvButtonRight;
    this.guideline = guideline;
    this.ivDog = ivDog;
    this.ivGoToShop = ivGoToShop;
    this.ivHomePhoto = ivHomePhoto;
    this.ivShopCompare = ivShopCompare;
    this.ivTop = ivTop;
    this.mainView = mainView;
    this.remarkView = remarkView;
    this.scrollTop = scrollTop;
    this.tvCompareBall = tvCompareBall;
    this.tvHint = tvHint;
    this.tvRemark = tvRemark;
    this.tvShopSearch = tvShopSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMainHomeFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_ attributes are not applied until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMainHomeFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent true needs a non-null parent, or
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_main_home_fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMainHomeFragmentEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check order sets which id the error reports. If both bt_compare_price_ball and
      // tv_shop_search are missing, only bt_compare_price_ball is named.
      id = R.id.bt_compare_price_ball;
      // findChildViewById looks only beneath rootView and returns null when no descendant has the
      // id.
      View btComparePriceBall = ViewBindings.findChildViewById(rootView, id);
      if (btComparePriceBall == null) {
        break missingId;
      }

      id = R.id.bt_compare_search;
      AppCompatTextView btCompareSearch = ViewBindings.findChildViewById(rootView, id);
      if (btCompareSearch == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cv_button_left;
      CardView cvButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonLeft == null) {
        break missingId;
      }

      id = R.id.cv_button_right;
      CardView cvButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_dog;
      AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

      // The generated R field keeps the XML id's exact spelling, including its mixed case.
      id = R.id.iv_goToShop;
      AppCompatImageView ivGoToShop = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToShop == null) {
        break missingId;
      }

      id = R.id.iv_home_photo;
      AppCompatImageView ivHomePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePhoto == null) {
        break missingId;
      }

      id = R.id.iv_shop_compare;
      AppCompatImageView ivShopCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivShopCompare == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.remark_view;
      View remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.scroll_top;
      ConstraintLayout scrollTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollTop == null) {
        break missingId;
      }

      id = R.id.tv_compare_ball;
      AppCompatImageView tvCompareBall = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareBall == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      // A view with this id that is not an AppCompatTextView makes this assignment throw
      // ClassCastException before the null check is reached.
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_shop_search;
      AppCompatTextView tvShopSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSearch == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new NewMainHomeFragmentEmptyBinding((ConstraintLayout) rootView, btComparePriceBall,
          btCompareSearch, clBanner, contentLayout, cvButtonLeft, cvButtonRight, guideline, ivDog,
          ivGoToShop, ivHomePhoto, ivShopCompare, ivTop, mainView, remarkView, scrollTop,
          tvCompareBall, tvHint, tvRemark, tvShopSearch);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
