/*
 * Gives typed access to the new_main_home_fragment layout: its ConstraintLayout root plus 23 child
 * views, each held in a final public field. The two inflate overloads inflate the layout and pass
 * the root to bind. bind looks up every child id in a fixed order and builds the object only once
 * all are found, passing them to the private constructor. So every field is non-null after
 * construction, and a layout lacking any listed id throws a NullPointerException naming the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velberio.main.R;
import com.velberio.main.behaivor.MyCordinate;
import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, because the constructor is private, and no field can be
 * reassigned afterward.
 */
public final class NewMainHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btComparePriceBall;

  @NonNull
  public final AppCompatTextView btCompareSearch;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The declared type is checked when bind assigns the lookup result, so the layout must hold a
   * MyCordinate under this id.
   */
  @NonNull
  public final MyCordinate cordinate;

  @NonNull
  public final CardView cvButtonLeft;

  @NonNull
  public final CardView cvButtonRight;

  /**
   * A Guideline only positions sibling views inside a ConstraintLayout and draws nothing, but it
   * is still required for the binding to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final StatePageView homeStatePageView;

  @NonNull
  public final AppCompatImageView ivHomePhoto;

  @NonNull
  public final AppCompatImageView ivShopCompare;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final AppBarLayout mainAppbarlayout;

  @NonNull
  public final ImageView mainImageview;

  @NonNull
  public final TextView mainTextview2;

  @NonNull
  public final View mainView;

  @NonNull
  public final ViewPager2 rv;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final ConstraintLayout scrollTop;

  @NonNull
  public final ImageView topImg;

  /**
   * Despite the tv prefix, this field holds an AppCompatImageView, not a text view.
   */
  @NonNull
  public final AppCompatImageView tvCompareBall;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvShopSearch;

  /**
   * The parameter order must match the argument order in bind. Swapping two views of the same
   * type, such as cvButtonLeft and cvButtonRight or clBanner and clTitle, would still compile but
   * bind the wrong views.
   */
  private NewMainHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btComparePriceBall, @NonNull AppCompatTextView btCompareSearch,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clTitle,
      @NonNull MyCordinate cordinate, @NonNull CardView cvButtonLeft,
      @NonNull CardView cvButtonRight, @NonNull Guideline guideline,
      @NonNull StatePageView homeStatePageView, @NonNull AppCompatImageView ivHomePhoto,
      @NonNull AppCompatImageView ivShopCompare, @NonNull ImageView ivTop,
      @NonNull AppBarLayout mainAppbarlayout, @NonNull ImageView mainImageview,
      @NonNull TextView mainTextview2, @NonNull View mainView, @NonNull ViewPager2 rv,
      @NonNull RecyclerView rv1, @NonNull ConstraintLayout scrollTop, @NonNull ImageView topImg,
      @NonNull AppCompatImageView tvCompareBall, @NonNull TextView tvHint,
      @NonNull AppCompatTextView tvShopSearch) {
    this.rootView = rootView;
    this.btComparePriceBall = btComparePriceBall;
    this.btCompareSearch = btCompareSearch;
    this.clBanner = clBanner;
    this.clTitle = clTitle;
    this.cordinate = cordinate;
    this.cvButtonLeft = cvButtonLeft;
    this.cvButtonRight = cvButtonRight;
    this.guideline = guideline;
    this.homeStatePageView = homeStatePageView;
    this.ivHomePhoto = ivHomePhoto;
    this.ivShopCompare = ivShopCompare;
    this.ivTop = ivTop;
    this.mainAppbarlayout = mainAppbarlayout;
    this.mainImageview = mainImageview;
    this.mainTextview2 = mainTextview2;
    this.mainView = mainView;
    this.rv = rv;
    this.rv1 = rv1;
    this.scrollTop = scrollTop;
    this.topImg = topImg;
    this.tvCompareBall = tvCompareBall;
    this.tvHint = tvHint;
    this.tvShopSearch = tvShopSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not resolved against any
    // container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so attachToParent true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.new_main_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMainHomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing, the message names the one
      // checked first. For example, if both bt_compare_price_ball and tv_shop_search are absent,
      // the error reports bt_compare_price_ball.
      id = R.id.bt_compare_price_ball;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none carries the id.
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

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cordinate;
      // If a view with this id exists but is not a MyCordinate, the implicit cast on this
      // assignment throws ClassCastException rather than reaching the null check. The same holds
      // for every typed lookup here.
      MyCordinate cordinate = ViewBindings.findChildViewById(rootView, id);
      if (cordinate == null) {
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

      id = R.id.home_state_page_view;
      StatePageView homeStatePageView = ViewBindings.findChildViewById(rootView, id);
      if (homeStatePageView == null) {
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

      id = R.id.main_appbarlayout;
      AppBarLayout mainAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbarlayout == null) {
        break missingId;
      }

      id = R.id.main_imageview;
      ImageView mainImageview = ViewBindings.findChildViewById(rootView, id);
      if (mainImageview == null) {
        break missingId;
      }

      id = R.id.main_textview2;
      TextView mainTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextview2 == null) {
        break missingId;
      }

      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rv;
      // This lookup expects a ViewPager2; a plain RecyclerView carrying the rv id would fail the
      // cast on this assignment.
      ViewPager2 rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.scroll_top;
      ConstraintLayout scrollTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollTop == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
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

      id = R.id.tv_shop_search;
      AppCompatTextView tvShopSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSearch == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The cast requires the layout's root element to
      // be a ConstraintLayout.
      return new NewMainHomeFragmentBinding((ConstraintLayout) rootView, btComparePriceBall,
          btCompareSearch, clBanner, clTitle, cordinate, cvButtonLeft, cvButtonRight, guideline,
          homeStatePageView, ivHomePhoto, ivShopCompare, ivTop, mainAppbarlayout, mainImageview,
          mainTextview2, mainView, rv, rv1, scrollTop, topImg, tvCompareBall, tvHint,
          tvShopSearch);
    }
    // id still holds the value set just before the failed lookup, which is the one turned into a
    // readable name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
