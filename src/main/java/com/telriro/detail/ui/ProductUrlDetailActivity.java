/*
 * Shows a product detail screen for a product that arrives either as a parcelable in the intent or
 * as a URL that is loaded through ProductInfoProvider. handleIntent resets the screen to its
 * loading state, and refreshProduct binds the header views, then requests the price history and
 * the coupon. Those requests answer through EventBus as Product.Event messages to
 * onProductMessage, which adds the price history section, updates the tabs, and can schedule a
 * jump to the similar-products section. AppBarLayout offset changes drive the header animation:
 * the image size, the header height, and the price and buy views. RecyclerView scrolls drive which
 * tab is highlighted. The tabIcons and tabTexts lists are indexed by TabKind ordinal, and
 * ignoreNextScroll lets programmatic scrolls skip one scroll-driven tab update.
 */
package com.telriro.detail.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velberio.arouter.service.IHistoryService;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.provider.ProductInfoProvider;
import com.velladex.base.provider.IProductService;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.DisplayUtil;
import com.velladex.base.util.ImageLoader;
import com.velladex.base.util.PriceFormatter;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.cardview.CardView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telriro.detail.R;
import com.telriro.detail.adapter.MultiProductAdapter;
import com.telriro.detail.adapter.MultiProductDetail;
import com.telriro.detail.widget.GWDLinearLayoutManager;
import com.telriro.detail.widget.RoundAngleFrameLayout;
import com.wyjson.router.GoRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ProductUrlDetailActivity extends ProductActivity {
    @BindView(R.id.deail_product_info_cardView_layout)
    CardView mCardView;
    @BindView(R.id.detail_collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.detail_coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.detail_empty_layout)
    RoundAngleFrameLayout mEmptyLayout;
    @BindView(R.id.detail_float_layout)
    LinearLayout mFloatLayout;
    @BindView(R.id.detail_price_history_tab_layout)
    ConstraintLayout mHistoryPriceTab;
    @BindView(R.id.back)
    ImageView mIVBack;
    @BindView(R.id.detail_url_product_like)
    ImageView mIVLikeIcon;
    @BindView(R.id.detail_price_history_tab_location)
    ImageView mIVPriceHistoryTabLocation;
    @BindView(R.id.detail_product_image)
    ImageView mIVProductIcon;
    @BindView(R.id.detail_same_similar_tab_location)
    ImageView mIVSameSimilarTabLocation;
    @BindView(R.id.detail_url_product_share)
    ImageView mIVShareIcon;
    @BindView(R.id.detail_tb_similar_tab_location)
    ImageView mIVTBSimilarTabLocation;
    @BindView(R.id.detail_product_info_inner_layout)
    ConstraintLayout mInfoInnerLayout;
    @BindView(R.id.detail_market_icon)
    ImageView mMarketIcon;
    @BindView(R.id.detail_market_name)
    TextView mMarketName;
    @BindView(R.id.detail_content_out_layout)
    ConstraintLayout mOutLayout;
    @BindView(R.id.detail_product_coupon_price)
    TextView mProductCouponPrice;
    @BindView(R.id.detail_product_promo_info)
    TextView mProductPromo;
    @BindView(R.id.detail_recycler_view)
    RecyclerView mRV;
    @BindView(R.id.detail_recycler_view_divider)
    View mRVDivider;
    @BindView(R.id.detail_round_angle_framelayout)
    RoundAngleFrameLayout mRoundAngleLayout;
    @BindView(R.id.detail_same_similar_tab_layout)
    ConstraintLayout mSameSimilarTab;
    @BindView(R.id.detail_tb_similar_tab_layout)
    ConstraintLayout mTBSimilarTab;
    @BindView(R.id.detail_product_plus_price)
    TextView mTVPlusPrice;
    @BindView(R.id.detail_price_history_tab)
    TextView mTVPriceHistoryTab;
    @BindView(R.id.detail_product_buy)
    TextView mTVProductBuy;
    @BindView(R.id.detail_product_buy_top)
    TextView mTVProductBuyTop;
    @BindView(R.id.detail_product_price)
    TextView mTVProductPrice;
    @BindView(R.id.detail_product_price_top)
    TextView mTVProductPriceTop;
    @BindView(R.id.detail_product_title)
    TextView mTVProductTitle;
    @BindView(R.id.detail_same_similar_tab)
    TextView mTVSameSimilarTab;
    @BindView(R.id.detail_tb_similar_tab)
    TextView mTVTaoBaoSimilarTab;
    @BindView(R.id.top_divider_one)
    View mTopDivider;
    /**
     * Set by the Glide listener in bindProduct when the image arrives and cleared when it fails;
     * reset on every bind and in resetState.
     */
    private boolean imageLoaded;
    /**
     * Becomes true once a price history answer has been handled in onPriceHistoryChanged, with or
     * without history entries; reset on every bind.
     */
    private boolean historyLoaded;
    @BindView(R.id.detail_org_price)
    TextView orgPrice;
    /**
     * Switches from the loading or empty state to the content layouts, then fills the header views
     * from the product. Called by refreshProduct after the item list has been cleared.
     */
    private void bindProduct(Product product) {
        this.imageLoaded = false;
        this.historyLoaded = false;
        statePageView.hide();
        this.mAppBarLayout.setVisibility(View.VISIBLE);
        this.mEmptyLayout.setVisibility(View.GONE);
        this.mOutLayout.setVisibility(View.VISIBLE);
        this.mCoordinatorLayout.setVisibility(View.VISIBLE);
        // Re-arms the one-shot height listeners before any content changes, so the first layout
        // pass after the views become visible is measured.
        observeLayoutSizes();
        // The extra defaults to true, so history is saved unless a caller explicitly passes false.
        if (getIntent().getBooleanExtra("_need_add_search_history", true)) {
            // The history label falls back to the product URL when the title is null or empty.
            this.historyService.saveHistory(this, this.productUrl, !TextUtils.isEmpty(product.getTitle()) ? product.getTitle() : product.getUrl(), product.getId());
        }
        // The show event is sent only when the origin extra is 0 or absent, since 0 is also its
        // default.
        if (getIntent().getIntExtra("_product_from", 0) == 0) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("position", "\u5e94\u7528\u5185");
            BuriedPointProvider.onEvent(this, BuriedPointProvider.Events.Detail.SHOW, paramMap);
        }

        // Prices are set before the image and title, so the header already shows a price while the
        // image loads.
        updatePriceViews(product);
        // Both callbacks return false, so Glide still places the result or the error drawable into
        // the view itself; the listener only records the outcome.
        ImageLoader.getInstance().load(this.mIVProductIcon, product.getImageUrl(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imageLoaded = false;
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageLoaded = true;
                return false;
            }
        });
        this.mTVProductTitle.setText(product.getTitle());
        // A null member price hides the view. Otherwise the price is formatted with the yen
        // pattern below.
        this.mTVPlusPrice.setVisibility(product.getMemberPrice() == null ? View.GONE : View.VISIBLE);
        if (product.getMemberPrice() != null) {
            this.mTVPlusPrice.setText(PriceFormatter.format(product.getMemberPrice().doubleValue(), "\u00a50.00"));
        }
        // The promo line can change the header height, so the layout sizes are observed again
        // right after it.
        updateCouponPrompt(product);
        observeLayoutSizes();
        if (product.getMarket() != null) {
            ImageLoader.getInstance().load(this.mMarketIcon, product.getMarket().getIconUrl());
            // Without a market, the market icon keeps the placeholder image and the empty name
            // that resetState set.
            this.mMarketName.setText(product.getMarket().getName());
        }
    }

    /**
     * Builds the styled promotion line. Without a promotion it returns before touching any view,
     * so the promo view is only ever made visible here. A head shorter than five characters is
     * shown without styling, because the fixed span offsets and substring(5) need five.
     */
    private void updateCouponPrompt(Product product) {
        if (product.getPromoInfo() == null) {
            return;
        }
        // Puts a 10dp gap above the coupon block when the product has a coupon and no gap
        // otherwise.
        ConstraintLayout.LayoutParams pClp = (ConstraintLayout.LayoutParams) this.couponOutsideLayout.getLayoutParams();
        if (product.getCoupon() != null) {
            pClp.topMargin = DisplayUtil.dp2px(this, 10.0f);
        } else {
            pClp.topMargin = 0;
        }
        this.couponOutsideLayout.setLayoutParams(pClp);
        // At this point the promo is known to be non-null, so the view is always made visible
        // here.
        this.mProductPromo.setVisibility(product.getPromoInfo() == null ? View.GONE : View.VISIBLE);
        String strContent = product.getPromoInfo();
        // Segments are split on a double "&nbsp;" when present, otherwise on single spaces. The
        // first segment is the head and the rest are joined without separators, e.g.
        // "A&nbsp;&nbsp;B&nbsp;&nbsp;C" gives head "A" and tail "BC".
        String[] promotionArrys = strContent.contains("&nbsp;&nbsp;") ? strContent.split("&nbsp;&nbsp;") : strContent.split(" ");
        // Html.fromHtml decodes entities and strips tags from the head segment before its length
        // is used for span offsets.
        String promotionSuppliseStr = Html.fromHtml(promotionArrys[0]).toString();
        // When the head contains this fixed marker, a space is inserted after it, which shifts
        // every later offset by one.
        if (promotionSuppliseStr.contains("\u5230\u624b\u4ef7")) {
            promotionSuppliseStr = promotionSuppliseStr.replace("\u5230\u624b\u4ef7", "\u5230\u624b\u4ef7 ");
        }
        String promotionName = null;
        // Starts at 1 because segment 0 is the head. Each decoded segment is appended to the tail
        // with no separator.
        int i = 1;
        while (i < promotionArrys.length) {
            promotionName = promotionName + (Html.fromHtml(promotionArrys[i]).toString() == null ? "" : Html.fromHtml(promotionArrys[i]).toString());
            i++;
        }
        // Concatenating the initial null yields "null", which is stripped here
        String promotionText = (promotionSuppliseStr + "  " + promotionName).replace("null", "");
        if (promotionSuppliseStr.length() < 5) {
            this.mProductPromo.setText(promotionText);
            return;
        }
        SpannableString p = new SpannableString(promotionText);
        // Characters 0 to 3 are drawn at 13dp, and the whole head is bold and orange. Index 4 is
        // drawn at 11dp.
        p.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(getContext(), 13.0f)), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        p.setSpan(new StyleSpan(Typeface.BOLD), 0, promotionSuppliseStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        p.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7800")), 0, promotionSuppliseStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        p.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(getContext(), 11.0f)), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The part of the head from index 5 on is treated as a number. Its integer part gets 17dp
        // and anything from the first dot onward gets 11dp.
        String numberStr = promotionSuppliseStr.substring(5);
        int secondpoint = -1;
        if (numberStr.contains(".")) {
            secondpoint = numberStr.indexOf(".");
        }
        // For example, with numberStr "12.50", secondpoint is 2, so 17dp covers head indices 5 to
        // 7 and 11dp covers index 7 to the end. A dot at index 0 is not greater than 0, so the
        // whole number gets 17dp.
        if (secondpoint > 0) {
            p.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(getContext(), 17.0f)), 5, secondpoint + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            p.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(getContext(), 11.0f)), secondpoint + 5, promotionSuppliseStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            p.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(getContext(), 17.0f)), 5, promotionSuppliseStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The tail, from the end of the head to the end of the text, is drawn at 13dp in a muted
        // colour.
        p.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(getContext(), 13.0f)), promotionSuppliseStr.length(), promotionText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        p.setSpan(new ForegroundColorSpan(Color.parseColor("#9C8B7B")), promotionSuppliseStr.length(), promotionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.mProductPromo.setText(p);
    }

    /**
     * Delivered on the main thread, because both handlers below change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductMessage(Product.Event productEvent) {
        if (productEvent == null) {
            return;
        }
        if (productEvent.getMessage() == null) {
            return;
        }
        // Compares by reference, so only events carrying the same Product instance held here cause
        // setProduct to run again.
        if (productEvent.product == this.product) {
            setProduct(this.product);
        }
        // A coupon message is handled only when a product with a coupon is held, because
        // updateCouponPrice dereferences both.
        if (productEvent.getMessage().equals("msg_price_history_did_changed")) {
            onPriceHistoryChanged();
        } else if (productEvent.getMessage().equals("msg_coupon_did_changed") && this.product != null && this.product.getCoupon() != null) {
            updateCouponPrice();
        }
    }

    /**
     * Requires product and its coupon. Unlike updateCouponPrompt, the gap
     * here depends on whether the promo view is visible, so the promo must already be laid out
     * when this runs.
     */
    private void updateCouponPrice() {
        this.couponOutsideLayout.setVisibility(View.VISIBLE);
        // A null amount leaves the coupon price text as it was.
        if (this.product.getCoupon().amount != null) {
            this.mProductCouponPrice.setText(PriceFormatter.format(this.product.getCoupon().amount.doubleValue(), "0.##"));
        }
        // A coupon changes how the price is computed and shown, so the price views are refreshed
        // here.
        updatePriceViews(this.product);
        observeLayoutSizes();
        ConstraintLayout.LayoutParams pClp = (ConstraintLayout.LayoutParams) this.couponOutsideLayout.getLayoutParams();
        if (this.mProductPromo.getVisibility() == View.VISIBLE) {
            pClp.topMargin = DisplayUtil.dp2px(this, 10.0f);
        } else {
            pClp.topMargin = 0;
        }
        this.couponOutsideLayout.setLayoutParams(pClp);
    }

    /**
     * Holds the pending delayed scroll. It is disposed before a new one is scheduled, so at most
     * one is waiting.
     */
    private Disposable priceHistoryDisposable;

    // After a short delay, jump to the same/similar products section and collapse the header
    private void scheduleScrollToSimilar() {
        if (this.priceHistoryDisposable != null) {
            this.priceHistoryDisposable.dispose();
        }
        // The timer emits once after 200 ms, and the tick is observed on the main thread so views
        // can be touched.
        this.priceHistoryDisposable = Observable.timer(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object time) throws Exception {
                onTimerTick((Long) time);
            }

            public void onTimerTick(Long time) throws Exception {
                // Marks the scroll about to happen as programmatic, so the RecyclerView listener
                // skips one tab update.
                ignoreNextScroll = true;
                mSameSimilarTab.performClick();
                scrollToItem(findSimilarPosition());
                // Collapses the app bar without animation, so the list is scrolled into place
                // right away.
                mAppBarLayout.setExpanded(false, false);
            }
        });
    }

    /**
     * Returns the index of the first item of type 6 or 2 in productItems, or -1 when no such item
     * exists.
     */
    private int findSimilarPosition() {
        for (MultiProductDetail item : productItems) {
            if (item.getItemType() == 6 || item.getItemType() == 2) {
                return productItems.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * A negative position, such as the -1 from findSimilarPosition, is ignored.
     */
    private void scrollToItem(int itemPosition) {
        if (itemPosition < 0) {
            return;
        }
        this.ignoreNextScroll = true;
        // scrollToPosition alone may stop with the item only partly visible. The second call
        // aligns its top with the list's top edge.
        this.mRV.scrollToPosition(itemPosition);
        ((LinearLayoutManager) this.mRV.getLayoutManager()).scrollToPositionWithOffset(itemPosition, 0);
    }

    /**
     * Handles the price history answer. With no entries, only the loaded flag and the optional
     * scroll apply, and the history tab stays hidden.
     */
    private void onPriceHistoryChanged() {
        updatePriceViews(this.product);
        if (this.product.getPriceHistorys() == null || this.product.getPriceHistorys().isEmpty()) {
            this.historyLoaded = true;
            if (this.needScroll) {
                scheduleScrollToSimilar();
            }
            return;
        }
        addPriceHistoryItem(this.product);
        // Swaps the null placeholder at the HISTORY index for the real views with remove then add.
        // The lists keep three entries, so every ordinal still indexes correctly.
        this.tabIcons.remove(TabKind.HISTORY.ordinal());
        this.tabIcons.add(TabKind.HISTORY.ordinal(), this.mIVPriceHistoryTabLocation);
        this.tabTexts.remove(TabKind.HISTORY.ordinal());
        this.tabTexts.add(TabKind.HISTORY.ordinal(), this.mTVPriceHistoryTab);
        this.mHistoryPriceTab.setVisibility(View.VISIBLE);
        // updateTabs now counts the history slot as a visible tab.
        updateTabs();
        observeLayoutSizes();
        this.historyLoaded = true;
        if (this.needScroll) {
            scheduleScrollToSimilar();
        }
    }

    // Records the largest measured heights of the header layouts once they are laid out
    private void observeLayoutSizes() {
        this.mRoundAngleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16; older devices use the
                // earlier method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRoundAngleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRoundAngleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // A measurement smaller than the stored one is ignored, so roundAngleHeight only
                // grows until resetState zeroes it.
                if (mRoundAngleLayout.getHeight() < roundAngleHeight) {
                    return;
                }
                roundAngleHeight = mRoundAngleLayout.getHeight();
            }
        });
        // Returning the layout to WRAP_CONTENT makes the next pass measure its natural height
        // instead of the height applyScrollOffset last forced.
        ViewGroup.LayoutParams clp = this.mRoundAngleLayout.getLayoutParams();
        clp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.mRoundAngleLayout.setLayoutParams(clp);
        this.mOutLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mOutLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mOutLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Only a taller measurement is stored. It then sizes both the root background and
                // the collapsing toolbar to the content height.
                if (mOutLayout.getHeight() > outLayoutHeight) {
                    outLayoutHeight = mOutLayout.getHeight();
                    setRootBackgroundHeight(outLayoutHeight);
                    AppBarLayout.LayoutParams abLP = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
                    abLP.height = outLayoutHeight;
                    mCollapsingToolbarLayout.setLayoutParams(abLP);
                }
            }
        });
        ViewGroup.LayoutParams params = this.mOutLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.mOutLayout.setLayoutParams(params);
    }

    /**
     * Resizes the background view behind the header; called with the largest measured content
     * height.
     */
    private void setRootBackgroundHeight(int height) {
        ViewGroup.LayoutParams params = this.rootBackground.getLayoutParams();
        params.height = height;
        this.rootBackground.setLayoutParams(params);
    }

    /**
     * Counts the non-null slots and finds the first one, whose index stays 0 when no slot is
     * filled.
     */
    private void updateTabs() {
        int visibleTabCount = 0;
        for (int i = 0; i < this.tabIcons.size(); i++) {
            if (this.tabIcons.get(i) != null) {
                visibleTabCount++;
            }
        }
        int visibleIndex = 0;
        int i = 0;
        while (true) {
            if (i >= this.tabIcons.size()) {
                break;
            } else if (this.tabIcons.get(i) != null) {
                visibleIndex = i;
                break;
            } else {
                i++;
            }
        }
        // The floating tab bar appears only with at least two tabs. When a scroll was requested,
        // the SMAE tab is highlighted if it has views; otherwise the first filled tab is.
        if (visibleTabCount > 1) {
            this.mFloatLayout.setVisibility(View.VISIBLE);
            if (!this.needScroll) {
                highlightTab(visibleIndex);
            } else if (this.tabIcons.get(TabKind.SMAE.ordinal()) != null) {
                highlightTab(TabKind.SMAE.ordinal());
            }
        }
    }

    /**
     * Hides every tab icon and greys every tab text, then marks only tabIndex. Null slots are
     * skipped on both passes.
     */
    private void highlightTab(int tabIndex) {
        for (ImageView iconView : this.tabIcons) {
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        }
        if (this.tabIcons.get(tabIndex) != null) {
            this.tabIcons.get(tabIndex).setVisibility(View.VISIBLE);
        }
        for (TextView titleView : this.tabTexts) {
            if (titleView != null) {
                titleView.setTextColor(Color.parseColor("#3D4147"));
            }
        }
        if (this.tabTexts.get(tabIndex) != null) {
            this.tabTexts.get(tabIndex).setTextColor(Color.parseColor("#FFA600"));
        }
        // Highlighting is programmatic, so the next scroll callback must not override the chosen
        // tab.
        this.ignoreNextScroll = true;
    }

    /**
     * Wraps the price history, trend and default index into one list item and makes it the first
     * row.
     */
    private void addPriceHistoryItem(@Nullable Product product) {
        if (product.getPriceHistorys() == null || product.getPriceHistorys().isEmpty()) {
            //如果没有价格历史，则不现实图表
            return;
        }
        List<PriceHistory> processedHistory = product.getPriceHistorys();
        if (processedHistory == null || processedHistory.isEmpty()) {
            return;
        }
        List<MultiProductDetail.PriceHistorys> items = new ArrayList<>(1);
        PriceTrend trend = product.getPriceTrend();
        // A missing trend is treated as no change, so the item always has a trend.
        if (trend == null) {
            trend = PriceTrend.NOCHANGE;
        }
        int defaultIndex = product.getIndexOfPriceHistoryShowDefault();
        MultiProductDetail.PriceHistorys data = new MultiProductDetail.PriceHistorys(trend, processedHistory, defaultIndex);
        data.product = product;
        items.add(data);
        List<MultiProductDetail> historyItems = new ArrayList<>();
        // Existing type-1 items are collected first and removed afterwards. Removing inside the
        // loop would throw ConcurrentModificationException, and repeated history answers would
        // otherwise stack up.
        for (MultiProductDetail item : this.productItems) {
            if (item.getItemType() == 1) {
                historyItems.add(item);
            }
        }
        if (!historyItems.isEmpty()) {
            this.productItems.removeAll(historyItems);
        }
        // Type 1 is the history item type that the scroll listener maps to the HISTORY tab.
        this.productItems.add(0, new MultiProductDetail(1, data));
        this.productAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the same value to both the main and the top price views. A null or non-positive price
     * clears both in every branch.
     */
    private void updatePriceViews(Product product) {
        if (product.getMarket() == null) {
            if (product.getPrice() == null || product.getPrice().doubleValue() <= 0.0d) {
                this.mTVProductPrice.setText(null);
                this.mTVProductPriceTop.setText(null);
            } else if (product.getCoupon() != null && product.getCoupon().amount != null) {
                // Without a market, a coupon adds its amount to the price, e.g. 89.0 + 10.0 shows
                // 99.0. A coupon without an amount shows the plain price.
                this.mTVProductPrice.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue() + product.getCoupon().amount.doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue() + product.getCoupon().amount.doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
            } else {
                this.mTVProductPrice.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
            }
        } else {
            int sourceId = product.getMarket().getSiteId();
            // Products from these two site ids can show an after-coupon icon and a struck-through
            // original price; every other market falls through to the later branches.
            if (sourceId == 83 || sourceId == 123) {
                if (product.getPrice() == null || product.getPrice().doubleValue() <= 0.0d) {
                    this.mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.mTVProductPrice.setText(null);
                    this.mTVProductPriceTop.setText(null);
                } else if (product.getCoupon() != null) {
                    if (product.getCoupon().url != null) {
                        // The icon and the original price are shown only when the coupon has a URL
                        // and a positive amount. The main price stays the plain price.
                        if (product.getCoupon().amount != null && product.getCoupon().amount.doubleValue() > 0.0d) {
                            this.mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.detail_after_coupon_icon), null);
                            Double originPrice = product.getOriginalPrice();
                            if (originPrice == null || originPrice.doubleValue() == 0.0d) {
                                // A missing or zero original price is derived from the price plus
                                // the coupon amount. For example, price 89.0 and amount 10.0 give
                                // 99.0, which is formatted with the yen pattern.
                                originPrice = Double.valueOf(product.getPrice().doubleValue() + product.getCoupon().amount.doubleValue());
                            }
                            this.orgPrice.setText(PriceFormatter.format(originPrice.doubleValue(), "\u00a50.00"));
                            // setFlags replaces every flag, so anti-aliasing is switched back on
                            // afterwards.
                            this.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            this.orgPrice.getPaint().setAntiAlias(true);
                            this.mTVProductPrice.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                            this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                        } else {
                            this.mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            this.mTVProductPrice.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                            this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                        }
                    } else {
                        // A coupon without a URL adds a positive amount to the price shown and
                        // removes the icon.
                        this.mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        Double price = product.getPrice();
                        if (product.getCoupon().amount != null && product.getCoupon().amount.doubleValue() > 0.0d) {
                            price = Double.valueOf(product.getPrice().doubleValue() + product.getCoupon().amount.doubleValue());
                        }
                        this.mTVProductPrice.setText(PriceFormatter.formatSpannable(price.doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                        this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(price.doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                    }
                } else {
                    this.mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.mTVProductPrice.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                    this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                }
            } else if (product.getPrice() == null || product.getPrice().doubleValue() <= 0.0d) {
                this.mTVProductPrice.setText(null);
                this.mTVProductPriceTop.setText(null);
            } else if (product.getCoupon() != null) {
                // For other markets, a positive coupon amount is added to the price whether or not
                // the coupon has a URL.
                if (product.getCoupon().url != null) {
                    Double price = product.getPrice();
                    if (product.getCoupon().amount != null && product.getCoupon().amount.doubleValue() > 0.0d) {
                        price = Double.valueOf(product.getPrice().doubleValue() + product.getCoupon().amount.doubleValue());
                    }
                    this.mTVProductPrice.setText(PriceFormatter.formatSpannable(price.doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                    this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(price.doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                    return;
                }
                Double price = product.getPrice();
                if (product.getCoupon().amount != null && product.getCoupon().amount.doubleValue() > 0.0d) {
                    price = Double.valueOf(product.getPrice().doubleValue() + product.getCoupon().amount.doubleValue());
                }
                this.mTVProductPrice.setText(PriceFormatter.formatSpannable(price.doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(price.doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
            } else {
                this.mTVProductPrice.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
                this.mTVProductPriceTop.setText(PriceFormatter.formatSpannable(product.getPrice().doubleValue(), DisplayUtil.dp2px(this, 11.0f), DisplayUtil.dp2px(this, 17.0f)));
            }
        }
    }

    /**
     * Handles the answer to the URL lookup. The activity is held only weakly, and once it has been
     * collected the answer is dropped.
     */
    private class ProductLoadCallback implements ProductInfoProvider.OnProductInfoGet {
        private WeakReference<ProductUrlDetailActivity> activityRef;

        public ProductLoadCallback(ProductUrlDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProductInfoGetDone(ProductInfoProvider.Response response, ApiException error) {
            if (this.activityRef.get() == null) {
                return;
            }
            // On error the loading state gives way to the network-error page for a network
            // failure, else to the empty page.
            if (error != null) {
                this.activityRef.get().statePageView.show(ExceptionManager.isNetError(error) ? StatePageView.State.neterr : StatePageView.State.empty);
                return;
            }
            // The loaded product replaces any held one and is tagged with a user-info map whose
            // "Key" entry is the activity's class name.
            this.activityRef.get().product = response.toProduct();
            Map<String, Object> sharedData = new HashMap<>(1);
            sharedData.put("Key", this.activityRef.get().getClass().getName());
            ProductUrlDetailActivity.this.product.setUserInfo(sharedData);
            ProductUrlDetailActivity.this.setProduct(ProductUrlDetailActivity.this.product);

            // Binding and the follow-up history and coupon requests follow the same path as for a
            // passed-in product.
            refreshProduct();
        }
    }

    /**
     * Created only when the product has to be loaded by URL.
     */
    private ProductInfoProvider productInfoProvider;

    /**
     * Clears the old sections before binding, so no items from a previous product remain. The
     * price history and the coupon are requested only after binding; each answer comes back to
     * onProductMessage as a product event, a coupon only when there is one.
     */
    private void refreshProduct() {

        productItems.clear();
        productAdapter.notifyDataSetChanged();

        bindProduct(product);

        // When the service lookup returns null, no price history is requested and no history event
        // is ever posted.
        IProductService productService = GoRouter.getInstance().getService(IProductService.class);
        if (productService != null) {
            productService.getProductPriceHistory(product, false, null, "default", new IProductService.OnPriceHistoryCallback() {
                @Override
                public void onProductPriceHistoryGetDone(Product product, Exception exception) {
                    // The event is posted even when the exception is non-null;
                    // onPriceHistoryChanged then sees whatever history the product holds.
                    EventBus.getDefault().post(new Product.Event(product, "msg_price_history_did_changed"));
                }
            });
        }
        product.requestCoupon("default", new IProductService.OnCouponCallback() {
            @Override
            public void onProductCouponRebateGetDone(Product product, Exception exception) {
                if (exception == null && product.getCoupon() != null) {
                    // A failed request or a product without a coupon posts nothing.
                    EventBus.getDefault().post(new Product.Event(product, "msg_coupon_did_changed"));
                }
            }
        });
    }

    /**
     * The product currently shown. Set from the intent or the URL lookup, and cleared on each
     * handleIntent.
     */
    private Product product;
    private String productUrl;
    /**
     * Three slots indexed by TabKind ordinal. A slot stays null until its tab has views, and
     * entries are replaced, never added or removed.
     */
    private List<ImageView> tabIcons;
    private List<TextView> tabTexts;
    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBarLayout;
    private MultiProductAdapter productAdapter;
    private GWDLinearLayoutManager layoutManager;
    @BindView(R.id.detail_product_coupon_outside_layout)
    ConstraintLayout couponOutsideLayout;
    @BindView(R.id.detail_root_background)
    View rootBackground;

    @BindView(R.id.state_page_view)
    StatePageView statePageView;
    /**
     * Shared with productAdapter. It is changed in place and followed by notifyDataSetChanged, so
     * a new list also needs a new adapter.
     */
    private List<MultiProductDetail> productItems;
    private String fromPage;
    private int fromType;
    /**
     * Largest measured natural height of the rounded header, used as its fully expanded height in
     * applyScrollOffset.
     */
    private int roundAngleHeight;
    /**
     * Largest measured content height, copied to the collapsing toolbar and the root background.
     */
    private int outLayoutHeight;
    private boolean expanded;
    private boolean collapsed;
    /**
     * Comes from the intent. When true, each history answer schedules a jump to the similar
     * section, and updateTabs prefers the SMAE tab.
     */
    private boolean needScroll;
    /**
     * Set before programmatic scrolls or highlights and consumed by the next onScrolled call,
     * which then skips its tab update.
     */
    private boolean ignoreNextScroll;
    private IHistoryService historyService;

    /**
     * The ordinals index tabIcons and tabTexts, so the order of these constants must match the
     * slot order.
     */
    private static enum TabKind {
        HISTORY,
        SMAE,
        TB_SIMILAR
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before handleIntent starts any request, so history and coupon events posted
        // later reach onProductMessage.
        EventBus.getDefault().register(this);
        setContentView(R.layout.detail_url_product_layout);
        ButterKnife.bind(this);
        // From Lollipop on, the coordinator, content and empty layouts are pushed down by the
        // status bar height plus 15dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams cp = (FrameLayout.LayoutParams) this.mCoordinatorLayout.getLayoutParams();
            cp.topMargin = DisplayUtil.dp2px(this, 15.0f) + DisplayUtil.getStatusBarHeight(getApplicationContext());
            this.mCoordinatorLayout.setLayoutParams(cp);
            FrameLayout.LayoutParams mCP = (FrameLayout.LayoutParams) this.mOutLayout.getLayoutParams();
            mCP.topMargin = DisplayUtil.dp2px(this, 15.0f) + DisplayUtil.getStatusBarHeight(getApplicationContext());
            this.mOutLayout.setLayoutParams(mCP);
            FrameLayout.LayoutParams eP = (FrameLayout.LayoutParams) this.mEmptyLayout.getLayoutParams();
            eP.topMargin = DisplayUtil.dp2px(this, 15.0f) + DisplayUtil.getStatusBarHeight(getApplicationContext());
            this.mEmptyLayout.setLayoutParams(eP);
        }
        handleIntent(getIntent());
        // Listeners are attached after handleIntent has set up the list, adapter and tab lists
        // that they read.
        initScrollListeners();
    }

    private void initScrollListeners() {
        this.mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                float percentage;
                if (!collapsed) {
                    // Maps the offset to a fraction: 1 when fully expanded and 0 when fully
                    // collapsed. For example, a range of 300 and an offset of -150 give 150 / 300
                    // = 0.5.
                    percentage = -(Math.abs(offset) - appBarLayout.getTotalScrollRange()) * 1.0f;
                    applyScrollOffset(appBarLayout, percentage / appBarLayout.getTotalScrollRange());
                    return;
                }
                percentage = -(Math.abs(offset) - appBarLayout.getTotalScrollRange()) * 1.0f;
                applyScrollOffset(appBarLayout, percentage / appBarLayout.getTotalScrollRange());
            }
        });
        this.mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Consumes the flag, so exactly one scroll callback after a programmatic scroll or
                // highlight is ignored.
                if (ignoreNextScroll) {
                    ignoreNextScroll = false;
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (tabIcons.size() <= 1) {
                    return;
                }
                // All tabs are reset first, and then only the tab matching the first visible item
                // is highlighted.
                for (ImageView imageView : tabIcons) {
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                }
                for (TextView titleView : tabTexts) {
                    if (titleView != null) {
                        titleView.setTextColor(Color.parseColor("#3D4147"));
                    }
                }
                // The first visible item's view type picks the tab: 1 is history, 2, 3, 6 and 7
                // are the SMAE tab, and 4 and 5 are the other similar tab. Any other type leaves
                // every tab unhighlighted.
                int position = layoutManager.findFirstVisibleItemPosition();
                int viewType = productAdapter.getItemViewType(position);
                switch (viewType) {
                    case 1:
                        tabIcons.get(TabKind.HISTORY.ordinal()).setVisibility(View.VISIBLE);
                        tabTexts.get(TabKind.HISTORY.ordinal()).setTextColor(Color.parseColor("#FFA600"));
                        break;
                    case 2:
                    case 3:
                    case 6:
                    case 7:
                        tabIcons.get(TabKind.SMAE.ordinal()).setVisibility(View.VISIBLE);
                        tabTexts.get(TabKind.SMAE.ordinal()).setTextColor(Color.parseColor("#FFA600"));
                        break;
                    case 4:
                    case 5:
                        tabIcons.get(TabKind.TB_SIMILAR.ordinal()).setVisibility(View.VISIBLE);
                        tabTexts.get(TabKind.TB_SIMILAR.ordinal()).setTextColor(Color.parseColor("#FFA600"));
                        break;
                }

            }
        });
    }

    /**
     * Interpolates the header height from 50dp when collapsed to roundAngleHeight when expanded.
     * For example, with 50dp at 150px, a roundAngleHeight of 400 and a fraction of 0.5, the height
     * is 150 + 250 * 0.5 = 275.
     */
    private void applyScrollOffset(AppBarLayout appBarLayout, float percentage) {
        ViewGroup.LayoutParams clp = this.mRoundAngleLayout.getLayoutParams();
        if (percentage < 1.0f) {
            clp.height = (int) (DisplayUtil.dp2px(appBarLayout.getContext(), 50.0f) + (this.roundAngleHeight - DisplayUtil.dp2px(appBarLayout.getContext(), 50.0f)) * percentage);
        }
        if (percentage == 1.0f) {
            // Fully expanded: let the layout wrap its content
            clp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        this.mRoundAngleLayout.setLayoutParams(clp);
        applyIconOffset(percentage);
        applyPriceOffset(percentage);
        this.mTVProductTitle.setAlpha(percentage);
        // The lower buy button shows only when fully expanded, and the top buy button and the list
        // divider only when fully collapsed.
        this.mTVProductBuy.setVisibility(percentage == 1.0f ? View.VISIBLE : View.INVISIBLE);
        this.mTVProductBuyTop.setVisibility(percentage == 0.0f ? View.VISIBLE : View.GONE);
        this.mRVDivider.setVisibility(percentage != 0.0f ? View.GONE : View.VISIBLE);
    }

    /**
     * The top price appears only when fully collapsed, while the main price fades out with the
     * header.
     */
    private void applyPriceOffset(float percentage) {
        this.mTVProductPriceTop.setVisibility(percentage == 0.0f ? View.VISIBLE : View.GONE);
        this.mTVProductPrice.setAlpha(percentage);
    }

    /**
     * The icon's side is 125dp times the fraction, with a floor of 34dp. Below a fraction of
     * 34/125 = 0.272 it stays at 34dp; at 0.5 it is 62.5dp.
     */
    private void applyIconOffset(float percentage) {
        LinearLayout.LayoutParams iclp = new LinearLayout.LayoutParams(percentage < DisplayUtil.dp2px(this, 34.0f) * 1.0f / DisplayUtil.dp2px(this, 125.0f) ? DisplayUtil.dp2px(this, 34.0f) : (int) (DisplayUtil.dp2px(this, 125.0f) * percentage), percentage < DisplayUtil.dp2px(this, 34.0f) * 1.0f / DisplayUtil.dp2px(this, 125.0f) ? DisplayUtil.dp2px(this, 34.0f) : (int) (DisplayUtil.dp2px(this, 125.0f) * percentage));
        // Fully expanded, the icon is centred by gravity with a zero left margin. Otherwise its
        // margin moves it from the left toward the centre as the fraction grows.
        if (percentage == 1.0f) {
            iclp.gravity = Gravity.CENTER_HORIZONTAL;
        }
        //非展开时，Image的起始布局不能低于返回按钮布局之后
        iclp.leftMargin = percentage == 1.0f ? 0 : (int) ((this.mInfoInnerLayout.getWidth() / 2 - iclp.width / 2) * percentage);
        if (percentage < 1.0f && iclp.leftMargin < this.mIVBack.getRight() + DisplayUtil.dp2px(this, 6.0f)) {
            iclp.leftMargin = this.mIVBack.getRight() + DisplayUtil.dp2px(this, 6.0f);
        }
        this.mIVProductIcon.setLayoutParams(iclp);
        this.mIVProductIcon.setVisibility(View.VISIBLE);
    }

    /**
     * A new intent reruns the whole reset and load sequence, replacing whatever product was shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Unregisters before the superclass teardown, so no product events are delivered to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs from onCreate and onNewIntent. The intent must carry extras. Missing keys keep the
     * values resetState gave. A passed-in product is bound directly.
     */
    private void handleIntent(Intent intent) {

        resetState();

        Bundle bundle = intent.getExtras();
        this.productUrl = null;
        if (bundle.containsKey("_product_url")) {
            this.productUrl = bundle.getString("_product_url");
        }
        if (bundle.containsKey("_from_page")) {
            this.fromPage = bundle.getString("_from_page");
        }
        if (bundle.containsKey("_product_need_scroll")) {
            this.needScroll = bundle.getBoolean("_product_need_scroll");
        }
        // A missing origin extra gives 0, the same default bindProduct uses for its show event.
        this.fromType = intent.getIntExtra("_product_from", 0);
        if (bundle.containsKey("_product_detail_show")) {
        }
        // Cleared first, so an earlier product is never reused when the new intent carries none.
        this.product = null;
        if (bundle.containsKey("_product_item")) {
            this.product = bundle.getParcelable("_product_item");
        }
        // A fresh list and adapter replace the ones resetState set, so productItems and the
        // adapter's list are the same list from here on.
        this.productItems = new ArrayList<>();
        this.productAdapter = new MultiProductAdapter(this.productItems);
        this.mRV.setAdapter(this.productAdapter);
        // Each tab list gets one null placeholder per TabKind constant; onPriceHistoryChanged
        // fills slots by ordinal.
        this.tabIcons = new ArrayList<>(TabKind.values().length);
        this.tabIcons.add(null);
        this.tabIcons.add(null);
        this.tabIcons.add(null);
        this.tabTexts = new ArrayList<>(TabKind.values().length);
        this.tabTexts.add(null);
        this.tabTexts.add(null);
        this.tabTexts.add(null);
        // Looked up through ARouter by path and used by bindProduct to save search history.
        this.historyService = (IHistoryService) ARouter.getInstance().build("/bjg_search/history/service").navigation();

        // Load the product by URL when none was passed in
        if (this.product == null && this.productUrl != null) {
            this.productInfoProvider = new ProductInfoProvider();
            this.productInfoProvider.get("url", this.productUrl, "default", new ProductLoadCallback(this));
        } else if (this.product != null) {
            setProduct(this.product);
            refreshProduct();
        }
    }

    /**
     * Puts the screen back into its loading state: content layouts hidden, the empty layout and
     * loading page shown, text cleared, and the measured heights zeroed so observeLayoutSizes
     * records fresh maximums.
     */
    private void resetState() {
        this.tabIcons = new ArrayList<>(TabKind.values().length);
        this.tabIcons.add(null);
        this.tabIcons.add(null);
        this.tabIcons.add(null);
        this.tabTexts = new ArrayList<>(TabKind.values().length);
        this.tabTexts.add(null);
        this.tabTexts.add(null);
        this.tabTexts.add(null);
        this.productUrl = null;
        this.fromPage = null;
        this.needScroll = false;
        this.collapsed = false;
        this.expanded = false;
        this.outLayoutHeight = 0;
        this.roundAngleHeight = 0;
        this.imageLoaded = false;
        this.historyLoaded = false;
        this.mHistoryPriceTab.setVisibility(View.GONE);
        this.mSameSimilarTab.setVisibility(View.GONE);
        this.mTBSimilarTab.setVisibility(View.GONE);
        this.orgPrice.setText(null);
        this.mOutLayout.setVisibility(View.GONE);
        this.mCoordinatorLayout.setVisibility(View.GONE);
        this.mEmptyLayout.setVisibility(View.VISIBLE);
        this.mAppBarLayout.setVisibility(View.GONE);
        // The collapsing toolbar returns to WRAP_CONTENT until observeLayoutSizes measures the
        // next product's content.
        ViewGroup.LayoutParams params = this.mCollapsingToolbarLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.mCollapsingToolbarLayout.setLayoutParams(params);
        this.statePageView.show(StatePageView.State.loading);
        this.statePageView.getLoadingPage().setLoadingIconRes(R.drawable.loading_white);
        this.statePageView.getLoadingPage().setLoadingBackground(Color.WHITE);
        this.mTVProductTitle.setText(null);
        this.mTVProductPrice.setText(null);
        this.mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.mTVProductPriceTop.setText(null);
        this.mTVPlusPrice.setText(null);
        this.couponOutsideLayout.setVisibility(View.GONE);
        this.mProductPromo.setVisibility(View.GONE);
        // Each reset installs a new layout manager and adapter, so no scroll position or rows from
        // the previous product remain.
        this.layoutManager = new GWDLinearLayoutManager(this);
        this.mRV.setLayoutManager(this.layoutManager);
        this.productAdapter = new MultiProductAdapter(this.productItems);
        this.mRV.setAdapter(this.productAdapter);
        this.mMarketIcon.setImageResource(R.mipmap.base_image_failer);
        this.mMarketName.setText(null);

    }
}
