/*
 * Binds the views of the main_fragment_home_1 layout, a ConstraintLayout root with twenty-two
 * required children, to public typed fields. inflate creates the view tree from that layout and
 * passes its root to bind. bind looks up every child by ID below the root, stops at the first
 * absent one and reports it, and otherwise builds the instance through the private constructor.
 * The fields are final, so the binding reflects the tree as it was when bind ran; views replaced
 * later are not picked up.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.shadow.BJGShadowLayout;

public final class MainFragmentHome1Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed ConstraintLayout because bind casts the
   * root to that class once all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup for this ID accepts a view of any class; remarkView is
   * handled the same way.
   */
  @NonNull
  public final View btComparePriceBall;

  @NonNull
  public final AppCompatTextView btCompareSearch;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * One of four fields of type BJGShadowLayout, together with slComparePriceBallBar, viewMainBg
   * and xiaohongSearchView; bind checks each of them against that class.
   */
  @NonNull
  public final BJGShadowLayout clShopCompare;

  @NonNull
  public final CardView cvButtonLeft;

  @NonNull
  public final CardView cvButtonRight;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final AppCompatImageView ivGoToShop;

  @NonNull
  public final AppCompatImageView ivHomePhoto;

  @NonNull
  public final AppCompatImageView ivShopCompare;

  @NonNull
  public final AppCompatImageView ivXiaohongshuCompare;

  @NonNull
  public final View remarkView;

  @NonNull
  public final BJGShadowLayout slComparePriceBallBar;

  @NonNull
  public final AppCompatTextView tvCompareBall;

  @NonNull
  public final AppCompatTextView tvFindHX;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvSearchHistoryA;

  @NonNull
  public final AppCompatTextView tvShopSearch;

  @NonNull
  public final AppCompatTextView tvSupportJdTaobaoPdd;

  @NonNull
  public final BJGShadowLayout viewMainBg;

  @NonNull
  public final BJGShadowLayout xiaohongSearchView;

  private MainFragmentHome1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View btComparePriceBall, @NonNull AppCompatTextView btCompareSearch,
      @NonNull ConstraintLayout clSearch, @NonNull BJGShadowLayout clShopCompare,
      @NonNull CardView cvButtonLeft, @NonNull CardView cvButtonRight,
      @NonNull AppCompatImageView ivAppIcon, @NonNull AppCompatImageView ivDog,
      @NonNull AppCompatImageView ivGoToShop, @NonNull AppCompatImageView ivHomePhoto,
      @NonNull AppCompatImageView ivShopCompare, @NonNull AppCompatImageView ivXiaohongshuCompare,
      @NonNull View remarkView, @NonNull BJGShadowLayout slComparePriceBallBar,
      @NonNull AppCompatTextView tvCompareBall, @NonNull AppCompatTextView tvFindHX,
      @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvSearchHistoryA,
      @NonNull AppCompatTextView tvShopSearch, @NonNull AppCompatTextView tvSupportJdTaobaoPdd,
      @NonNull BJGShadowLayout viewMainBg, @NonNull BJGShadowLayout xiaohongSearchView) {
    this.rootView = rootView;
    this.btComparePriceBall = btComparePriceBall;
    this.btCompareSearch = btCompareSearch;
    this.clSearch = clSearch;
    this.clShopCompare = clShopCompare;
    this.cvButtonLeft = cvButtonLeft;
    this.cvButtonRight = cvButtonRight;
    this.ivAppIcon = ivAppIcon;
    this.ivDog = ivDog;
    this.ivGoToShop = ivGoToShop;
    this.ivHomePhoto = ivHomePhoto;
    this.ivShopCompare = ivShopCompare;
    this.ivXiaohongshuCompare = ivXiaohongshuCompare;
    this.remarkView = remarkView;
    this.slComparePriceBallBar = slComparePriceBallBar;
    this.tvCompareBall = tvCompareBall;
    this.tvFindHX = tvFindHX;
    this.tvRemark = tvRemark;
    this.tvSearchHistoryA = tvSearchHistoryA;
    this.tvShopSearch = tvShopSearch;
    this.tvSupportJdTaobaoPdd = tvSupportJdTaobaoPdd;
    this.viewMainBg = viewMainBg;
    this.xiaohongSearchView = xiaohongSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHome1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root gets no container layout parameters and is not attached
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root receives layout parameters that suit it. Attachment
    // always goes through the explicit addView below, so the returned root is the layout's own
    // root.
    View root = inflater.inflate(R.layout.main_fragment_home_1, parent, false);
    // attachToParent set to true with a null parent ends in a NullPointerException from addView,
    // so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that the step above already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static MainFragmentHome1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below. The block never completes normally, because its last statement returns.
    missingId: {
      id = R.id.bt_compare_price_ball;
      // The search covers only views below rootView, never rootView itself. If rootView is not a
      // ViewGroup, this first lookup already comes back null and the error names
      // bt_compare_price_ball.
      View btComparePriceBall = ViewBindings.findChildViewById(rootView, id);
      if (btComparePriceBall == null) {
        break missingId;
      }

      id = R.id.bt_compare_search;
      AppCompatTextView btCompareSearch = ViewBindings.findChildViewById(rootView, id);
      if (btCompareSearch == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_shop_compare;
      BJGShadowLayout clShopCompare = ViewBindings.findChildViewById(rootView, id);
      if (clShopCompare == null) {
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

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_dog;
      AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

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

      id = R.id.iv_xiaohongshu_compare;
      AppCompatImageView ivXiaohongshuCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivXiaohongshuCompare == null) {
        break missingId;
      }

      id = R.id.remark_view;
      View remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.sl_compare_price_ball_bar;
      BJGShadowLayout slComparePriceBallBar = ViewBindings.findChildViewById(rootView, id);
      if (slComparePriceBallBar == null) {
        break missingId;
      }

      id = R.id.tv_compare_ball;
      AppCompatTextView tvCompareBall = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareBall == null) {
        break missingId;
      }

      id = R.id.tv_find_h_x;
      AppCompatTextView tvFindHX = ViewBindings.findChildViewById(rootView, id);
      if (tvFindHX == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_search_history_a;
      AppCompatTextView tvSearchHistoryA = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryA == null) {
        break missingId;
      }

      id = R.id.tv_shop_search;
      AppCompatTextView tvShopSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSearch == null) {
        break missingId;
      }

      id = R.id.tv_support_jd_taobao_pdd;
      AppCompatTextView tvSupportJdTaobaoPdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportJdTaobaoPdd == null) {
        break missingId;
      }

      id = R.id.view_main_bg;
      BJGShadowLayout viewMainBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBg == null) {
        break missingId;
      }

      // Last lookup: control reaches the return only when this one also finds its view.
      id = R.id.xiaohong_search_view;
      BJGShadowLayout xiaohongSearchView = ViewBindings.findChildViewById(rootView, id);
      if (xiaohongSearchView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root class with all IDs
      // present surfaces as a ClassCastException rather than a missing-view error.
      return new MainFragmentHome1Binding((ConstraintLayout) rootView, btComparePriceBall,
          btCompareSearch, clSearch, clShopCompare, cvButtonLeft, cvButtonRight, ivAppIcon, ivDog,
          ivGoToShop, ivHomePhoto, ivShopCompare, ivXiaohongshuCompare, remarkView,
          slComparePriceBallBar, tvCompareBall, tvFindHX, tvRemark, tvSearchHistoryA, tvShopSearch,
          tvSupportJdTaobaoPdd, viewMainBg, xiaohongSearchView);
    }
    // If iv_dog were absent while all earlier lookups passed, id would still be R.id.iv_dog and
    // the message would end with id/iv_dog. Later lookups are not tried, so each call reports at
    // most one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
