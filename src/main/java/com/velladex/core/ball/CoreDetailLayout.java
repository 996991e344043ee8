/*
 * Shows a product's price details in a full-screen overlay window that is added to and removed
 * from a WindowManager. ProductMessage events, handled on the main thread, drive the content: they
 * call the init, info, coupon, rebate, price-history, same/similar market and error handlers as
 * they arrive. Those handlers share the product and products fields and redraw the trend chart,
 * the bottom bar weights, and the share and collection buttons. Most taps start an activity from
 * outside an Activity; a 500 ms timer then checks whether it really opened and, if not, shows the
 * background-launch permission dialog. Most exits close the overlay through detachFromWindow,
 * which isAdded guards so that repeated calls do nothing.
 */
package com.velladex.core.ball;

import com.velladex.base.widget.special.FloatBallUtil;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.presenter.CollectionPresenter;
import com.velberio.app.user.contract.IHistoryContract;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.presenter.HistoryPresenter;
import com.velberio.app.user.util.LoginUtil;
import com.velberio.arouter.service.IProxyToActivityService;
import com.velladex.base.db.ProductManager;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.ProductLinkProvider;
import com.velladex.base.model.QWProduct;
import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.LogUtil;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.UmengUtil;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.ToastWindow;
import com.velladex.base.widget.chart.ChartData;
import com.velladex.core.R;
import com.velladex.core.adapter.QWProductsAdapter;
import com.velladex.core.ball.listener.IProductDetail;
import com.velladex.core.ball.listener.IProductDetailListener;
import com.velladex.core.ball.listener.ProductDetailProgressManager;
import com.velladex.core.ui.CoreBlankActivity;
import com.velladex.core.ui.CoreProxyActivity;
import com.velladex.core.util.AUtil;
import com.velladex.core.util.BackgroundActManager;
import com.velladex.core.util.DeviceKeyMonitor;
import com.velladex.core.widget.ProductChartLine;
import com.velladex.core.widget.SpecialPermissionDialog;
import com.telriro.detail.contract.ProductUrlContract;
import com.telriro.detail.model.ProductMessage;
import com.telriro.detail.model.URLProductModel;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Implements the chart, collection, history, link, list-item and permission-dialog callbacks
 * itself, so presenters and widgets call straight back into this view instead of through separate
 * listener objects.
 */
public class CoreDetailLayout extends FrameLayout implements ProductChartLine.OnChartLineCallBack, ICollectionContract.View, IProductDetailListener, SpecialPermissionDialog.OnDialogListener, IHistoryContract.View, ProductLinkProvider.OnProductLinkListener, QWProductsAdapter.OnItemClickListener, IProductDetail {
    private static final String TAG = "CoreDetailLayout";
    /**
     * Tag carried by the sticky ProductCrashMessage that is posted before leaving the overlay for
     * login or a failed share launch.
     */
    private static final String PRODUCT_CRASH = "_product_crash";
    private TextView mTVSameSimilar, mTVBuy;
    private LinearLayout mHaveDataLayout, mCouponLayout;
    private TextView mTVNotData;

    private RecyclerView mRVProdust;
    private TextView priceTrend, mProductPriceTrend, mProductPriceTrendTip, mTVProductsTitle;
    private RelativeLayout priceTrendLayout;
    private View mQWLayout;
    private StatePageView statePageView;
    private TextView mTVCouponPrice;

    /**
     * Set once price history has arrived or failed. It lets onClickTrendLayout choose between the
     * empty page and the loading page when there is no history to draw.
     */
    private boolean historyCompleted;
    private String productEmpty = "当前内容什么价格信息都没有哦~~";
    private String historyEmpty = "抱歉，暂无价格历史哦~";
    private ProductChartLine mChartLine;
    private View mChartLayout;
    private ImageView mIVCollection;
    /**
     * Preference key for a pending collect request. It is set true before redirecting to login and
     * cleared once onCollectionStateError performs the collect.
     */
    private String IS_CLICK_COLLECT = "_is_click_collect";

    private View mCollectionTipBackground;
    private View mCollectionTip;
    private TextView mTVPromoInfo;
    private ImageView mIVShare;
    private TextView mTVCouponReceiver;
    private View root;

    /**
     * Window manager passed to attachToWindow; detachFromWindow and every close path reuse it.
     */
    private WindowManager manager;
    private SpecialPermissionDialog permissionDialog;

    private Product product;
    private List<QWProduct> products;


    /**
     * Becomes true only after the image URL request succeeds. It gates sharing and the history
     * check in checkProduct.
     */
    private boolean imageSuccess = false;
    private ProductLinkProvider linkProvider;


    /**
     * Product chosen for purchase. It is the detail product for the buy button and a trimmed copy
     * for a list item, and detachFromWindow clears it.
     */
    private Product selectProduct;

    /**
     * 1 when setAppId gets a negative id, 5 otherwise. It picks the position label for tracking
     * events and the link provider's posi value.
     */
    private int fromType;

    private int selectedType;//0 普通，1 同款，2 相似款

    /**
     * Last chart index reported by onSelectIndex, forwarded to the share page.
     */
    private int priceSelectedIndex;

    /**
     * Each Disposable holds one pending timer or request, so starting the same action again
     * disposes the earlier one first and at most one of each runs.
     */
    private Disposable buyProduct;
    private Disposable detailDisposable;
    private Disposable receiveCoupon;
    private Disposable delayDispose;
    private Disposable shareDisposable;
    private Disposable loginDisposable;

    /**
     * Set from the market message type before the same/similar handlers run; onItemProductClick
     * copies it into selectedType.
     */
    private int type = 0;//1 同款，2 相似款
    private final int SAME = 1;
    private final int SIMILAR = 2;

    private String url;


    private QWProductsAdapter mProductsAdapter;
    private View footerView;
    private DeviceKeyMonitor deviceKeyMonitor;
    private ToastWindow toast;
    private CollectionPresenter collectionPresenter;
    private WindowManager.LayoutParams params;
    /**
     * Tracks whether this view is currently in the window manager, so addView and removeView each
     * run only once per show.
     */
    private boolean isAdded;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Unregisters from EventBus before removing the view, so no late product message redraws a
     * hidden overlay. It then resets the state page to empty for the next show. Nothing here
     * registers again.
     */
    private void dismiss() {
        unRegisterEvent();
        UmengUtil.onPageEnd("悬浮球——商品详情关闭");
        detachFromWindow(manager);
        statePageView.show(StatePageView.State.empty);
    }

    public CoreDetailLayout(Context context) {
        this(context, null);
    }

    public CoreDetailLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initManagers runs before inflation because it only builds presenters, the link provider and
     * the dialog; view lookups must wait until the layout is inflated.
     */
    public CoreDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initManagers();
        View.inflate(context, R.layout.core_detail_layout, this);

        initViews();
        mChartLine.setOnChartLineCallBack(this);
        mRVProdust.setLayoutManager(new LinearLayoutManager(context));
        mProductsAdapter = new QWProductsAdapter();
        mProductsAdapter.setOnItemClickListener(CoreDetailLayout.this);
        mRVProdust.setAdapter(mProductsAdapter);

