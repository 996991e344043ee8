/*
 * ProductView is a floating-window panel that shows a product's price-history chart above a bottom
 * action bar, which can be in a buy, same-item coupon, similar-item coupon, only-coupon or empty
 * state. startPage opens the panel, shows a loading state and replays any cached product from the
 * shared ProductLoader. The loader's callbacks then fill the shared fields product, firstPrice,
 * secondPrice and hasProductData, and rebuild the state page and the bottom bar. Click handlers
 * either route elsewhere through ARouter and the jump helpers or ask ProductLinkProvider for a
 * link. Most of those paths end in closePage, which clears the per-page fields and notifies the
 * ProductViewListener.
 */
package com.velladex.core.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.error.ApiError;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.MarketItem;
import com.velladex.base.model.PriceDetail;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.ProductInfo;
import com.velladex.base.model.ProductLinkProvider;
import com.velladex.base.model.Site;
import com.velladex.base.pid.PidResolver;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.DensityUtil;
import com.velladex.base.util.LinkOpener;
import com.velladex.base.util.PriceFormatter;
import com.velladex.base.util.ProductJumpHelper;
import com.velladex.base.widget.StatePageView;
import com.velladex.core.R;
import com.velladex.core.loader.ProductLoader;
import com.velladex.core.ui.CoreBlankActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The view acts as the listener for four sources: the chart set in the constructor, the link
 * provider, and the loader's two listener roles.
 */
public class ProductView extends ConstraintLayout implements ProductLinkProvider.OnProductLinkListener, ProductInfo.ProductInfoListener, ProductLoader.ProductLoadListener, ProductDetailLineChartView.OnLineChartListener {
    @BindView(R.id.core_flow_window_history)
    ConstraintLayout mHistoryLayout;
    @BindView(R.id.core_line_chart_view)
    ProductDetailLineChartView mChartView;
    @BindView(R.id.core_flow_act_history_content)
    TextView mTVHistoryContent;
    @BindView(R.id.core_dialog_content_root)
    ConstraintLayout mContentLayout;
    @BindView(R.id.core_product_detail_content_layout)
    ConstraintLayout _mContentLayout;
    /**
     * Holds the URL given to startPage; the retry button reloads it and the product-text clicks
     * open it.
     */
    private String productUrl;
    /**
     * resetBottomView replaces this instance, so any saved reference to an older bar is detached
     * from the layout.
     */
    CoreBottomView bottomView;
    /**
     * addStatePageView replaces this instance, so callers must read the field again after each
     * call.
     */
    StatePageView statePageView;
    /**
     * Holds the latest product from any loader callback; closePage and onLoadError set it to null.
     */
    private ProductDetail product;
    /**
     * Used only by startPage: the history row is visible when this count is greater than 1.
     */
    private int currentCount;
    private ProductLoader productLoader;
    /**
     * Becomes false on the first product with a non-null id, and nothing in this class sets it
     * back, so later startPage calls skip the loading state.
     */
    private boolean showLoading = true;
    /**
     * Gates the no-comparable-item branch of onPriceListChanged.
     */
    private boolean hasProductData;
    /**
     * Holds the same-item result (type 2), and secondPrice holds the similar-item result (type 1);
     * at most one of them is non-null after onPriceListChanged.
     */
    private MarketItem firstPrice;
    private MarketItem secondPrice;
    private ProductLinkProvider productLinkProvider;
    /**
     * Holds the product last handed to setDetailProduct; onShareClick reads its site and needs it
     * to be non-null.
     */
    private ProductDetail detailProduct;
    /**
     * Holds the chart index last reported by onItemSelected, which is forwarded to the share
     * screen.
     */
    private int selectedIndex;

    public ProductView(Context context) {
        this(context, null);
    }

