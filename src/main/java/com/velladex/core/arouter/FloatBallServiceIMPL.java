/*
 * Reacts to callbacks about product detail pages in other apps and drives the floating ball and
 * AutoModel uploads. productId works as a latch: only the first found or not-found result per
 * detail session is handled. The latch is cleared when the app goes to the background, or 500 ms
 * after the detail page closes. marketId is remembered from detail-show, foreground, background
 * and close callbacks, then passed to CoreFloatManager and the uploads. CoreUtil's shared state
 * gates the work: CLIP skips auto handling, AUTO and NONE proceed and set AUTO, and close resets
 * it to NONE.
 */
package com.velladex.core.arouter;

import android.content.Context;
import android.util.Log;

import com.velberio.arouter.service.IFloatBallService;
import com.velladex.base.model.Product;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.core.ball.CoreFloatManager;
import com.velladex.core.model.AutoModel;
import com.velladex.core.util.CoreUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class FloatBallServiceIMPL implements IFloatBallService {

    /**
     * Sentinel stored in productId after a not-found result, so the latch stays closed even though
     * there is no real id.
     */
    private final String NONE = "none";

    private static final String TAG = "FloatBallServiceIMPL";

    /**
     * null means no result has been handled yet in the current session; otherwise it holds the
     * found id or NONE.
     */
    private String productId = null;

    private boolean showAutoDemo;

    private boolean isDetailShow;

    /**
     * Last market id reported by the host callbacks; the uploads send it as a string.
     */
    private int marketId;

    public FloatBallServiceIMPL() {
    }

    @Override
    public void onShowProductDetail(Object product) {
        Log.d(TAG, "onShowProductDetail: product info");
        Context context = AppManager.shared().sharedContext();
        CoreFloatManager.Companion.getInstance(context).reShowProductDetail((Product) product);
    }

    @Override
    public void onProductFound(String id) {
        Log.d(TAG, "onProductFound: ========================================");
        if (productId != null) {
            return;
        }
        Log.d(TAG, "onProductFound: is auto product found " + id);
        // The latch is set before the state check, so even in CLIP state later found and not-found
        // calls are ignored until productId is reset.
        this.productId = id;
        switch (CoreUtil.getInstance().getState()) {
            case CLIP:
                Log.d(TAG, "onProductFound: found this product,but is clip");
                return;
            case AUTO:
            case NONE:
                Context context = AppManager.shared().sharedContext();
                CoreUtil.getInstance().setState(CoreUtil.State.AUTO);
                // Order matters: the app id is set and the old product cleared before the attach
                // report and the new product request, and the found report comes last.
                CoreFloatManager.Companion.getInstance(context).setAppId(marketId);
                CoreFloatManager.Companion.getInstance(context).clearProduct();
                AutoModel.getInstance().uploadAttachDetail(String.valueOf(marketId));
                CoreFloatManager.Companion.getInstance(context).requestProduct(id, true);
                AutoModel.getInstance().uploadFound(id, String.valueOf(marketId));
                break;
        }
    }

    @Override
    public void onProductNotFound(String url) {
        Log.d(TAG, "onProductNotFound: the product not fount");
        if (productId != null) {
            return;
        }
        // Closing the latch with NONE blocks a later onProductFound for the same session.
        productId = NONE;
        // Unlike onProductFound, this sets AUTO without checking for CLIP state.
        CoreUtil.getInstance().setState(CoreUtil.State.AUTO);
        Context context = AppManager.shared().sharedContext();
        CoreFloatManager.Companion.getInstance(context).noticeProductNotFound(url);
        CoreFloatManager.Companion.getInstance(context).setAppId(marketId);
        AutoModel.getInstance().uploadNotFound(String.valueOf(marketId));
    }

    @Override
    public void onProductDetailShow(int id) {
        Log.d(TAG, "onProductFound: ==============Show==========================");
        Context context = AppManager.shared().sharedContext();
        // The auto demo is hidden before the state check, so it is hidden even in CLIP state.
        CoreFloatManager.Companion.getInstance(context).hideAutoDemo();
        switch (CoreUtil.getInstance().getState()) {
            case CLIP:
                Log.d(TAG, "onProductDetailShow: product detail page is show,but is clip");
                return;
            case AUTO:
            case NONE:
                // A detail page shown again after a result is already latched is ignored until the
                // latch resets.
                if (productId != null) {
                    return;
                }
                Log.d(TAG, "onProductDetailShow: product detail page is show " + id);
                isDetailShow = true;
                // Stored here so a following onProductFound or onProductNotFound uploads with this
                // market's id.
                marketId = id;
                CoreUtil.getInstance().setState(CoreUtil.State.AUTO);
                HashMap<String, String> map = new HashMap<>(2);
                // Position label sent with the analytics event for a successfully checked product.
                map.put("position", "来自全自动比价");
                BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_CHECKED_SUCCESS, map);
                CoreFloatManager.Companion.getInstance(context).setAppId(id);
                CoreFloatManager.Companion.getInstance(context).clearProduct();
                AutoModel.getInstance().uploadAttachDetail(String.valueOf(id));
                CoreFloatManager.Companion.getInstance(context).startRotate();
                break;
        }
    }

    @Override
    public void onProductDetailClose(int marketId) {
        Log.d(TAG, "onProductFound: ==================Close======================");
        // Resetting to NONE lets the next detail-show or found callback proceed.
        CoreUtil.getInstance().setState(CoreUtil.State.NONE);
        Log.d(TAG, "onProductDetailClose: product detail page is close " + marketId);
        this.marketId = marketId;
        Context context = AppManager.shared().sharedContext();
        CoreFloatManager.Companion.getInstance(context).clearProduct();
        CoreFloatManager.Companion.getInstance(context).resetAppId();
        CoreFloatManager.Companion.getInstance(context).stopLoad();
        AutoModel.getInstance().uploadDetachDetail(String.valueOf(marketId));
        // The latch reopens only after the delay, so found or not-found callbacks that arrive
        // within 500 ms of the close are still dropped.
        closeDetail();
    }

    /**
     * Emits once after 500 ms and then clears productId; errors are swallowed by the empty
     * consumer.
     */
    private Disposable closeDetail() {
        return Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        productId = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void onAppEnterForeground(int marketId) {
        Log.d(TAG, "onAppEnterForeground: is run app id " + marketId);
        this.marketId = marketId;
        // The demo flag, set by showAutoDemo, is cleared on foreground only when no detail page
        // has been shown.
        if (!isDetailShow && showAutoDemo) {
            showAutoDemo = false;
        }
    }

    @Override
    public void onAppEnterBackground(int marketId) {
        // Going to the background reopens the latch at once, with no delay, and forgets that a
        // detail page was shown.
        productId = null;
        Log.d(TAG, "onAppEnterBackground: is destory app id " + marketId);
        isDetailShow = false;
        this.marketId = marketId;
        CoreFloatManager.Companion.getInstance(AppManager.shared().sharedContext()).stopLoad();
        CoreFloatManager.Companion.getInstance(AppManager.shared().sharedContext()).hideAutoDemo();
    }

    @Override
    public void showAutoDemo() {
        showAutoDemo = true;
        CoreFloatManager.Companion.getInstance(AppManager.shared().sharedContext()).showAutoDemo();
    }

    @Override
    public void init() {

    }
}