        // Footer shown under the same/similar list that opens the full detail page for the current
        // url in a new task.
        footerView = View.inflate(context, R.layout.core_item_products_footer_layout, null);
        footerView.findViewById(R.id.footer_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed and the clipboard cleared before routing, so the detail
                // page opens without the overlay on top of it.
                detachFromWindow(manager);
                resetClipData();
                GoRouter.getInstance().build("/bjg_detail/product/proxy")
                        .withInt("_product_from", fromType)
                        .withBoolean("_need_back_float", true)
                        .withBoolean("_product_need_scroll", true)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("_product_url", url)
                        .go();
                if (detailDisposable != null) {
                    detailDisposable.dispose();
                }
                // Waits 500 ms, then asks the proxy service whether the launched activity came up.
                // If it did not and background launches need permission, it shows the permission
                // dialog and stores "_special_permission" false. Otherwise it finishes the proxy,
                // stores true and sends the tracking event. Errors from the timer are ignored.
                detailDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                IProxyToActivityService proxyActivityService = GoRouter.getInstance().getService(IProxyToActivityService.class, "/bjg_detail/url/proxy/service");
                                if (!proxyActivityService.isSuccess() && BackgroundActManager.getInstance().needPermission()) {
                                    permissionDialog.attachToWindow("查看比价");
                                    SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", false);
                                } else {
                                    proxyActivityService.finished();
                                    SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", true);
                                    HashMap<String, String> pointM = new HashMap<>();

                                    if (fromType == 1) {
                                        pointM.put("position", "悬浮球");
                                    } else {
                                        pointM.put("position", "来自全自动比价");
                                    }
                                    BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_FLOAT_TO_APP, pointM);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        });
        // Starts on the loading page with a white background until the first product message
        // arrives.
        statePageView.show(StatePageView.State.loading);
        statePageView.setAllBackgroundColor(Color.WHITE);
        statePageView.getLoadingPage().setLoadingIconRes(com.velladex.base.R.drawable.loading_white);
        toast = new ToastWindow(context, false);
        // The collection presenter reports back through the ICollectionContract.View callbacks
        // below, such as onCollectionState and onCollectionSuccess.
        collectionPresenter = new CollectionPresenter();
        collectionPresenter.attachView(this);
        // Window parameters are built once here and reused by every attachToWindow. MATCH_PARENT
        // on both axes makes the overlay cover the screen, and FLAG_WATCH_OUTSIDE_TOUCH delivers
        // touches outside it.
        params = FloatBallUtil.getLayoutParams(context);
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

    }

    /**
     * Each clickable view only forwards to its public onClick* method, so those methods can also
     * be called directly or through performClick.
     */
    private void initViews() {
        // Tab that shows the same/similar product list instead of the chart.
        mTVSameSimilar = findViewById(R.id.core_detail_bottom_same_similar_product);
        mTVSameSimilar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSameSimilar(v);
            }
        });
        mCouponLayout = findViewById(R.id.core_detail_bottom_coupon_layout);
        mTVBuy = findViewById(R.id.core_detail_bottom_buy);
        mTVBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBuyProduct(v);
            }
        });
        mHaveDataLayout = findViewById(R.id.core_bottom_have_data_layout);
        mTVNotData = findViewById(R.id.core_bottom_not_have_data_layout);
        mRVProdust = findViewById(R.id.recycler_view_products);
        priceTrend = findViewById(R.id.price_trend);
        mProductPriceTrend = findViewById(R.id.core_product_detail_PriceTrend);
        mProductPriceTrendTip = findViewById(R.id.core_product_detail_PriceTrend_tip);

        // Tab that shows the price chart. onProductInit and onProductPrice select it
        // programmatically with performClick.
        priceTrendLayout = findViewById(R.id.price_trend_layout);
        priceTrendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTrendLayout(v);
            }
        });
        mQWLayout = findViewById(R.id.core_product_qw_layout);
        mTVProductsTitle = findViewById(R.id.core_product_qw_title);
        statePageView = findViewById(R.id.state_page_view);
        mTVCouponPrice = findViewById(R.id.core_bottom_coupon_price);
        // The coupon price label and the receive button both open the coupon or rebate flow.
        mTVCouponPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCouponReceive(v);
            }
        });

        mChartLine = findViewById(R.id.core_product_detail_chart_line);
        mChartLayout = findViewById(R.id.core_product_detail_chart_layout);
        mIVCollection = findViewById(R.id.core_product_detail_like);
        mIVCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollection(v);
            }
        });
        mCollectionTipBackground = findViewById(R.id.core_collection_tip_background);
        mCollectionTip = findViewById(R.id.core_collection_tip);
        mTVPromoInfo = findViewById(R.id.core_product_detail_pomoInfo);
        mIVShare = findViewById(R.id.core_product_detail_Share);
        mIVShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare(v);
            }
        });

        mTVCouponReceiver = findViewById(R.id.core_coupon_receive);
        mTVCouponReceiver.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCouponReceive(v);
            }
        });
        root = findViewById(R.id.root);
        // Tapping the outer area closes the overlay through onClickRoot.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRoot(v);
            }
        });
    }

    /**
     * Builds the non-view collaborators and registers with EventBus, so the view starts receiving
     * ProductMessage events from construction onward.
     */
    private void initManagers() {
        linkProvider = new ProductLinkProvider();
        // Default posi for manual lookups; the buy paths switch it to "auto" when fromType is 5.
        linkProvider.setPosi("float");//浮标统一Posi = float
        linkProvider.setOnProductLinkListener(this);

        historyPresenter = new HistoryPresenter();
        historyPresenter.attachView(this);

        permissionDialog = new SpecialPermissionDialog(getContext());
        permissionDialog.setOnDialogListener(this);

        // Uses a shared ProductDetailProgressManager instance, and onPaused then closes this
        // overlay.
        productDetailProgressManager = ProductDetailProgressManager.getInstance();
        productDetailProgressManager.setListener(this);

        registerEvent();
    }

    /**
     * 将View添加到Windows
     *
     * @param manager
     */
    public void attachToWindow(WindowManager manager) {
        // Stores the manager even when the view is already shown, so later close paths use the
        // latest one.
        this.manager = manager;
        // Adds the view only once. A second call while shown changes nothing beyond the stored
        // manager.
        if (!isAdded) {
            UmengUtil.onPageStart("悬浮球商品详情Start");
            manager.addView(this, params);
            isAdded = true;
            // Records in "core_sp" that the overlay is open; detachFromWindow writes true again.
            setCoreClose(false);
            // Starts a blank activity in a new task from the application context.
            // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-Activity context.
            Intent intent = new Intent(getContext(), CoreBlankActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(intent);

            // Sends the result-success tracking event only when a product is already loaded at
            // show time.
            if (product != null) {
                HashMap<String, String> pointM = new HashMap<>();

                if (fromType == 1) {
                    pointM.put("position", "悬浮球");
                } else {
                    pointM.put("position", "来自全自动比价");
                }
                BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_RESULT_SUCCESS, pointM);
                List<PriceHistory> histories = product.getPriceHistorys();
                if (histories != null && !histories.isEmpty()) {

                } else {

                }
            }
            // A new key monitor is made on every show and unregistered in detachFromWindow. Home
            // and Recents close the overlay.
            deviceKeyMonitor = new DeviceKeyMonitor(getContext(), new DeviceKeyMonitor.OnKeyListener() {
                @Override
                public void onHomeClick() {
                    detachFromWindow(manager);
                }

                @Override
                public void onRecentClick() {
                    detachFromWindow(manager);
                }
            });
        }
    }

    /**
     * 将View之windows移除
     *
     * @param manager
     */
    public void detachFromWindow(WindowManager manager) {
        // Like attachToWindow, it replaces the stored manager before checking isAdded.
        this.manager = manager;
        if (isAdded) {
            UmengUtil.onPageStart("悬浮球商品详情End");
            // Removes the view synchronously when hosted by an Activity context and asynchronously
            // otherwise.
            if (getContext() instanceof Activity) {
                manager.removeViewImmediate(this);
            } else {
                manager.removeView(this);
            }

            // Clears the purchase choice, marks the overlay closed, and posts the doMain event for
            // the blank activity before notifying the dismiss listener.
            this.selectProduct = null;
            setCoreClose(true);
            EventBus.getDefault().post(new MessageEvent(CoreBlankActivity.doMain, "", ""));
            isAdded = false;
            // deviceKeyMonitor is created in attachToWindow, so this runs only after a real
            // attach, which the isAdded guard ensures.
            deviceKeyMonitor.unregister();
            if (onProductDetailLayoutListener != null) {
                onProductDetailLayoutListener.onDismiss();
            }

        }
    }

    /**
     * 记录Core是否已关闭
     * @param status
     */
    private void setCoreClose(boolean status) {
        // commit writes the flag synchronously, so other readers see the new value as soon as this
        // returns.
        SharedPreferences preferences = getContext().getSharedPreferences("core_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("CoreClose",status);
        editor.commit();
    }

    public void onClickRoot(View view) {
        // AntiShake ignores rapid repeat taps on the same view id before the overlay closes.
        if (AntiShake.check(view.getId())) {
            return;
        }
        detachFromWindow(manager);
    }

    /**
     * Draws the trend icon and label on both trend views from a PriceTrend. A null trend writes
     * only the tab label, choosing the auto lookup prompt when isAuto is set and a grey no-trend
     * text otherwise; the detail views are left unchanged.
     */
    private void setPriceTrend(PriceTrend trend) {
        if (trend == null) {
            if (isAuto) {
                priceTrend.setText("历史价格查询");
                priceTrend.setTextColor(Color.parseColor("#3D4147"));
                priceTrend.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.core_detail_auto_price_icon), null, null, null);
            } else {
                priceTrend.setText("暂无价格走势");
                priceTrend.setTextColor(Color.parseColor("#999999"));
                priceTrend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            return;
        }
        Drawable trendDrawable = null;
        String trendString = null;
        String trendDesc = null;
        switch (trend) {
            case UP:
                trendDrawable = getResources().getDrawable(com.velladex.base.R.mipmap.icon_price_up);
                trendDesc = getContext().getString(R.string.core_price_up_tip);
                trendString = getResources().getString(com.velladex.base.R.string.price_up);
                break;
            case DOWN:
                trendDrawable = getResources().getDrawable(com.velladex.base.R.mipmap.icon_price_down);
                trendDesc = getContext().getString(R.string.core_price_down_tip);
                trendString = getResources().getString(com.velladex.base.R.string.price_down);
                break;
            case LOWEST:
                trendDrawable = getResources().getDrawable(com.velladex.base.R.mipmap.icon_price_lowest);
                trendDesc = getContext().getString(R.string.core_price_lowest_tip);
                trendString = getResources().getString(com.velladex.base.R.string.price_lowest);
                break;
            // NOCHANGE leaves trendDesc null, so the tip text under the chart is cleared.
            case NOCHANGE:
                trendDrawable = getResources().getDrawable(com.velladex.base.R.mipmap.icon_price_no_change);
                trendString = getResources().getString(com.velladex.base.R.string.price_no_change);
                break;
        }

        priceTrend.setCompoundDrawablesWithIntrinsicBounds(trendDrawable, null, null, null);
        // Icon padding is 5 dp converted to pixels for this device.
        priceTrend.setCompoundDrawablePadding(LayoutUtils.dpToPx(getContext(), 5));
        priceTrend.setText(trendString);
        priceTrend.setTextColor(Color.parseColor("#3D4147"));

        mProductPriceTrend.setCompoundDrawablesWithIntrinsicBounds(trendDrawable, null, null, null);
        mProductPriceTrend.setCompoundDrawablePadding(LayoutUtils.dpToPx(getContext(), 5));
        mProductPriceTrend.setText(trendString);
        mProductPriceTrend.setTextColor(Color.parseColor("#3D4147"));

        mProductPriceTrendTip.setText(trendDesc);
    }


    /**
     * Which bottom tab is selected. The two are set as a pair, so one is true and the other false
     * after any tab click.
     */
    private boolean isClickPriceTrend;//价格趋势
    private boolean isClickSameSimilar;//同款 相似款


    /**
     * Shows the chart section and picks the state page from the data. With no product it shows
     * loading. With history it hides the state page. Without history it shows the history-empty
     * page once history has completed, and loading before that.
     */
    public void onClickTrendLayout(View view) {
        mQWLayout.setVisibility(GONE);
        mChartLayout.setVisibility(VISIBLE);
        if (product == null) {
            statePageView.show(StatePageView.State.loading);
        } else if (product.getPriceHistorys() != null && !product.getPriceHistorys().isEmpty()) {
            statePageView.hide();
        } else {
            if (historyCompleted) {
                onProductError(ProductUrlContract.State.PRODUCT_HISTORY_PRICE, new com.velladex.base.net.Error(1004, ""));
            } else {
                statePageView.show(StatePageView.State.loading);
            }
        }
        isClickPriceTrend = true;
        isClickSameSimilar = false;
        initBottomColor();
    }

    /**
     * Shows the same/similar list and hides the chart. The state page stays on loading until
     * products holds at least one entry.
     */
    public void onClickSameSimilar(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        mQWLayout.setVisibility(VISIBLE);
        mChartLayout.setVisibility(GONE);
        if (this.products != null && !this.products.isEmpty()) {
            statePageView.hide();
        } else {
            statePageView.show(StatePageView.State.loading);
        }
        isClickPriceTrend = false;
        isClickSameSimilar = true;
        initBottomColor();
    }


    /**
     * Collecting needs a logged-in user, so a guest goes to login first. A logged-in user toggles:
     * cancel by the stored collection id if already collected, else collect the current product
     * when one is loaded.
     */
    public void onClickCollection(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (!LoginUtil.getInstance().isLogin()) {
            intoLogin();
            return;
        }
        if (collectionPresenter.isCollected()) {
            collectionPresenter.cancelCollection(collectionPresenter.collectionId());
        } else {
            if (product != null) {
                collectionPresenter.toCollection(product);
            }
        }
    }

    /**
     * Marks a pending collect, closes the overlay, posts the product as a sticky crash message,
     * clears the clipboard and opens login with the product. The same 500 ms launch check as the
     * footer follows, without tracking.
     */
    private void intoLogin() {
        SharedPreferenceUtil.getInstance(getContext()).saveBoolean(IS_CLICK_COLLECT, true);//标记点击收藏
        Product product = this.product;
        if (product == null) {
            product = null;
        }
        detachFromWindow(manager);
        EventBus.getDefault().postSticky(new ProductCrashMessage(PRODUCT_CRASH, product));
        resetClipData();
        GoRouter.getInstance().build("/velberio_user/mine/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withParcelable("_product", product)
                .withBoolean("isBall", true)
                .go();

        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        loginDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        IProxyToActivityService proxyActivityService = GoRouter.getInstance().getService(IProxyToActivityService.class, "/velberio_user/login/act/service");
                        if (!proxyActivityService.isSuccess() && BackgroundActManager.getInstance().needPermission()) {
                            permissionDialog.attachToWindow("登录");
                            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", false);
                        } else {
                            proxyActivityService.finished();
                            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Replaces the primary clip with one empty item that declares plain-text and HTML types, so
     * the text copied before is no longer on the clipboard.
     */
    private void resetClipData() {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN, ClipDescription.MIMETYPE_TEXT_HTML}, new ClipData.Item(""));
        cmb.setPrimaryClip(mClipData);
    }

    /**
     * Needs a loaded product. It passes the selected chart index, so the share page can open at
     * the same point.
     */
    public void onClickShare(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (product == null) {
            return;
        }
        GoRouter.getInstance().build("/bjg_share/product/proxy")
                .withParcelable("_product", product)
                .withString("_from_page", "悬浮球")
                .withInt("_product_history_selected_index", priceSelectedIndex)
                .go();
        shareActDis();
    }

    /**
     * Same 500 ms launch check for the share page. When the dialog is shown it also posts the
     * current product, possibly null, as a sticky crash message.
     */
    private void shareActDis() {
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        shareDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        IProxyToActivityService proxyActivityService = GoRouter.getInstance().getService(IProxyToActivityService.class, "/bjg_share/act/service");
                        if (!proxyActivityService.isSuccess() && BackgroundActManager.getInstance().needPermission()) {
                            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", false);
                            permissionDialog.attachToWindow("分享");
                            Product product = null;
                            if (CoreDetailLayout.this.product != null) {
                                product = CoreDetailLayout.this.product;
                            }
                            EventBus.getDefault().postSticky(new ProductCrashMessage(PRODUCT_CRASH, product));
                        } else {
                            proxyActivityService.finished();
                            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Setting a non-null product triggers a collection-state check; its result arrives later
     * through onCollectionState or onCollectionStateError.
     */
    public void setProduct(Product product) {
        this.product = product;
        if (product != null) {
            collectionPresenter.checkCollection(product.getId());
        }
    }

    /**
     * Selected tab is white and the other is #FFF9EC. The product list is visible only while the
     * same/similar tab is selected.
     */
    private void initBottomColor() {
        priceTrendLayout.setBackgroundColor(Color.parseColor(isClickPriceTrend ? "#FFFFFF" : "#FFF9EC"));
        mTVSameSimilar.setBackgroundColor(Color.parseColor(isClickSameSimilar ? "#FFFFFF" : "#FFF9EC"));
        mQWLayout.setVisibility(isClickSameSimilar ? VISIBLE : GONE);
    }

    /**
     * Sets a bottom-bar view's linear weight to 1 or 0. The view's parent must be a LinearLayout,
     * since its params are cast to LinearLayout.LayoutParams.
     */
    private void showBottomModel(View view, boolean show) {
        if (view == null) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = show ? 1 : 0;
        view.setLayoutParams(layoutParams);
    }

    private Disposable goHomeDisposable;

    @Override
    public void canAddHistory(boolean isContains) {
        if (isContains && product != null) {
            ProductManager.getInstance().insertOrReplace(product, 3);
        }
    }

    @Override
    public void onProductLink(String link) {
        Intent intent = new Intent(getContext(), CoreProxyActivity.class);
        intent.putExtra("_product_link", link);
        intent.putExtra("_product_item", selectProduct);
        intent.putExtra("_proxy_type", CoreProxyActivity.BUY);
        intent.putExtra("_product_type", selectedType);
        intent.putExtra("_from_type", fromType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        if (buyProduct != null) {
            buyProduct.dispose();
        }
        buyProduct = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (BackgroundActManager.getInstance().needPermission(CoreProxyActivity.instance)) {
                            permissionDialog.attachToWindow("购买商品");
                            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", false);
                        }

                        if (CoreProxyActivity.instance != null) {
                            CoreProxyActivity.instance.finish();
                            CoreProxyActivity.instance = null;
                            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        resetClipData();
        detachFromWindow(manager);
    }

    //购买视图
    @Override
    public void onItemProductClick(Product selectProduct) {
        // Only QWProduct items are handled. A new Product is built from their id and link, market,
        // coupon and position fields, so other list fields are left behind.
        if (selectProduct instanceof QWProduct) {
            Product bp = new Product(selectProduct.getId());
            bp.setMarket(selectProduct.getMarket());
            bp.setCoupon(selectProduct.getCoupon());
            bp.setUrl(selectProduct.getUrl());
            bp.setUnionUrl(selectProduct.getUnionUrl());
            bp.setP(selectProduct.getP());
            bp.setPosi(selectProduct.getPosi());
            this.selectProduct = bp;
            this.selectedType = this.type;
            HashMap<String, String> params = new HashMap<>();
            if (fromType == 1) {
                params.put("position", "悬浮球");
            } else {
                params.put("position", "来自全自动比价");
            }
            // fromType 1 uses posi "float" and 5 uses "auto"; any other value keeps the previous
            // posi.
            switch (fromType) {
                case 1:
                    linkProvider.setPosi("float");
                    break;
                case 5:
                    linkProvider.setPosi("auto");
                    break;
            }
            // Only SAME and SIMILAR open a link. With type 0 no link opens, but the tracking event
            // below still goes out without a ProductFrom entry.
            switch (type) {
                case SAME:
                    params.put("ProductFrom", "同款");
                    onProductLink(this.selectProduct.getUrl());
                    break;
                case SIMILAR:
                    params.put("ProductFrom", "相似款");
                    onProductLink(this.selectProduct.getUrl());
                    break;
            }
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_PRODUCT, params);
        }
    }

    /**
     * Forgets the product of the last lookup, like CoreFloatManager.initProductDetail.
     */
    private void initProductDetail() {
        product = null;
        selectProduct = null;
        products = new ArrayList<>();
        type = 0;
    }

    @Override
    public void onProductInit() {
        initProductDetail();
        if (imageLoading != null) {
            imageLoading.dispose();
        }
        historyCompleted = false;
        mIVCollection.setImageResource(R.mipmap.core_like_default);
        imageSuccess = false;
        mProductPriceTrend.setText(null);

        mProductPriceTrendTip.setText(null);
        mProductPriceTrend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        mTVPromoInfo.setText(null);
        mTVPromoInfo.setVisibility(GONE);

        mQWLayout.setVisibility(GONE);
        mChartLayout.setVisibility(View.INVISIBLE);
        mChartLine.setVisibility(INVISIBLE);
        mChartLine.setDataSource(new ArrayList<ChartData>());
        mChartLine.reloadData();
        // performClick runs onClickTrendLayout with product already null, so the chart tab is
        // selected and loading shows; the next line shows loading again.
        priceTrendLayout.performClick();
        statePageView.show(StatePageView.State.loading);
        setPriceTrend(null);
        mTVCouponPrice.setText(null);
        // Both optional bottom buttons get weight 0 until coupon or market data arrives and
        // showBottom sets new weights.
        showBottomModel(mTVSameSimilar, false);
        showBottomModel(mCouponLayout, false);
        mRVProdust.scrollToPosition(0);
        mProductsAdapter.removeAllFooterView();
        mProductsAdapter.setNewData(new ArrayList<QWProduct>());
        setShowShare(null);//share
        Log.d(TAG, "onProductInit: setShowCollection");
        setShowCollection(null);//collection
    }

    @Override
    public void onProductInfo(Product product) {
        // Keeps a url set earlier by setUrl, taking the product's own url only when none was
        // given.
        if (url == null) {
            url = product.getUrl();
        }
        this.product = product;
        // Starts the image request whose result sets imageSuccess. Share and collection are drawn
        // now and drawn again when that request finishes.
        collectionPresenter.checkStateIfNeed(product);
        // The trend label shows the no-trend placeholder until price history arrives.
        setPriceTrend(null);
        loadProductImage(product.getImageUrl());
        setShowShare(product);//share
        Log.d(TAG, "onProductInfo: setShowCollection");
        setShowCollection(product);//collection
    }

    @Override
    public void onProductCoupon(Product product) {
        this.product = product;
        // The coupon message must carry a coupon, since its price is read without a null check.
        mTVCouponPrice.setText(getCouponPrice(product.getCoupon().price));
        setShowShare(product);//share
        Log.d(TAG, "onProductCoupon: setShowCollection");
        setShowCollection(product);//collection
        showBottom();
    }

    /**
     * A coupon takes precedence. When the product already has a coupon, the rebate message only
     * replaces the stored product and the coupon label stays.
     */
    private void onProductRebate(Product product) {
        this.product = product;
        if (this.product.getCoupon() != null) {
            return;
        } else {
            mTVCouponPrice.setText(getRebateString(product.getRebate().price));
            setShowShare(product);//share
            Log.d(TAG, "onProductRebate: setShowCollection");
            setShowCollection(product);//collection
            showBottom();
        }
    }

    @Override
    public void onProductPrice(Product product) {
        // Hides the state page first; the empty-history branch can show it again through
        // onProductError.
        statePageView.hide();
        this.product = product;
        // With no history, the empty history state is shown and a tab is chosen. A coupon with a
        // url, or a rebate, keeps the chart tab. Otherwise the list tab opens only when
        // same/similar products are already loaded.
        if (product.getPriceHistorys() == null || product.getPriceHistorys().isEmpty()) {
            onProductError(ProductUrlContract.State.PRODUCT_HISTORY_PRICE, new com.velladex.base.net.Error(1004, ""));
            if ((product.getCoupon() != null && product.getCoupon().url != null) || product.getRebate() != null) {
                priceTrendLayout.performClick();
            } else if (this.products == null || this.products.isEmpty()) {

            } else {
                mTVSameSimilar.performClick();
            }
        } else {
            mChartLayout.setVisibility(VISIBLE);
            mChartLine.setVisibility(VISIBLE);
            setPriceTrend(product.getPriceTrend());
            // Each chart point pairs a price entry with the promo entry at the same position, so
            // the promo list, when not empty, is read as parallel to the price list.
            List<ChartData> data = new ArrayList<>(product.getPriceHistorys().size());
            for (PriceHistory price : product.getPriceHistorys()) {
                PriceHistory prom = null;
                if (product.getPromoPriceHistories() != null && !product.getPromoPriceHistories().isEmpty()) {
                    prom = product.getPromoPriceHistories().get(product.getPriceHistorys().indexOf(price));
                }
                ChartData chartData = new ChartData(price, prom, product.getPromoHistories());
                data.add(chartData);
            }
            mChartLine.setDataSource(data);
            mChartLine.reloadData();
            // Starts the chart at the product's default index.
            mChartLine.setSelectedIndex(product.getIndexOfPriceHistoryShowDefault());
            setPomoInfo(product);

            // Must be set before checkProduct. If the image already loaded, this call adds the
            // product to history; otherwise the image success handler does it later.
            historyCompleted = true;
            if (checkProduct()) {
                if (historyPresenter != null) {
                    historyPresenter.checkCanAddHistory(product.getId());
                }
            }
            setShowShare(product);//share
            Log.d(TAG, "onProductPrice: setShowCollection");
            setShowCollection(product);//collection
            showBottom();
            // Selects the chart tab again, which hides the state page now that history exists.
            priceTrendLayout.performClick();
        }
    }

    /**
     * Splits the bottom bar by linear weight. A coupon with a url or a rebate gives trend 35 and
     * coupon 65. Otherwise, with products, trend 35, same/similar 36 and buy 29 add up to 100 when
     * history exists. Otherwise trend and buy get 1 each, or buy 0 without history.
     */
    private void showBottom() {
        if (product == null) {
            mHaveDataLayout.setVisibility(GONE);
            mTVNotData.setVisibility(VISIBLE);
        } else {
            mHaveDataLayout.setVisibility(VISIBLE);
            mTVNotData.setVisibility(GONE);
            // The coupon counts only when it has a url; a rebate counts whenever one is present.
            if ((product.getCoupon() != null && product.getCoupon().url != null) || product.getRebate() != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceTrendLayout.getLayoutParams();
                layoutParams.weight = 35;
                priceTrendLayout.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mCouponLayout.getLayoutParams();
                layoutParams.weight = 65;
                mCouponLayout.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mTVSameSimilar.getLayoutParams();
                layoutParams.weight = 0;
                mTVSameSimilar.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mTVBuy.getLayoutParams();
                layoutParams.weight = 0;
                mTVBuy.setLayoutParams(layoutParams);
            } else if (this.products != null && !this.products.isEmpty()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceTrendLayout.getLayoutParams();
                layoutParams.weight = 35;
                priceTrendLayout.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mTVSameSimilar.getLayoutParams();
                layoutParams.weight = 36;
                mTVSameSimilar.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mTVBuy.getLayoutParams();
                layoutParams.weight = getBuyWeight();
                mTVBuy.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mCouponLayout.getLayoutParams();
                layoutParams.weight = 0;
                mCouponLayout.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceTrendLayout.getLayoutParams();
                layoutParams.weight = 1;
                priceTrendLayout.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mTVBuy.getLayoutParams();
                layoutParams.weight = getBuyWeight();
                mTVBuy.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mCouponLayout.getLayoutParams();
                layoutParams.weight = 0;
                mCouponLayout.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) mTVSameSimilar.getLayoutParams();
                layoutParams.weight = 0;
                mTVSameSimilar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Buy weight is 0 without a product or history, 29 next to the same/similar button, and 1 when
     * it shares the bar only with the trend tab.
     */
    private int getBuyWeight() {
        if (product == null) {
            return 0;
        }
        if (product.getPriceHistorys() == null || product.getPriceHistorys().isEmpty())
            return 0;
        if (this.products != null && !this.products.isEmpty())
            return 29;
        return 1;
    }

    @Override
    public void onProductsSame(List<QWProduct> products, boolean auto) {
        this.products = products;
        if (this.products == null) {
            //此处非空判定，不管了
        } else if (this.products.contains(product)) {
            this.products.remove(product);
        }
        // Reads product without a null check, so the detail product must have arrived before
        // market results.
        if ((product.getCoupon() != null && product.getCoupon().url != null) || product.getRebate() != null) {

        } else {
            if (!this.products.isEmpty()) {
                // Label uses the first product's price minus its coupon price. For example, price
                // 100 with a coupon of 20 gives 80, with the "起" suffix when more than one product
                // remains.
                if (this.products.get(0).getCoupon() != null) {
                    mTVSameSimilar.setText(getSameString(this.products.get(0).getPrice() - this.products.get(0).getCoupon().price));
                } else {
                    mTVSameSimilar.setText(getSameString(this.products.get(0).getPrice()));
                }
            }
            // Counts the list passed in, which is the same object as the field after the removal
            // above.
            mTVProductsTitle.setText(String.format("为您找到%d个在售商品", products.size()));
            mProductsAdapter.setNewData(products);
            mProductsAdapter.removeAllFooterView();
            // Auto market messages pass true here, so the footer that opens the full detail page
            // is left off.
            if (!auto) {
                // Manual lookups get the footer that opens the full detail page.
                mProductsAdapter.addFooterView(footerView);
            }
        }
        showBottom();
        List<PriceHistory> priceHistories = product.getPriceHistorys();
        // Without price history there is no chart to show, so the list tab is selected.
        if (priceHistories == null || priceHistories.isEmpty()) {
            mTVSameSimilar.performClick();
        } else {

        }
    }

    @Override
    public void onProductsSimilars(List<QWProduct> products, boolean isErrorUrl) {
        this.products = products;
        if (this.products == null) {
            //此处集合非空判定，不管了
        } else if (this.products.contains(product)) {
            this.products.remove(product);
        }
        if ((product.getCoupon() != null && product.getCoupon().url != null) || product.getRebate() != null) {

        } else {
            if (!this.products.isEmpty()) {
                if (this.products.get(0).getCoupon() != null) {
                    mTVSameSimilar.setText(getSimilarString(this.products.get(0).getPrice() - this.products.get(0).getCoupon().price));
                } else {
                    mTVSameSimilar.setText(getSimilarString(this.products.get(0).getPrice()));
                }
            }
            mProductsAdapter.removeAllFooterView();
            // The title styles are set in both branches, because the same TextView is reused
            // across lookups and would otherwise keep the previous look.
            if (isErrorUrl) {
                mTVProductsTitle.setText("无法自动识别商品，请复制链接查询");
                mTVProductsTitle.setTextColor(Color.parseColor("#ffffff"));
                mTVProductsTitle.setBackgroundColor(Color.parseColor("#FFAE2E"));
                mTVProductsTitle.setTextSize(13);
                mTVProductsTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTVProductsTitle.setText(String.format("为您找到%d个在售商品", products.size()));
                mTVProductsTitle.setTextColor(Color.parseColor("#FFA000"));
                mTVProductsTitle.setBackgroundColor(Color.parseColor("#FFF9EC"));
                mTVProductsTitle.setTextSize(12);
                mTVProductsTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mProductsAdapter.addFooterView(footerView);
            }
            mProductsAdapter.setNewData(products);
        }
        showBottom();
        List<PriceHistory> priceHistories = product.getPriceHistorys();
        if (priceHistories == null || priceHistories.isEmpty()) {
            mTVSameSimilar.performClick();
        } else {

        }
    }

    @Override
    public void onProductError(ProductUrlContract.State state, com.velladex.base.net.Error error) {
        switch (state) {
            case PRODUCT_INFO:
                product = null;
                mHaveDataLayout.setVisibility(GONE);
                mTVNotData.setVisibility(VISIBLE);
                mTVPromoInfo.setText(null);
                mTVPromoInfo.setVisibility(GONE);
                statePageView.show(StatePageView.State.empty);
                statePageView.getEmptyPage().setPageBackground(Color.WHITE)
                        .imageView.setImageResource(R.mipmap.core_touch_ball_results_none);
                statePageView.getEmptyPage().text1.setText(productEmpty);
                statePageView.getEmptyPage().text1.setTextColor(Color.parseColor("#666666"));
                statePageView.getEmptyPage().text1.setTextSize(13);
                break;
            case PRODUCT_HISTORY_PRICE:
                // Marks history done and resets the trend label. The state page changes only while
                // the list layout is hidden, so a visible same/similar list is not covered.
                historyCompleted = true;
                setPriceTrend(null);
                if (mQWLayout.getVisibility() == GONE) {
                    if (isAuto) {
                        statePageView.show(StatePageView.State.auto_empty);
                        // Auto lookups get a page whose tap routes to the home screen with the
                        // copy-link flag, runs the 500 ms launch check for the home page, and
                        // closes the overlay.
                        statePageView.getAutoEmptyPag().setTitle("复制链接，打开 优选鸭APP 查询",8, 14, view -> {
                            if (view != null) {
                                if (AntiShake.check(view.getId())) {
                                    return;
                                }

                                GoRouter.getInstance().build("/bjg_main/home/new/act")
                                        .withBoolean("_copy_link_auto_open", true)
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                                .FLAG_ACTIVITY_SINGLE_TOP | Intent
                                                .FLAG_ACTIVITY_CLEAR_TOP)
                                        .go(getContext());

                                if (goHomeDisposable != null) {
                                    goHomeDisposable.dispose();
                                }
                                goHomeDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {

                                                IProxyToActivityService proxyActivityService = GoRouter.getInstance().getService(IProxyToActivityService.class, "/bjg_main/home/service");
                                                if (!proxyActivityService.isSuccess() && BackgroundActManager.getInstance().needPermission()) {
                                                    permissionDialog.attachToWindow("前往首页");
                                                    SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", false);
                                                } else {
                                                    proxyActivityService.finished();
                                                    SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", true);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        });
                                detachFromWindow(manager);
                            }
                        });
                    } else {
                        statePageView.show(StatePageView.State.empty);
                        statePageView.getEmptyPage().setPageBackground(Color.WHITE)
                                .imageView.setImageResource(R.mipmap.core_product_detail_empty);
                        statePageView.getEmptyPage().text1.setText(historyEmpty);
                        statePageView.getEmptyPage().text1.setTextColor(Color.parseColor("#666666"));
                        statePageView.getEmptyPage().text1.setTextSize(13);
                    }
                }
                // Lays the bottom bar out again, because without history getBuyWeight now returns
                // 0.
                showBottom();
                break;
        }
    }

    private ProductDetailProgressManager productDetailProgressManager;

    /**
     * @return true if product's price ,image, title, history is ready
     */
    private boolean checkProduct() {
        if (product == null) {
            return false;
        }

        if (!imageSuccess) {
            return false;
        }
        return (product.getPrice() != null && product.getPrice() > 0
                && product.getImageUrl() != null && !TextUtils.isEmpty(product.getTitle())
                && imageSuccess && product.getPriceHistorys() != null && !product.getPriceHistorys().isEmpty());
    }

    private Disposable imageLoading;
    private HistoryPresenter historyPresenter;

    /**
     * Requests the image url and ignores the body: any successful response counts as a loaded
     * image. The earlier request is disposed, so only the latest url can set imageSuccess.
     */
    private void loadProductImage(final String url) {
        // A null url clears the flag but still goes to the request below, whose result then
        // decides imageSuccess.
        if (url == null) {
            imageSuccess = false;
        }
        if (imageLoading != null) {
            imageLoading.dispose();
        }
        // A throwaway net helper provides the base url. Because the API uses @Url, a full image
        // url replaces that base.
        imageLoading = NetUtil.getInstance()
                .setNetHelper(new CommonNetHelper() {
                    @Override
                    public String getBaseUrl() {
                        return "https://app.shop.example/";
                    }
                })
                .create(API.class)
                .fromApi(url)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Share, collection and the history check all depend on imageSuccess, so
                        // they are run again here once it is true.
                        imageSuccess = true;
                        Log.d(TAG, "accept: success setShowCollection");
                        setShowCollection(product);//collection
                        setShowShare(product);//share
                        if (checkProduct()) {
                            if (historyPresenter != null) {
                                historyPresenter.checkCanAddHistory(product.getId());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only share and collection are refreshed; nothing is added to
                        // history.
                        imageSuccess = false;
                        Log.d(TAG, "accept: failure setShowCollection");
                        setShowCollection(product);//collection
                        setShowShare(product);//share

                    }
                });
    }

    /**
     * @param appId < 0 为手动复制链接，否则为自动比价
     */
    public void setAppId(int appId) {
        // For example, appId -1 gives fromType 1, and 0 or any positive id gives 5.
        if (appId < 0) {
            fromType = 1;
            LogUtil.d(TAG, "setAppId: 手动复制链接");
        } else {
            LogUtil.d(TAG, "setAppId: 自动比价");
            fromType = 5;
        }
    }

    /**
     * Set by setAuto and by market messages: true for the AUTO types, false for SELF and SIMILAR.
     * It picks the auto prompt in setPriceTrend and the auto empty page for missing history.
     */
    private boolean isAuto;

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    /**
     * isRegistered guards against double registration, since the constructor already registers
     * through initManagers.
     */
    public void registerEvent() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


    public void unRegisterEvent() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Formats with pattern "0.##", for example 79.5 stays "79.5" and 80.0 becomes "80". The "起"
     * suffix is added only when products has more than one entry, and products must not be null.
     */
    private String getSameString(Double price) {
        return String.format("同款%s元".concat(products.size() > 1 ? "起" : ""), GWDHelper.formatPriceNum(price, "0.##"));
    }

    private String getSimilarString(Double price) {
        return String.format("相似款%s元".concat(products.size() > 1 ? "起" : ""), GWDHelper.formatPriceNum(price, "0.##"));
    }

    private String getCouponPrice(Double price) {
        return GWDHelper.formatPriceNum(price, "¥0.##元优惠券");
    }

    /**
     * Market id 3 selects the shorter label; a missing product or market uses the other one.
     */
    private String getRebateString(Double price) {
        return String.format((product != null && product.getMarket() != null && product.getMarket().getId() == 3) ? "红包 ¥%s" : "专属红包 ¥%s", GWDHelper.formatPriceNum(price, "0.##"));
    }


    @Override
    public void onChartGroupItemClick(PriceTrend trend) {
        setPriceTrend(trend);
    }

    @Override
    public void onSelectIndex(int selectedIndex) {
        priceSelectedIndex = selectedIndex;
    }

    /**
     * Collected shows the selected icon and hides the tip. Not collected shows the default icon
     * and the tip.
     */
    private void isCollectioned(boolean collected) {
        mIVCollection.setImageResource(collected ? com.velladex.base.R.mipmap.base_like_selected : R.mipmap.core_like_default);
        mCollectionTipBackground.setVisibility(collected ? INVISIBLE : VISIBLE);
        mCollectionTip.setVisibility(collected ? INVISIBLE : VISIBLE);
    }

    /**
     * Builds the styled promo line. Bold orange covers the head. Sizes are 13 dp for characters
     * 0–2, 11 dp for character 3, then 17 dp for the whole-number part and 11 dp after the decimal
     * point. The head must be at least four characters. Example head "ABCD12.50": 13 dp on [0,3),
     * 11 dp on [3,4), 17 dp on "12" [4,6), 11 dp on ".50" [6,9).
     */
    private void setPomoInfo(Product product) {
        if (product.getPromoInfo() == null) {
            mTVPromoInfo.setVisibility(GONE);
            return;
        }
        mTVPromoInfo.setVisibility(product.getPromoInfo() == null ? GONE : VISIBLE);
        // The promo text is split on the literal "&nbsp;&nbsp;". The first segment is the styled
        // head; the rest are joined with no separator and shown in the smaller grey style.
        String[] promoInfos = product.getPromoInfo().split("&nbsp;&nbsp;");
        String head = Html.fromHtml(promoInfos[0]).toString();
        String promos = null;
        for (int i = 1; i < promoInfos.length; i++) {
            // promos starts as null, so the first concatenation yields text beginning with "null".
            // That text, and a null promos when there is only one segment, are removed by the
            // replace below.
            promos = promos + (Html.fromHtml(promoInfos[i]).toString() == null ? "" : Html.fromHtml(promoInfos[i]).toString());
        }

        // A space separates head and promos, and every "null" substring is then removed.
        String mllPromoInfo = (head + " " + promos).replace("null", "");

        SpannableString spannableString = new SpannableString(mllPromoInfo);
        AbsoluteSizeSpan headSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 13));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7800"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(headSpan, 0, head.substring(0, 3).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, head.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 0, head.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan rmb = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 11));
        spannableString.setSpan(rmb, head.substring(0, 3).length(), head.substring(0, 4).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 17));
        AbsoluteSizeSpan priceIntSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 11));
        String priceString = head.substring(4);
        int indexPoint = -1;
        if (priceString.contains(".")) {
            indexPoint = priceString.indexOf(".");
        }
        if (indexPoint > 0) {
            spannableString.setSpan(priceSpan, head.substring(0, 4).length(), head.substring(0, 4).length() + indexPoint, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(priceIntSpan, head.substring(0, 4).length() + indexPoint, head.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(priceSpan, head.substring(0, 4).length(), head.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        AbsoluteSizeSpan headSpecialSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 13));
        // Everything after the head, starting at the space, is 13 dp and greyish brown.
        spannableString.setSpan(headSpecialSpan, head.length(), mllPromoInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9C8B7B")), head.length(), mllPromoInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTVPromoInfo.setText(spannableString);
    }

    @Override
    public void onCollectionSuccess() {
        isCollectioned(true);
        toast.showToast("收藏成功", 1000);
        HashMap<String, String> map = new HashMap<>(2);
        map.put("position", "历史价格查询悬浮球");
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.CollectionModel.COLLECTION_SUCCESS, map);
    }

    @Override
    public void onCollectionError(int code, String msg) {
        if (code == -3) {
            toast.showToast("请重新登录", 1000);
            reLogin();
        } else {
            toast.showToast("收藏失败", 1000);
        }
    }

    private void reLogin() {
        UserManager.getInstance().delete();
        intoLogin();
    }

    @Override
    public void onCollectionState(boolean isCollection, String collectionId) {
        isCollectioned(isCollection);
    }

    @Override
    public void onCollectionStateError(int code, String msg) {
        if (code == 0) {
            if (SharedPreferenceUtil.getInstance(this.getContext()).getBoolean(IS_CLICK_COLLECT, false)) {
                if (collectionPresenter == null) {
                    collectionPresenter = new CollectionPresenter();
                    collectionPresenter.attachView(this);
                }
                collectionPresenter.toCollection(product);
                SharedPreferenceUtil.getInstance(this.getContext()).saveBoolean(IS_CLICK_COLLECT, false);
            }
        } else if (code == 1) {
            isCollectioned(true);//收藏
        }
    }

    @Override
    public void onCollectionCancle(boolean isSuccess) {
        isCollectioned(false);
        toast.showToast("取消收藏成功", 1000);

    }

    @Override
    public void onCollectionCancleError(int code, String msg) {
        if (code == -3) {
            toast.showToast("请重新登录", 1000);
            reLogin();
        } else {
            toast.showToast("取消收藏失败", 1000);
        }
    }

    /**
     * Needs a loaded product. A coupon opens the coupon flow and otherwise the rebate flow. Unlike
     * onProductLink, the proxy activity is finished only when no permission dialog is needed.
     */
    public void onClickCouponReceive(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        int type;
        if (product.getCoupon() != null) {
            type = CoreProxyActivity.COUPON;
        } else {
            type = CoreProxyActivity.REBATE;
        }
        Intent intent = new Intent(getContext(), CoreProxyActivity.class);
        intent.putExtra("_product_item", product);
        intent.putExtra("_proxy_type", type);
        intent.putExtra("_from_type", fromType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

        if (receiveCoupon != null) {
            receiveCoupon.dispose();
        }
        receiveCoupon = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (BackgroundActManager.getInstance().needPermission(CoreProxyActivity.instance)) {
                            // The dialog title names the action the user was trying to take,
                            // coupon or rebate.
                            permissionDialog.attachToWindow(type == CoreProxyActivity.COUPON ? "领取优惠券" : "领取专属红包");
                            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", false);
                        } else {
                            if (CoreProxyActivity.instance != null) {
                                CoreProxyActivity.instance.finish();
                                CoreProxyActivity.instance = null;
                                SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission", true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        resetClipData();
        HashMap<String, String> params = new HashMap<>();
        if (fromType == 1) {
            params.put("position", "悬浮球");
        } else {
            params.put("position", "来自全自动比价");
        }
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_COUPON, params);

        detachFromWindow(manager);
    }

    /**
     * Buys the detail product itself, so selectedType is 0. The link opens with the product's own
     * url after the posi is set from fromType.
     */
    public void onClickBuyProduct(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        selectProduct = product;
        selectedType = 0;
        HashMap<String, String> params = new HashMap<>();
        if (fromType == 1) {
            params.put("position", "悬浮球");
        } else {
            params.put("position", "来自全自动比价");
        }
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_BUY, params);

        switch (fromType) {
            case 1:
                linkProvider.setPosi("float");
                break;
            case 5:
                linkProvider.setPosi("auto");
                break;
        }
        onProductLink(product.getUrl());
    }

    @Override
    public void onPaused() {
        detachFromWindow(manager);
    }


    @Override
    public void onFinish() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onClickCancle() {
        SharedPreferenceUtil.getInstance(this.getContext()).saveBoolean("_need_permission", false);
    }

    @Override
    public void onClickApply() {
        SharedPreferenceUtil.getInstance(this.getContext()).saveBoolean("_need_permission", true);
        if (!AUtil.isBackToFont(getContext())) {
            Log.e(TAG, "onClickApply: cannot back to front");


            GoRouter.getInstance().build("/bjg_main/home/new/act").withBoolean("_need_permission", true).go(getContext());
        }
        if (delayDispose != null) {
            delayDispose.dispose();
        }
        delayDispose = Observable.timer(80, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    boolean currentForeground = AUtil.isForeground(getContext());
                    if (!currentForeground) {
                        //仍不在前台，提示开启后台弹出权限
                        Toast.makeText(getContext(), "为了方便您正常领券与购买，请在设置中允许【后台弹出权限】", Toast.LENGTH_LONG).show();
                    }
                });
        detachFromWindow(manager);
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the handlers can touch views
     * directly. Unknown domains are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductDetails(ProductMessage msg) {
        if (msg.domain.equals("_com.velberio.app.detail.ProductUrlModel.init.success")) {
            onProductInit();
        } else if (msg.domain.equals("_com.velberio.app.detail.ProductUrlModel.info.success")) {
            onProductInfo((Product) msg.obj);
        } else if (msg.domain.equals("_com.velberio.app.detail.ProductUrlModel.coupon.success")) {
            onProductCoupon((Product) msg.obj);
        } else if (msg.domain.equals("_com.velberio.app.detail.ProductUrlModel.price_history.success")) {
            onProductPrice((Product) msg.obj);
        } else if (msg.domain.equals("_com.velberio.app.detail.ProductUrlModel.market.success")) {
            URLProductModel.MarketProductMessage productMsg = (URLProductModel.MarketProductMessage) msg.obj;

            // SELF and AUTO_SELF set type SAME, SIMILAR and AUTO_SIMIlAR set type SIMILAR, and the
            // AUTO variants also set isAuto before the list handler runs.
            switch (productMsg.type) {
                case SELF:
                    type = SAME;
                    isAuto = false;
                    onProductsSame(productMsg.products, false);
                    break;
                case SIMILAR:
                    type = SIMILAR;
                    isAuto = false;
                    onProductsSimilars(productMsg.products, false);
                    break;
                case AUTO_SELF:
                    type = SAME;
                    isAuto = true;
                    onProductsSame(productMsg.products, true);
                    break;
                case AUTO_SIMIlAR:
                    type = SIMILAR;
                    isAuto = true;
                    onProductsSimilars(productMsg.products, true);
                    break;
            }


        } else if (msg.domain.equals("_com.velberio.app.detail.ProductUrlModel.error")) {
            URLProductModel.ProductModelError modelError = (URLProductModel.ProductModelError) msg.obj;
            onProductError(modelError.state, modelError.error);
        } else if (msg.domain.equals("_com.velberio.app.detail.ProductUrlModel.progress")) {
            // A progress message only lays the bottom bar out again.
            showBottom();
        } else if (msg.domain.equals("_com.velberio.app.detail.ProductUrlModel.rebate.success")) {
            onProductRebate((Product) msg.obj);
        }
    }

    /**
     * Pairs the crash tag with the product, which may be null, for the sticky posts made before
     * leaving the overlay.
     */
    private class ProductCrashMessage {
        public String tag;
        public Product product;

        public ProductCrashMessage(String tag, Product product) {
            this.tag = tag;
            this.product = product;
        }
    }

    /**
     * Hides and disables share without a product. Otherwise visibility follows checkProductShare
     * and clickability follows checkProductCollection.
     */
    public void setShowShare(Product product) {//share
        if (product == null) {
            mIVShare.setVisibility(INVISIBLE);
            mIVShare.setClickable(false);
            return;
        }
        mIVShare.setVisibility(checkProductShare(product) ? VISIBLE : INVISIBLE);
        mIVShare.setClickable(checkProductCollection(product));
    }

    /**
     * 收藏的显示逻辑：已被收藏时显示收藏按钮并隐藏提示；
     * 未被收藏时，按钮与提示是否显示由 checkProductCollection(product) 决定；
     * 按钮是否可点击由 checkProductCollection(product) 决定
     *
     * @param product
     */
    public void setShowCollection(Product product) {//collection
        Log.d(TAG, "setShowCollection: ----------------------------start");
        if (product == null) {
            Log.d(TAG, "setShowCollection: product == null");
            mIVCollection.setVisibility(INVISIBLE);
            mIVCollection.setClickable(false);
            mCollectionTip.setVisibility(GONE);
            mCollectionTipBackground.setVisibility(GONE);
            return;
        }

        // Once collected, the icon stays visible regardless of data completeness and the tip is
        // hidden.
        if (collectionPresenter.isCollected()) {
            Log.d(TAG, "setShowCollection: product is collected");
            mIVCollection.setVisibility(VISIBLE);
            mCollectionTipBackground.setVisibility(GONE);
            mCollectionTip.setVisibility(GONE);
        } else {
            Log.d(TAG, "setShowCollection: product is uncollected and clickable == " + checkProductCollection(product));

            mIVCollection.setVisibility(checkProductCollection(product) ? VISIBLE : INVISIBLE);
            mCollectionTipBackground.setVisibility(checkProductCollection(product) ? VISIBLE : GONE);
            mCollectionTip.setVisibility(checkProductCollection(product) ? VISIBLE : GONE);

        }
        // Whether collected or not, the icon can be tapped only when the product passes
        // checkProductCollection.
        mIVCollection.setClickable(checkProductCollection(product));
        Log.d(TAG, "setShowCollection: ----------------------------end");
    }

    /**
     * Same rule as checkProduct: a positive price, an image url, a loaded image, a title and at
     * least one history entry.
     */
    private boolean checkProductShare(Product product) {
        //分享商品
        if (product == null) {
            return false;
        }
        return (product.getPrice() != null && product.getPrice() > 0
                && product.getImageUrl() != null && imageSuccess
                && !TextUtils.isEmpty(product.getTitle()) && product.getPriceHistorys() != null && !product.getPriceHistorys().isEmpty());
    }

    /**
     * Looser than sharing: a positive price, a non-empty title and at least one history entry,
     * with no image requirement.
     */
    private boolean checkProductCollection(Product product) {
        //收藏商品
        if (product == null) {
            return false;
        }
        return (product.getPrice() != null && product.getPrice() > 0
                && !TextUtils.isEmpty(product.getTitle()) && product.getPriceHistorys() != null && !product.getPriceHistorys().isEmpty());
    }

    private OnProductDetailLayoutListener onProductDetailLayoutListener;

    public void setOnProductDetailLayoutListener(OnProductDetailLayoutListener onProductDetailLayoutListener) {
        this.onProductDetailLayoutListener = onProductDetailLayoutListener;
    }

    /**
     * Called from detachFromWindow each time the overlay is really removed.
     */
    public interface OnProductDetailLayoutListener {
        void onDismiss();
    }

    private interface API {
        @GET
        Observable<String> fromApi(@Url String url);
    }
}