    public ProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before ButterKnife.bind so the annotated views exist, and
     * mChartView is only non-null after binding. Both loader registrations use the class name as
     * key, and the casts pick the register overload for each listener role. The constructor ends
     * by building a state page and a bottom bar so later methods find both views.
     */
    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.core_product_detail_window, this);
        ButterKnife.bind(this);
        mChartView.setOnLineChartListener(this);
        productLinkProvider = new ProductLinkProvider("float");
        productLinkProvider.setListener(this);
        mHistoryLayout.setOnClickListener(new ProductClickListener());
        productLoader = ProductLoader.getInstance();
        productLoader.register(getClass().getName(), (ProductInfo.ProductInfoListener) this);
        productLoader.register(getClass().getName(), (ProductLoader.ProductLoadListener) this);
        showDefaultStatePage();
        resetBottomView();
    }

    /**
     * Width -1 is match_parent and height -2 is wrap_content, and constraint value 0 is the parent
     * id, so the new bar spans the parent's bottom edge. The old bar is removed first so only one
     * bar is ever attached.
     */
    private void resetBottomView() {
        if (bottomView != null) {
            mContentLayout.removeView(bottomView);
        }
        bottomView = new CoreBottomView(getContext());
        bottomView.setId(R.id.core_bottom_view);
        ConstraintLayout.LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.bottomToBottom = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        bottomView.setLayoutParams(layoutParams);
        mContentLayout.addView(bottomView);
        mContentLayout.requestLayout();
    }

    private void showDefaultStatePage() {
        addStatePageView(200);
    }


    /**
     * The height is the dp argument converted to pixels, and the page is pinned to the top and
     * both sides of _mContentLayout; any earlier page is removed first.
     */
    private void addStatePageView(int dp) {
        if (statePageView != null) {
            _mContentLayout.removeView(statePageView);
        }
        statePageView = new StatePageView(getContext());
        statePageView.setId(R.id.state_page_view);
        LayoutParams layoutParams = new LayoutParams(-1, DensityUtil.dpToPx(getContext(), dp));
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToTop = 0;
        statePageView.setLayoutParams(layoutParams);
        _mContentLayout.addView(statePageView);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int key = event.getKeyCode();
        // This runs for both the down and the up event of a key, so closePage runs only while the
        // page is open. The event is still passed on to super.
        if (pageOpen && (key == KeyEvent.KEYCODE_BACK || key == KeyEvent.KEYCODE_MENU)) {
            closePage();
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Ends the analytics page that startPage began and drops the per-page product data.
     * selectedIndex, hasProductData and detailProduct keep their values across pages.
     */
    private void closePage() {
        pageOpen = false;
        product = null;
        firstPrice = null;
        secondPrice = null;
        MobclickAgent.onPageEnd("悬浮球——商品详情关闭");
        if (listener != null) {
            listener.onClose();
        }
        statePageView.setState(StatePageView.State.empty);
    }

    /**
     * Called from closePage each time the panel closes, if a listener is set.
     */
    public interface ProductViewListener {
        void onClose();
    }

    /**
     * Requires product to be non-null. Sharing is shown only when the title, image URL, price and
     * a non-empty price list are all present.
     */
    private void updateShareVisibility() {
        boolean isVisible = !TextUtils.isEmpty(product.getTitle()) &&
                !TextUtils.isEmpty(product.getImageUrl()) &&
                product.getPrice() != null &&
                product.getPrices() != null &&
                !product.getPrices().isEmpty();
        if (mChartView != null) {
            mChartView.setShowShare(isVisible);
        }
    }

    /**
     * Builds one chart item per price point, each carrying the product's update time and the entry
     * at the same index in the second list, when that list is non-empty.
     */
    private void setProductHistoryPrice(ProductDetail product) {

        if (product.getPrices() == null) return;

        List<PriceDetail> priceDetails = product.getPrices();
        List<ProductDetailLineChartView.ChartItem> dataSources = new ArrayList<>(priceDetails.size());

        for (int i = 0; i < priceDetails.size(); i++) {
            PriceDetail price = priceDetails.get(i);
            PriceDetail secondPrice = null;
            if (product.getSecondPriceDetails() != null && !product.getSecondPriceDetails().isEmpty()) {
                // When the second list is non-empty, it must be at least as long as the first, or
                // get(i) throws.
                secondPrice = (PriceDetail) product.getSecondPriceDetails().get(i);
            }

            dataSources.add(new ProductDetailLineChartView.ChartItem(price, secondPrice, product.getUpdateTime()));
        }

        if (mChartView == null) return;

        if (product.getSiteInfo() != null && !TextUtils.isEmpty(product.getSiteInfo().currencySymbol)) {
            mChartView.setCurrencySymbol(product.getSiteInfo().currencySymbol);
        }

        // The data is set and refreshed before the selected index, so the index refers to the new
        // points.
        mChartView.setDataSource(dataSources);
        mChartView.refresh();
        mChartView.setSelectedIndex(product.getSelectedIndex());

        mContentLayout.setBackgroundResource(R.drawable.core_float_window_white_background);
        mChartView.setVisibility(VISIBLE);
    }

    //具体领券流程
    private void showCouponState(ProductDetail coupProduct, ProductDetail similarProduct, Coupon coupon) {

        if (coupon != null) {
            if (coupProduct != null) {
                showSameCouponState(coupProduct, coupon);
            } else if (similarProduct != null) {
                showSimilarCouponState(similarProduct,coupon);
            } else {
                // Only this path rebuilds the bar before showing it; the same-item path reuses the
                // current bar.
                resetBottomView();
                if (bottomView != null) {
                    bottomView.show(CoreBottomView.State.ONLY_COUPON);
                    bottomView.getOnlyCouponPage().bindCoupon(coupon.amount)
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Uses the field product rather than any argument, so the
                                    // coupon followed is the current product's.
                                    jumpToProductDetail(product);
                                }
                            });
                }

            }

        } else {

        if (coupProduct != null) {
            showSameCouponState(coupProduct, coupon);
        } else if (similarProduct != null) {
            showSimilarCouponState(similarProduct, coupon);
        } else if (coupon != null) {
            bottomView.show(CoreBottomView.State.ONLY_COUPON);
            bottomView.getOnlyCouponPage().bindCoupon(coupon.amount)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            jumpToProductDetail(product);

                        }
                    });
        } else if (product != null) {

            // The buy text triggers ProductClickListener, which starts link generation for the
            // current product.
            bottomView.show(CoreBottomView.State.BUY);
            bottomView.getBuyPage().setPriceVisible(false)
                    .getBuyText().setOnClickListener(new ProductClickListener());
        }

    }
    }

    /**
     * With a coupon, the product text opens productUrl and the coupon view follows the current
     * product's coupon. Without a coupon, it shows a buy bar whose price text comes from the
     * matched item. Nothing changes when couponProduct is null.
     */
    private void showSameCouponState(final ProductDetail couponProduct, final Coupon coupon) {
        if (couponProduct != null && coupon != null) {

            bottomView.show(CoreBottomView.State.SAME_COUPON);


            bottomView.getSameCouponPage().getProductText()
                    .setText(buildSameCouponText(couponProduct));
            bottomView.getSameCouponPage().getProductText()
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            openProductDetail(productUrl);
                        }
                    });
            bottomView.getSameCouponPage().getProductText().setTextSize(15);
            bottomView.getSameCouponPage().getProductText().setTextColor(Color.parseColor("#FF970F"));

            bottomView.getSameCouponPage().bindCouponPrice(coupon.amount);
            bottomView.getSameCouponPage().getCoreCouponView()
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            jumpToProductDetail(product);
                        }
                    });

        } else if(couponProduct != null && coupon == null){
            bottomView.show(CoreBottomView.State.BUY);
            bottomView.getBuyPage().setPriceVisible(true)
                    .setPriceText(buildSameCouponText(couponProduct))
                    .getBuyText().setOnClickListener(new ProductClickListener());
            bottomView.getBuyPage().getProduct().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    openProductDetail(productUrl);
                }
            });
        }
    }

    /**
     * Same as showSameCouponState, except that the bar is rebuilt first in both branches and the
     * text uses the similar-item wording.
     */
    private void showSimilarCouponState(final ProductDetail similarProduct, final Coupon coupon) {
        if (similarProduct != null && coupon != null) {
            resetBottomView();
            bottomView.show(CoreBottomView.State.SIMILAR_COUPON);


            bottomView.getSimilarCouponPage().getProductText()
                    .setText(buildSimilarCouponText(similarProduct));
            bottomView.getSimilarCouponPage().getProductText()
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            openProductDetail(productUrl);
                        }
                    });
            bottomView.getSimilarCouponPage().getProductText().setTextSize(15);
            bottomView.getSimilarCouponPage().getProductText().setTextColor(Color.parseColor("#FF970F"));

            bottomView.getSimilarCouponPage().bindCouponPrice(coupon.amount);
            bottomView.getSimilarCouponPage().getCoreCouponView()
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            jumpToProductDetail(product);
                        }
                    });
        } else if (similarProduct != null && coupon == null) {
            resetBottomView();
            bottomView.show(CoreBottomView.State.BUY);
            bottomView.getBuyPage().setPriceVisible(true)
                    .setPriceText(buildSimilarCouponText(similarProduct))
                    .getBuyText().setOnClickListener(new ProductClickListener());
            bottomView.getBuyPage().getProduct().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    openProductDetail(productUrl);
                }
            });
        }
    }


    /**
     * Returns null when the price is missing or not positive. A positive coupon is subtracted
     * first: with price 99 and coupon 20, 79 is formatted with the 0.00 pattern. A coupon larger
     * than the price yields a negative figure, for example 10 minus 15 gives -5.
     */
    private String buildSimilarCouponText(ProductDetail detail) {
        Double displayPrice = detail.getPrice(); //商品原价
        Double couponAmount = null;
        if (detail.getCoupon() != null) {
            couponAmount = detail.getCoupon().amount; //商品优惠券金额
        }

        if (displayPrice != null && displayPrice > 0) {
            if (couponAmount != null && couponAmount > 0) {
                displayPrice = displayPrice - couponAmount;
            }
            String price = PriceFormatter.format(displayPrice, "0.00"); //拼接核心价格的文案
            return String.format("相似款¥%s元起", price);
        }

        return null;
    }

    /**
     * Same calculation as buildSimilarCouponText; only the text around the price differs.
     */
    private String buildSameCouponText(ProductDetail detail) {
        Double displayPrice = detail.getPrice();
        Double couponAmount = null;
        if (detail.getCoupon() != null) {
            couponAmount = detail.getCoupon().amount;
        }

        if (displayPrice != null && displayPrice > 0) {
            if (couponAmount != null && couponAmount > 0) {
                displayPrice = displayPrice - couponAmount;
            }
            String price = PriceFormatter.format(displayPrice, "0.00");
            return String.format("同款¥%s元起", price);
        }

        return null;
    }

    /**
     * Replaces the primary clip with one item of empty text, labeled null, that is declared as
     * text/plain and text/html.
     */
    private void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = new ClipData(null, new String[]{"text/plain", "text/html"}, new ClipData.Item(""));
        clipboard.setPrimaryClip(clip);
    }

    //$$$$$$$功能按钮的点击事件$$$$$$$$$

    @Override
    public void onShareClicked() {
        copyToClipboard();
        ARouter.getInstance().build("/bjg_share/home/ui")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("_from_page", "悬浮球")
                .withParcelable("Product", product)
                .withInt("_product_history_selected_index", selectedIndex)
                .navigation();
        closePage();
    }

    @Override
    public void onItemSelected(int index) {
        selectedIndex = index;
    }


    public void setCurrentCount(int count) {
        currentCount = count;
    }

    /**
     * Requires a non-null product. The link provider reports its result back to this view, which
     * is its listener.
     */
    public void setDetailProduct(ProductDetail product) {
        detailProduct = product;
        productLinkProvider.generate(detailProduct.getId(), detailProduct.getUrl(), "current_url");
    }


    /**
     * Routes the generated content by the site type of detailProduct, or opens it in the app when
     * there is no site. Types 83 and 123 open the current product's id instead of content. The buy
     * click is tracked before the panel closes.
     */
    @Override
    public void onShareClick(String content) {


        Site site = detailProduct.getSite();
        if (site != null) {
            switch (site.getType()) {
                case 3: {
                    ARouter.getInstance().build("/bjg_main/home/new/act").navigation();
                    ProductJumpHelper.jumpToMall(getContext(), content);
                }
                break;

                case 83:
                case 123: {
                    ARouter.getInstance().build("/bjg_main/home/new/act").navigation();
                    LinkOpener.open(CoreBlankActivity.instance, product.getId(),
                            PidResolver.resolve(site, 1));
                }
                break;

                case 25: {
                    ProductJumpHelper.jumpToShop(getContext(), content);
                }
                break;

                case 370: {
                    ProductJumpHelper.jumpToBrowser(getContext(), content);
                }
                break;

                default: {
                    ProductJumpHelper.jumpByType(getContext(), content, site.getType());
                }
            }

        } else {
            ProductJumpHelper.jumpToApp(getContext(), content);
        }

        HashMap<String, String> properties = new HashMap<>();
        properties.put("position","悬浮球");
        BuriedPointProvider.track(getContext(), BuriedPointProvider.Events.FloatBall.BUY_CLICK, properties);
        closePage();
    }



    /**
     * Does nothing without a product or a coupon; otherwise routes coupon.link by site type. Every
     * caller in this class passes the field product.
     */
    private void jumpToProductDetail(ProductDetail product) {
        if (product == null) {
            return;
        }
        Site site = product.getSite();
        Coupon coupon = product.getCoupon();
        if (coupon == null) {
            return;
        }
        if (site != null) {
            switch (site.getType()) {
                case 8: {
                    ARouter.getInstance().build("/bjg_main/home/new/act").navigation();
                    ProductJumpHelper.jumpToMall(getContext(), coupon.link);
                }
                break;

                case 83:
                case 123: {
                    ARouter.getInstance().build("/bjg_main/home/new/act").navigation();
                    LinkOpener.openDirect(CoreBlankActivity.instance, coupon.link,
                            PidResolver.resolveCoupon(site, 1));
                }
                break;

                case 25: {
                    ProductJumpHelper.jumpToShop(getContext(), coupon.link);
                }
                break;

                case 370: {
                    ProductJumpHelper.jumpToBrowser(getContext(), coupon.link);
                }
                break;

                default: {
                    ProductJumpHelper.jumpToApp(getContext(), coupon.link);
                }
            }

        } else {
            ProductJumpHelper.jumpToApp(getContext(), coupon.link);
        }
        HashMap<String, String> properties = new HashMap<>();
        properties.put("position","悬浮球");
        BuriedPointProvider.track(getContext(), BuriedPointProvider.Events.FloatBall.COUPON_CLICK, properties);
        closePage();
    }


    /**
     * Does nothing for an empty URL. The panel is closed before navigation, so product and the
     * price fields are already null when the detail screen opens.
     */
    private void openProductDetail(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        copyToClipboard();

        closePage();

        ARouter.getInstance().build("/bjg_detail/product/all")
                .withInt("_product_from", 1)
                .withBoolean("_product_need_scroll", true)
                .withString("ProductUrl", url)
                .withString("_product_pid", "YOUR_PRODUCT_PID")
                .withString("_product_coupon_pid", "YOUR_COUPON_PID")
                .withString("_product_same_pid", "YOUR_SAME_PID")
                .withString("_product_similar_pid", "YOUR_SIMILAR_PID")
                .withString("_product_tb_similar_pid", "YOUR_TB_SIMILAR_PID")
                .navigation();


    }

    /**
     * A null error is ignored. Otherwise the state page and the bottom bar are rebuilt first, so
     * each branch starts from fresh views, and codes other than 101 and 10001 stop after that
     * reset.
     */
    private void handleProductEvent(ApiError error) {
        if (error == null) {
            return;
        }
        showDefaultStatePage();
        resetBottomView();
        if (error.code == 101) {
            //非商品页
            addStatePageView(200);
            mContentLayout.setBackgroundResource(R.drawable.core_float_window_white_background);
            mChartView.setVisibility(INVISIBLE);
            statePageView.setState(StatePageView.State.empty);
            statePageView.getEmptyPage().setBackgroundColor(Color.WHITE);
            statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.core_touch_ball_results_none);
            statePageView.getEmptyPage().messageView.setTextSize(13);
            // onLoadError sets product to null before calling here, so that path always shows the
            // no-content text. onHistoryLoaded with empty prices keeps its product and lands in
            // this branch.
            if (product != null && (product.getPrices() == null || product.getPrices().size() == 0)) {
                //无价格
                statePageView.getEmptyPage().messageView.setText("当前商品暂无价格走势哦~~");
                Log.e("ProductView", "onError: " + (firstPrice == null) + "_" + (secondPrice == null) + "_");
                showCouponState(firstPrice, secondPrice, product.getCoupon());
            } else {
                //无商品、价格
                statePageView.getEmptyPage().messageView.setText("当前内容什么价格信息都没有哦~~");
                bottomView.show(CoreBottomView.State.EMPTY);
                bottomView.getEmptyPage().getTitleTextView().setText("复制商品链接,点击悬浮球自动比价格、查历史、找优惠券！");
                bottomView.getEmptyPage().getTitleTextView().setTextSize(12);

            }
        } else if (error.code == 10001) {
            // The network-error page is taller, 300 dp instead of the 200 dp default.
            mContentLayout.setBackgroundResource(R.drawable.core_float_window_grey_background);
            addStatePageView(300);
            //无网络
            statePageView.setState(StatePageView.State.neterr);
            statePageView.getErrorPage().setBackgroundColor(Color.parseColor("#F2F2F2"));
            statePageView.getErrorPage().setErrorTopParams(0.1f);
            statePageView.getErrorPage().retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContentLayout.setBackgroundResource(R.drawable.core_float_window_grey_background);

                    showDefaultStatePage();
                    statePageView.setState(StatePageView.State.loading);
                    // Cancels any pending load before reloading productUrl, so responses from two
                    // loads do not overlap.
                    productLoader.cancel();
                    productLoader.load(productUrl);
                }
            });
            bottomView.show(CoreBottomView.State.EMPTY);
            bottomView.getEmptyPage().getTitleTextView().setText("复制商品链接,点击悬浮球自动比价格、查历史、找优惠券！");

        }
    }

    /**
     * The binding class wires this click through a debouncing listener. The panel closes before
     * the clipboard is overwritten.
     */
    @OnClick(R.id.core_dialog_other)
    public void clickOther() {
        closePage();
        copyToClipboard();

    }

    /**
     * Without a product the click does nothing; otherwise it starts link generation, which ends in
     * onShareClick.
     */
    private class ProductClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (product != null) {
                setDetailProduct(product);
            }
        }
    }

    /**
     * Set by startPage and cleared by closePage; dispatchKeyEvent only closes the panel while it
     * is true.
     */
    private boolean pageOpen;

    /**
     * The history row shows only when currentCount is above 1, for example 2 shows it and 1 hides
     * it. With a cached product, the loader is asked to deliver it again and the bottom bar is
     * left as it was. Without a cached product, the bar is rebuilt empty.
     */
    public void startPage(String productUrl) {
        pageOpen = true;
        this.productUrl = productUrl;
        MobclickAgent.onPageStart("悬浮球——商品详情展示");
        mHistoryLayout.setVisibility(currentCount > 1 ? VISIBLE : GONE);
        showDefaultStatePage();
        statePageView.reset();
        if (productLoader.getCachedProduct() != null) {
            hasProductData = true;
            productLoader.loadFromCache();
        } else {
            resetBottomView();
        }
        if (showLoading) {
            statePageView.setState(StatePageView.State.loading);
        }
    }

    private ProductViewListener listener;

    public void setOnProductViewListener(ProductViewListener listener) {
        this.listener = listener;
    }


    /**
     * Clears and hides the chart and the history row, then reports a code-101 error; product is
     * null at that point, so the no-content text is shown.
     */
    @Override
    public void onLoadError() {
        mChartView.setDataSource(new ArrayList<ProductDetailLineChartView.ChartItem>());
        mChartView.setVisibility(GONE);
        mHistoryLayout.setVisibility(GONE);
        product = null;
        handleProductEvent(new ApiError(101, ""));

    }

    @Override
    public void onProductLoaded(ProductDetail product) {
        if (product == null) {
            hasProductData = false;
            return;
        }
        if (product.getId() == null) {
            hasProductData = false;
            return;
        }
        showLoading = false;
        this.product = product;
        hasProductData = true;
        if (mTVHistoryContent != null) {
            mTVHistoryContent.setText(product.getTitle());
        }
        updateShareVisibility();
    }

    @Override
    public void onPriceLoaded(ProductDetail product) {

        if (product == null) {
            return;
        }
        if (product.getCoupon() == null) {
            return;
        }
        this.product = product;
        showCouponState(firstPrice, secondPrice, product.getCoupon());
        updateShareVisibility();
    }

    @Override
    public void onHistoryLoaded(ProductDetail product) {
        if (product == null) {
            return;
        }
        this.product = product;
        if (statePageView != null) {
            statePageView.reset();
        }
        if (product.getPrices() == null || product.getPrices().isEmpty()) {
            //无价格
            handleProductEvent(new ApiError(101, ""));

        } else {
            updateShareVisibility();
            setProductHistoryPrice(product);
        }
    }


    @Override
    public void onPriceListChanged(int type, List<MarketItem> priceList, boolean isClearData) {
        firstPrice = null;
        secondPrice = null;
        switch (type) {
            // similar item found
            case 1: {
                MarketItem price = priceList.get(0);
                if (price == null) {
                    return;
                }
                secondPrice = price;
                firstPrice = null;
                if (product != null) {
                    showCouponState(firstPrice, price, product.getCoupon());
                }
            }
            break;
            // same item found
            case 2: {
                MarketItem price = priceList.get(0);
                if (price == null) {
                    return;
                }
                firstPrice = price;
                secondPrice = null;
                if (product != null) {
                    showCouponState(price, secondPrice, product.getCoupon());
                }
            }
            break;
            // no comparable item
            case 0: {
                if (statePageView != null) {
                    statePageView.reset();
                }
                // Runs only when hasProductData is true and a product is present.
                if (hasProductData && product != null) {
                    if (product.getPrices() == null || product.getPrices().isEmpty()) {
                        // The empty page replaces the chart only when the product has no price
                        // history; in both cases a buy bar without price is shown.
                        addStatePageView(200);
                        mChartView.setVisibility(GONE);
                        mContentLayout.setBackgroundResource(R.drawable.core_float_window_white_background);
                        statePageView.setState(StatePageView.State.empty);
                        statePageView.getEmptyPage().setBackgroundColor(Color.WHITE);
                        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.core_touch_ball_results_none);
                        statePageView.getEmptyPage().messageView.setTextSize(13);
                        statePageView.getEmptyPage().messageView.setText("当前商品暂无价格走势哦~~");

                    }
                    resetBottomView();
                    bottomView.show(CoreBottomView.State.BUY);
                    bottomView.getBuyPage().setPriceVisible(false)
                            .getBuyText().setOnClickListener(new ProductClickListener());
                }
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onProductInfoEvent(ProductInfo.ProductInfoType type, ApiError error) {
        switch (type) {
            case ProductInfo:
                handleProductEvent(error);
                break;
            default:
                break;
        }
    }

}
