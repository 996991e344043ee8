/*
 * Gives typed access to the views of the layout R.layout.detail_activity_url_product, each looked
 * up once and kept in a final field. Callers get an instance in one of two ways: they call an
 * inflate overload, which creates the view tree and hands its root to bind, or they call bind
 * directly on a root they already have. bind checks the required ids one at a time in a fixed
 * order. The first id it cannot find ends the lookup with a NullPointerException that names it.
 * The private constructor runs only after every lookup has succeeded, so each public field of a
 * finished binding refers to a real view. Two fields hold nested binding objects built from found
 * views rather than the views themselves.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telriro.detail.R;
import com.telriro.detail.widget.BJGAppBarLayout;
import com.telriro.detail.widget.CouponView;
import com.telriro.detail.widget.PromoPlanView;
import com.telriro.detail.widget.RebateView;
import com.telriro.detail.widget.RoundAngleFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Being final, with a private constructor, means bind is the only way to get an instance. Every
 * instance has therefore passed bind's null check for all of its views, and generic code can still
 * reach the layout through the ViewBinding interface's getRoot.
 */
public final class DetailActivityUrlProductBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, kept private and returned by getRoot. bind casts it
   * to ConstraintLayout only after all child lookups pass, so a root of another class fails with
   * ClassCastException at the very end rather than at the first lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on refers to one descendant found under its own id at bind time.
   * The fields are final and never reassigned, so if views are later removed or replaced in the
   * hierarchy, the fields keep pointing at the objects that were found originally.
   */
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ConstraintLayout actionBarSecond;

  @NonNull
  public final ConstraintLayout actionBarThird;

  /**
   * This field and appBarLayout1 come from separate ids, app_bar_layout and app_bar_layout1, with
   * separate declared classes. A lookup for one of them never yields the other.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BJGAppBarLayout appBarLayout1;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView backSecond;

  @NonNull
  public final AppCompatImageView backThird;

  /**
   * The declared type is plain View, so only View methods are available without a cast. The same
   * holds for viewBackground, viewLine, viewProxy1 and viewSortLine.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout clContentBackground;

  @NonNull
  public final ConstraintLayout clCopyUrlBackground;

  @NonNull
  public final ConstraintLayout clFindLowestPrice;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clImageTitleView;

  @NonNull
  public final ConstraintLayout clLoadingAnimator;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final ConstraintLayout clThird;

  /**
   * couponView and couponView2 resolve two different ids to two separate CouponView objects.
   * Changing one does not affect the other.
   */
  @NonNull
  public final CouponView couponView;

  @NonNull
  public final CouponView couponView2;

  @NonNull
  public final ImageView detailBackAppJd;

  @NonNull
  public final FrameLayout detailBackAppLayout;

  /**
   * Holds a nested binding, not a view. bind finds the view with id detail_back_app_taobao and
   * passes it to DetailActivityBackItemLayoutBinding.bind, so the views inside it are reached
   * through this object.
   */
  @NonNull
  public final DetailActivityBackItemLayoutBinding detailBackAppTaobao;

  @NonNull
  public final ImageView detailBackIcon;

  @NonNull
  public final CollapsingToolbarLayout detailCollapsingToolbarLayout1;

  @NonNull
  public final RoundAngleFrameLayout detailEmptyLayout;

  /**
   * Like detailBackAppTaobao, this is a binding object. It is built by
   * DetailItemNavigatorLayoutBinding.bind from the view found under detail_float_layout, and its
   * inner views are reached through it.
   */
  @NonNull
  public final DetailItemNavigatorLayoutBinding detailFloatLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCopyUrlImage;

  @NonNull
  public final AppCompatImageView ivCopyUrlNonPricePageImage;

  @NonNull
  public final AppCompatImageView ivDefaultWorthIcon;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivGoToHelper;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivSkuPriceAfterCoupon;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SimpleDraweeView productImageView;

  @NonNull
  public final ConstraintLayout productInfoLayout;

  @NonNull
  public final ConstraintLayout productTopLayout;

  @NonNull
  public final FlowLayout promoFlowLayout;

  @NonNull
  public final PromoPlanView promoPlanView;

  @NonNull
  public final PriceTextView ptvOrigPrice;

  @NonNull
  public final PriceTextView ptvSkuPrice;

  @NonNull
  public final RebateView rebateView;

  /**
   * recyclerView and recyclerView1 are distinct ids and distinct objects. Nothing in this class
   * attaches an adapter or a layout manager to any RecyclerView field, so callers must set both up
   * before items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final ConstraintLayout refreshTextLayout;

  @NonNull
  public final RecyclerView rvPlatformSearch;

  @NonNull
  public final RecyclerView siteRecyclerView;

  @NonNull
  public final BJGTextView skuLabel;

  @NonNull
  public final ConstraintLayout skuLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final RecyclerView sortRecyclerView;

  /**
   * The three StatePageView fields come from three separate ids. This class only holds them and
   * sets none of their contents.
   */
  @NonNull
  public final StatePageView stateLoadingPageView;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final StatePageView statePageView1;

  @NonNull
  public final PriceTextView topPromoPrice;

  @NonNull
  public final BJGTextView topPromoPriceLabel;

  @NonNull
  public final AppCompatTextView tvBackShoppingmall;

  @NonNull
  public final BJGTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvClickSearch;

  @NonNull
  public final AppCompatTextView tvCopyUrlNonPricePageTextOne;

  @NonNull
  public final AppCompatTextView tvCopyUrlNonPricePageTextTwo;

  @NonNull
  public final AppCompatTextView tvCopyUrlTitle;

  @NonNull
  public final AppCompatTextView tvFailGetPrice;

  @NonNull
  public final AppCompatTextView tvFindSameByImage;

  @NonNull
  public final BJGTextView tvImageSame;

  @NonNull
  public final BJGTextView tvLogin;

  @NonNull
  public final BJGTextView tvOutTimeRefresh;

  @NonNull
  public final BJGTextView tvProductTitle;

  @NonNull
  public final AppCompatTextView tvSearchByWays;

  @NonNull
  public final AppCompatTextView tvSearchLowestPrice;

  @NonNull
  public final BJGTextView tvSkuDetail;

  @NonNull
  public final BJGTextView tvSkuPriceLabel;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewProxy1;

  @NonNull
  public final View viewSortLine;

  @NonNull
  public final ConstraintLayout worthLoginLayout;

  private DetailActivityUrlProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull ConstraintLayout actionBarSecond,
      @NonNull ConstraintLayout actionBarThird, @NonNull AppBarLayout appBarLayout,
      @NonNull BJGAppBarLayout appBarLayout1, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView backSecond, @NonNull AppCompatImageView backThird,
      @NonNull View bottomDivider, @NonNull ConstraintLayout clContentBackground,
      @NonNull ConstraintLayout clCopyUrlBackground, @NonNull ConstraintLayout clFindLowestPrice,
      @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clImageTitleView,
      @NonNull ConstraintLayout clLoadingAnimator, @NonNull ConstraintLayout clSecond,
      @NonNull ConstraintLayout clThird, @NonNull CouponView couponView,
      @NonNull CouponView couponView2, @NonNull ImageView detailBackAppJd,
      @NonNull FrameLayout detailBackAppLayout,
      @NonNull DetailActivityBackItemLayoutBinding detailBackAppTaobao,
      @NonNull ImageView detailBackIcon,
      @NonNull CollapsingToolbarLayout detailCollapsingToolbarLayout1,
      @NonNull RoundAngleFrameLayout detailEmptyLayout,
      @NonNull DetailItemNavigatorLayoutBinding detailFloatLayout,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCopyUrlImage,
      @NonNull AppCompatImageView ivCopyUrlNonPricePageImage,
      @NonNull AppCompatImageView ivDefaultWorthIcon, @NonNull AppCompatImageView ivFollow,
      @NonNull AppCompatImageView ivGoToHelper, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivSkuPriceAfterCoupon, @NonNull LinearLayout llDivider,
      @NonNull NestedScrollView nestedScrollView, @NonNull SimpleDraweeView productImageView,
      @NonNull ConstraintLayout productInfoLayout, @NonNull ConstraintLayout productTopLayout,
      @NonNull FlowLayout promoFlowLayout, @NonNull PromoPlanView promoPlanView,
      @NonNull PriceTextView ptvOrigPrice, @NonNull PriceTextView ptvSkuPrice,
      @NonNull RebateView rebateView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull ConstraintLayout refreshTextLayout,
      @NonNull RecyclerView rvPlatformSearch, @NonNull RecyclerView siteRecyclerView,
      @NonNull BJGTextView skuLabel, @NonNull ConstraintLayout skuLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ConstraintLayout sortLayout,
      @NonNull RecyclerView sortRecyclerView, @NonNull StatePageView stateLoadingPageView,
      @NonNull StatePageView statePageView, @NonNull StatePageView statePageView1,
      @NonNull PriceTextView topPromoPrice, @NonNull BJGTextView topPromoPriceLabel,
      @NonNull AppCompatTextView tvBackShoppingmall, @NonNull BJGTextView tvBuy,
      @NonNull AppCompatTextView tvClickSearch,
      @NonNull AppCompatTextView tvCopyUrlNonPricePageTextOne,
      @NonNull AppCompatTextView tvCopyUrlNonPricePageTextTwo,
      @NonNull AppCompatTextView tvCopyUrlTitle, @NonNull AppCompatTextView tvFailGetPrice,
      @NonNull AppCompatTextView tvFindSameByImage, @NonNull BJGTextView tvImageSame,
      @NonNull BJGTextView tvLogin, @NonNull BJGTextView tvOutTimeRefresh,
      @NonNull BJGTextView tvProductTitle, @NonNull AppCompatTextView tvSearchByWays,
      @NonNull AppCompatTextView tvSearchLowestPrice, @NonNull BJGTextView tvSkuDetail,
      @NonNull BJGTextView tvSkuPriceLabel, @NonNull View viewBackground,
      @NonNull View viewLine, @NonNull View viewProxy1, @NonNull View viewSortLine,
      @NonNull ConstraintLayout worthLoginLayout) {
    // These are plain reference stores with no copying and no changes to the views. The binding
    // therefore shares the views with the hierarchy, and it keeps them reachable for as long as
    // the binding itself is referenced.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarSecond = actionBarSecond;
    this.actionBarThird = actionBarThird;
    this.appBarLayout = appBarLayout;
    this.appBarLayout1 = appBarLayout1;
    this.back = back;
    this.backSecond = backSecond;
    this.backThird = backThird;
    this.bottomDivider = bottomDivider;
    this.clContentBackground = clContentBackground;
    this.clCopyUrlBackground = clCopyUrlBackground;
    this.clFindLowestPrice = clFindLowestPrice;
    this.clFirst = clFirst;
    this.clImageTitleView = clImageTitleView;
    this.clLoadingAnimator = clLoadingAnimator;
    this.clSecond = clSecond;
    this.clThird = clThird;
    this.couponView = couponView;
    this.couponView2 = couponView2;
    this.detailBackAppJd = detailBackAppJd;
    this.detailBackAppLayout = detailBackAppLayout;
    this.detailBackAppTaobao = detailBackAppTaobao;
    this.detailBackIcon = detailBackIcon;
    this.detailCollapsingToolbarLayout1 = detailCollapsingToolbarLayout1;
    this.detailEmptyLayout = detailEmptyLayout;
    this.detailFloatLayout = detailFloatLayout;
    this.ivArrow = ivArrow;
    this.ivCopyUrlImage = ivCopyUrlImage;
    this.ivCopyUrlNonPricePageImage = ivCopyUrlNonPricePageImage;
    this.ivDefaultWorthIcon = ivDefaultWorthIcon;
    this.ivFollow = ivFollow;
    this.ivGoToHelper = ivGoToHelper;
    this.ivShare = ivShare;
    this.ivSkuPriceAfterCoupon = ivSkuPriceAfterCoupon;
    this.llDivider = llDivider;
    this.nestedScrollView = nestedScrollView;
    this.productImageView = productImageView;
    this.productInfoLayout = productInfoLayout;
    this.productTopLayout = productTopLayout;
    this.promoFlowLayout = promoFlowLayout;
    this.promoPlanView = promoPlanView;
    this.ptvOrigPrice = ptvOrigPrice;
    this.ptvSkuPrice = ptvSkuPrice;
    this.rebateView = rebateView;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.refreshTextLayout = refreshTextLayout;
    this.rvPlatformSearch = rvPlatformSearch;
    this.siteRecyclerView = siteRecyclerView;
    this.skuLabel = skuLabel;
    this.skuLayout = skuLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortLayout = sortLayout;
    this.sortRecyclerView = sortRecyclerView;
    this.stateLoadingPageView = stateLoadingPageView;
    this.statePageView = statePageView;
    this.statePageView1 = statePageView1;
    this.topPromoPrice = topPromoPrice;
    this.topPromoPriceLabel = topPromoPriceLabel;
    this.tvBackShoppingmall = tvBackShoppingmall;
    this.tvBuy = tvBuy;
    this.tvClickSearch = tvClickSearch;
    this.tvCopyUrlNonPricePageTextOne = tvCopyUrlNonPricePageTextOne;
    this.tvCopyUrlNonPricePageTextTwo = tvCopyUrlNonPricePageTextTwo;
    this.tvCopyUrlTitle = tvCopyUrlTitle;
    this.tvFailGetPrice = tvFailGetPrice;
    this.tvFindSameByImage = tvFindSameByImage;
    this.tvImageSame = tvImageSame;
    this.tvLogin = tvLogin;
    this.tvOutTimeRefresh = tvOutTimeRefresh;
    this.tvProductTitle = tvProductTitle;
    this.tvSearchByWays = tvSearchByWays;
    this.tvSearchLowestPrice = tvSearchLowestPrice;
    this.tvSkuDetail = tvSkuDetail;
    this.tvSkuPriceLabel = tvSkuPriceLabel;
    this.viewBackground = viewBackground;
    this.viewLine = viewLine;
    this.viewProxy1 = viewProxy1;
    this.viewSortLine = viewSortLine;
    this.worthLoginLayout = worthLoginLayout;
  }

  /**
   * The return type is narrowed from ViewBinding's View to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call. That object is the view that inflate either added to
    // the parent or left detached, or the view that was passed to bind.
    return rootView;
  }

  /**
   * Overload for callers with no parent. It delegates to the three-argument form with a null
   * parent and attachToParent false, so the returned root is never attached anywhere.
   */
  @NonNull
  public static DetailActivityUrlProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no ViewGroup to build layout parameters from. The
    // root's layout_ attributes are then not turned into LayoutParams until the view is added to
    // some container.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Whenever parent is given, it is used to
   * build the root's LayoutParams.
   */
  @NonNull
  public static DetailActivityUrlProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. With true,
    // LayoutInflater returns the parent instead of the layout root, and bind needs the layout
    // root. Passing the parent still lets the root's layout attributes become LayoutParams of the
    // parent's kind.
    View root = inflater.inflate(R.layout.detail_activity_url_product, parent, false);
    // Attaching happens by hand and before bind. For example, inflate(inflater, container, true)
    // adds the new root as the last child of container and then binds it. If bind then throws, the
    // view stays attached to container. A null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the layout root, never from the parent, whichever attach choice
    // was made.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry every listed id, not only on views produced by
   * inflate. It neither inflates nor attaches anything. Each call creates a new binding object, so
   * two calls on the same root give two bindings that share the same views.
   */
  @NonNull
  public static DetailActivityUrlProductBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. This first
      // assignment also guarantees that id has a value when it is read after the block.
      id = R.id.action_bar;
      // ViewBindings.findChildViewById searches the children of rootView with findViewById, so a
      // match on rootView itself is not returned. The generic result is cast to this local's
      // declared type. A view of an unrelated class carrying this id therefore throws
      // ClassCastException instead of reaching the break.
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this id. The break skips every later lookup, so when
      // several views are absent only the first one in this order is reported. For example, if
      // both action_bar_second and cl_first are missing, the message names action_bar_second.
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_bar_second;
      ConstraintLayout actionBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (actionBarSecond == null) {
        break missingId;
      }

      id = R.id.action_bar_third;
      ConstraintLayout actionBarThird = ViewBindings.findChildViewById(rootView, id);
      if (actionBarThird == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // app_bar_layout1 is looked up separately from app_bar_layout just above. Both ids must
      // exist, and a failure here is reported under the app_bar_layout1 name.
      id = R.id.app_bar_layout1;
      BJGAppBarLayout appBarLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout1 == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_second;
      AppCompatImageView backSecond = ViewBindings.findChildViewById(rootView, id);
      if (backSecond == null) {
        break missingId;
      }

      id = R.id.back_third;
      AppCompatImageView backThird = ViewBindings.findChildViewById(rootView, id);
      if (backThird == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cl_content_background;
      ConstraintLayout clContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (clContentBackground == null) {
        break missingId;
      }

      id = R.id.cl_copy_url_background;
      ConstraintLayout clCopyUrlBackground = ViewBindings.findChildViewById(rootView, id);
      if (clCopyUrlBackground == null) {
        break missingId;
      }

      id = R.id.cl_find_lowest_price;
      ConstraintLayout clFindLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (clFindLowestPrice == null) {
        break missingId;
      }

      id = R.id.cl_first;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.cl_image_title_view;
      ConstraintLayout clImageTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clImageTitleView == null) {
        break missingId;
      }

      id = R.id.cl_loading_animator;
      ConstraintLayout clLoadingAnimator = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingAnimator == null) {
        break missingId;
      }

      id = R.id.cl_second;
      ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.cl_third;
      ConstraintLayout clThird = ViewBindings.findChildViewById(rootView, id);
      if (clThird == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      CouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.coupon_view2;
      CouponView couponView2 = ViewBindings.findChildViewById(rootView, id);
      if (couponView2 == null) {
        break missingId;
      }

      id = R.id.detail_back_app_jd;
      ImageView detailBackAppJd = ViewBindings.findChildViewById(rootView, id);
      if (detailBackAppJd == null) {
        break missingId;
      }

      id = R.id.detail_back_app_layout;
      FrameLayout detailBackAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBackAppLayout == null) {
        break missingId;
      }

      id = R.id.detail_back_app_taobao;
      // Found as a plain View, with the same null check as the others. Its typed inner views come
      // from the nested binding built right after.
      View detailBackAppTaobao = ViewBindings.findChildViewById(rootView, id);
      if (detailBackAppTaobao == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null. Its result, not
      // the view found above, is what the constructor stores in detailBackAppTaobao.
      DetailActivityBackItemLayoutBinding binding_detailBackAppTaobao = DetailActivityBackItemLayoutBinding.bind(detailBackAppTaobao);

      id = R.id.detail_back_icon;
      ImageView detailBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailBackIcon == null) {
        break missingId;
      }

      id = R.id.detail_collapsingToolbarLayout1;
      CollapsingToolbarLayout detailCollapsingToolbarLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (detailCollapsingToolbarLayout1 == null) {
        break missingId;
      }

      id = R.id.detail_empty_layout;
      RoundAngleFrameLayout detailEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailEmptyLayout == null) {
        break missingId;
      }

      id = R.id.detail_float_layout;
      // This is also found as a plain View. A missing detail_float_layout is reported under its
      // own id before any nested binding is attempted.
      View detailFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFloatLayout == null) {
        break missingId;
      }
      // Like the earlier nested binding, this runs only on a non-null view, and the constructor
      // receives the binding object in place of the view.
      DetailItemNavigatorLayoutBinding binding_detailFloatLayout = DetailItemNavigatorLayoutBinding.bind(detailFloatLayout);

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_copy_url_image;
      AppCompatImageView ivCopyUrlImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUrlImage == null) {
        break missingId;
      }

      id = R.id.iv_copy_url_non_price_page_image;
      AppCompatImageView ivCopyUrlNonPricePageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUrlNonPricePageImage == null) {
        break missingId;
      }

      id = R.id.iv_default_worth_icon;
      AppCompatImageView ivDefaultWorthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultWorthIcon == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_go_to_helper;
      AppCompatImageView ivGoToHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToHelper == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sku_price_after_coupon;
      AppCompatImageView ivSkuPriceAfterCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuPriceAfterCoupon == null) {
        break missingId;
      }

      id = R.id.ll_divider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.product_image_view;
      SimpleDraweeView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.product_info_layout;
      ConstraintLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLayout == null) {
        break missingId;
      }

      id = R.id.product_top_layout;
      ConstraintLayout productTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTopLayout == null) {
        break missingId;
      }

      id = R.id.promo_flow_layout;
      FlowLayout promoFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoFlowLayout == null) {
        break missingId;
      }

      id = R.id.promo_plan_view;
      PromoPlanView promoPlanView = ViewBindings.findChildViewById(rootView, id);
      if (promoPlanView == null) {
        break missingId;
      }

      id = R.id.ptv_orig_price;
      PriceTextView ptvOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (ptvOrigPrice == null) {
        break missingId;
      }

      id = R.id.ptv_sku_price;
      PriceTextView ptvSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (ptvSkuPrice == null) {
        break missingId;
      }

      id = R.id.rebate_view;
      RebateView rebateView = ViewBindings.findChildViewById(rootView, id);
      if (rebateView == null) {
        break missingId;
      }

      // Each RecyclerView id is checked on its own. A layout that dropped recycler_view1 would
      // still fail here on recycler_view1, even though recycler_view was found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.refresh_text_layout;
      ConstraintLayout refreshTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshTextLayout == null) {
        break missingId;
      }

      id = R.id.rv_platform_search;
      RecyclerView rvPlatformSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatformSearch == null) {
        break missingId;
      }

      id = R.id.site_recycler_view;
      RecyclerView siteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (siteRecyclerView == null) {
        break missingId;
      }

      id = R.id.sku_label;
      BJGTextView skuLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuLabel == null) {
        break missingId;
      }

      id = R.id.sku_layout;
      ConstraintLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_recycler_view;
      RecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      // The three StatePageView lookups run back to back. Whichever of state_loading_page_view,
      // state_page_view or state_page_view1 is absent first is the one named in the exception.
      id = R.id.state_loading_page_view;
      StatePageView stateLoadingPageView = ViewBindings.findChildViewById(rootView, id);
      if (stateLoadingPageView == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.state_page_view1;
      StatePageView statePageView1 = ViewBindings.findChildViewById(rootView, id);
      if (statePageView1 == null) {
        break missingId;
      }

      id = R.id.top_promo_price;
      PriceTextView topPromoPrice = ViewBindings.findChildViewById(rootView, id);
      if (topPromoPrice == null) {
        break missingId;
      }

      id = R.id.top_promo_price_label;
      BJGTextView topPromoPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (topPromoPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_back_shoppingmall;
      AppCompatTextView tvBackShoppingmall = ViewBindings.findChildViewById(rootView, id);
      if (tvBackShoppingmall == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      BJGTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_click_search;
      AppCompatTextView tvClickSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSearch == null) {
        break missingId;
      }

      id = R.id.tv_copy_url_non_price_page_text_one;
      AppCompatTextView tvCopyUrlNonPricePageTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUrlNonPricePageTextOne == null) {
        break missingId;
      }

      id = R.id.tv_copy_url_non_price_page_text_two;
      AppCompatTextView tvCopyUrlNonPricePageTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUrlNonPricePageTextTwo == null) {
        break missingId;
      }

      id = R.id.tv_copy_url_title;
      AppCompatTextView tvCopyUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUrlTitle == null) {
        break missingId;
      }

      id = R.id.tv_fail_get_price;
      AppCompatTextView tvFailGetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFailGetPrice == null) {
        break missingId;
      }

      id = R.id.tv_find_same_by_image;
      AppCompatTextView tvFindSameByImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFindSameByImage == null) {
        break missingId;
      }

      id = R.id.tv_image_same;
      BJGTextView tvImageSame = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSame == null) {
        break missingId;
      }

      id = R.id.tv_login;
      BJGTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_out_time_refresh;
      BJGTextView tvOutTimeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTimeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      BJGTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_by_ways;
      AppCompatTextView tvSearchByWays = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchByWays == null) {
        break missingId;
      }

      id = R.id.tv_search_lowest_price;
      AppCompatTextView tvSearchLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLowestPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku_detail;
      BJGTextView tvSkuDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDetail == null) {
        break missingId;
      }

      id = R.id.tv_sku_price_label;
      BJGTextView tvSkuPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPriceLabel == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_proxy1;
      View viewProxy1 = ViewBindings.findChildViewById(rootView, id);
      if (viewProxy1 == null) {
        break missingId;
      }

      id = R.id.view_sort_line;
      View viewSortLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSortLine == null) {
        break missingId;
      }

      // This is the last lookup. Passing it is the only route to the constructor call below.
      id = R.id.worth_login_layout;
      ConstraintLayout worthLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (worthLoginLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView to
      // ConstraintLayout happens here, after all children were found. Many arguments share a type,
      // such as the ConstraintLayout and AppCompatTextView locals, so swapping two of them would
      // still compile but would bind fields to the wrong views. Order must match the constructor
      // exactly.
      return new DetailActivityUrlProductBinding((ConstraintLayout) rootView, actionBar,
          actionBarSecond, actionBarThird, appBarLayout, appBarLayout1, back, backSecond,
          backThird, bottomDivider, clContentBackground, clCopyUrlBackground, clFindLowestPrice,
          clFirst, clImageTitleView, clLoadingAnimator, clSecond, clThird, couponView, couponView2,
          detailBackAppJd, detailBackAppLayout, binding_detailBackAppTaobao, detailBackIcon,
          detailCollapsingToolbarLayout1, detailEmptyLayout, binding_detailFloatLayout, ivArrow,
          ivCopyUrlImage, ivCopyUrlNonPricePageImage, ivDefaultWorthIcon, ivFollow, ivGoToHelper,
          ivShare, ivSkuPriceAfterCoupon, llDivider, nestedScrollView, productImageView,
          productInfoLayout, productTopLayout, promoFlowLayout, promoPlanView, ptvOrigPrice,
          ptvSkuPrice, rebateView, recyclerView, recyclerView1, refreshTextLayout, rvPlatformSearch,
          siteRecyclerView, skuLabel, skuLayout, smartRefreshLayout, sortLayout, sortRecyclerView,
          stateLoadingPageView, statePageView, statePageView1, topPromoPrice, topPromoPriceLabel,
          tvBackShoppingmall, tvBuy, tvClickSearch, tvCopyUrlNonPricePageTextOne,
          tvCopyUrlNonPricePageTextTwo, tvCopyUrlTitle, tvFailGetPrice, tvFindSameByImage,
          tvImageSame, tvLogin, tvOutTimeRefresh, tvProductTitle, tvSearchByWays,
          tvSearchLowestPrice, tvSkuDetail, tvSkuPriceLabel, viewBackground, viewLine, viewProxy1,
          viewSortLine, worthLoginLayout);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns the
    // qualified name in package:type/entry form; for a missing cl_third, the text ends in
    // id/cl_third, which names the layout element to look for. If id is not a resource known to
    // these Resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown, never returned as null, so a binding that bind returns never needs a null
    // check by callers. The message is the fixed prefix followed by the qualified resource name
    // found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
