/*
 * Turns a product, coupon, rebate or promo link into an outgoing jump. It picks a pid from the
 * product state and market, plus a position string and a p tag, asks TransformUrlProvider or
 * IProductService to convert the URL, and opens the result through RouteUtils. Conversion answers
 * arrive in WeakTransformUrl, which prefers a deeplink an app can open, falls back to the original
 * URL when conversion returns nothing, and reports to an optional OnJumpCallback. buy hands a
 * product that has a rebate but no coupon over to rebate. The class is a lazily created,
 * double-checked singleton with no state of its own.
 */
package com.telriro.detail.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.common.PidManager;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.model.Rebate;
import com.velladex.base.provider.IProductService;
import com.velladex.base.util.RouteUtils;
import com.telriro.detail.interfaces.IProductDetailManager;
import com.wyjson.router.GoRouter;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuyManager {
    public interface OnJumpCallback {
        void onJumpGetDone(String pid, String url, Exception e);
    }

    private static final String TAG = "BuyManager";

    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread sees a
     * partly built instance.
     */
    private static volatile BuyManager manager;

    public static BuyManager getInstance() {
        if (null == manager) {
            synchronized (BuyManager.class) {
                if (null == manager) {
                    manager = new BuyManager();
                }
            }
        }
        return manager;
    }


    /**
     * Maps the numeric fromType to a position string: 6, 7 and 8 share "search" with 4, and any
     * other value gives null. The ProductFrom ids are not these numbers; for example, fromType 4
     * yields SEARCH, whose id is 7.
     */
    private String getFrom(int fromType) {
        String from = null;
        switch (fromType) {
            case 0:
                from = ProductFrom.DEFAULT.getFrom();
                break;
            case 1:
                from = ProductFrom.FLOAT.getFrom();
                break;
            case 2:
                from = ProductFrom.HISTORY.getFrom();
                break;
            case 3:
                from = ProductFrom.COLLECTION.getFrom();
                break;
            case 4:
                from = ProductFrom.SEARCH.getFrom();
                break;
            case 5:
                from = ProductFrom.AUTO.getFrom();
                break;
            case 6:
            case 7:
            case 8:
                from = ProductFrom.SEARCH.getFrom();
                break;
        }
        return from;
    }

    private void buyByPID(Activity activity, String url, int marketId, String pid) {
        // marketId is not used; the URL is passed as both the target and its fallback.
        RouteUtils.openUrl(activity, url, url, pid);
    }

    public void buy(Activity activity, Product product, IProductDetailManager.ProductState state, String p, int fromType, String from) {
        buy(activity, product, state, p, fromType, from, null);
    }

    public void buy(Activity activity, Product product, IProductDetailManager.ProductState state, String p, int fromType, String from, OnJumpCallback callback) {
        if (null == product) {
            return;
        }

        // A product with a rebate but no coupon leaves the normal flow, and the callback is not
        // called on that path.
        if (product.getCoupon() == null && product.getRebate() != null) {
            rebate(activity, product, state, fromType);
            return;
        }
        String url = product.getUrl();
        // Defaults to 0 when the market or its id is missing.
        int marketId = product.getMarket() != null && product.getMarket().getId() != null ? product.getMarket().getId() : 0;
        String pid = getPid(state, false, product.getMarket(), fromType);

        // An explicit from wins; otherwise, for example, fromType 1 gives "float".
        String positionId = from != null ? from : getFrom(fromType);
        // An explicit p wins; otherwise the state picks the tag, for example SAME gives "same_dp".
        String _p = p != null ? p : pFromState(state).getP();

        Log.d(TAG, "buy: " + String.format("transformUrl _p=%s,_posi=%s,pid=%s,url=%s,from=%s", _p, positionId, pid, url, PidManager.FromType.getFromTypeString(fromType)));
        // openDirect is false here, so WeakTransformUrl opens links without forcing the mobile
        // browser.
        TransformUrlProvider.getInstance().get(product.getId(), url, marketId, _p, positionId, pid, new WeakTransformUrl(activity, callback, url, false));
    }

    /**
     * Same flow as the overload above, except that openDirect is passed on as the flag for opening
     * in the mobile browser.
     */
    public void buy(Activity activity, Product product, IProductDetailManager.ProductState state, String p, int fromType, String from, boolean openDirect, OnJumpCallback callback) {
        if (null == product) {
            return;
        }

        if (product.getCoupon() == null && product.getRebate() != null) {
            rebate(activity, product, state, fromType);
            return;
        }
        String url = product.getUrl();
        int marketId = product.getMarket() != null && product.getMarket().getId() != null ? product.getMarket().getId() : 0;
        String pid = getPid(state, false, product.getMarket(), fromType);

        String positionId = from != null ? from : getFrom(fromType);
        String _p = p != null ? p : pFromState(state).getP();

        Log.d(TAG, "buy: " + String.format("transformUrl _p=%s,_posi=%s,pid=%s,url=%s,from=%s", _p, positionId, pid, url, PidManager.FromType.getFromTypeString(fromType)));
        TransformUrlProvider.getInstance().get(product.getId(), url, marketId, _p, positionId, pid, new WeakTransformUrl(activity, callback, url, openDirect));
    }

    public void promo(Activity activity, String marketIds, String productId, String url, String p, String from) {
        Integer marketId = null;
        boolean isTaoBao = false;
        if (!TextUtils.isEmpty(marketIds)) {
            // Matches only when the whole string is exactly "3"; values such as "3,4" or "13" fall
            // through to opening the URL directly.
            Pattern pattern = Pattern.compile("(^3$)");
            Matcher matcher = pattern.matcher(marketIds);
            if (matcher.find()) {
                isTaoBao = true;
            }
        }
        if (isTaoBao) {
            // Here marketIds is known to be "3", so marketId becomes 3, and the conversion request
            // carries no pid.
            marketId = marketIds != null ? Integer.parseInt(marketIds) : 0;
            String pid = null;

            TransformUrlProvider.getInstance().get(productId, url, marketId, p, from, pid, new WeakTransformUrl(activity, null, url, false));
        } else {
            RouteUtils.openUrl(activity, url, url, null);
        }
    }

    public void coupon(final Activity activity, final Product product, String p, String from, IProductDetailManager.ProductState state, int fromType) {
        String url = product.getUrl();

        Coupon coupon = product.getCoupon();
        boolean directly = true;
        // Coupons marked needTransform are converted through IProductService; any other coupon, or
        // none, goes through TransformUrlProvider or is opened directly.
        if (coupon != null && coupon.needTransform) {
            String _p = p == null ? pFromState(state).getP() : p;
            IProductService productService = GoRouter.getInstance().getService(IProductService.class);
            productService.transformUrl(product.getId(), coupon.url, _p, from, new IProductService.OnTransformUrlCallback() {
                @Override
                public void onTransformUrlGetDone(IProductService.RedirectNetResult result, Exception e) {
                    Market market = product.getMarket();
                    int marketId = market == null || market.getId() == null ? 0 : market.getId().intValue();

                    // A null result opens the raw coupon URL with no pid; otherwise the converted
                    // link and its pid are used.
                    String url = result == null ? coupon.url : result.link;
                    String pid = result == null ? null : result._pid;

                    BuyManager.getInstance().buyByPID(activity, url, marketId, pid);
                }
            });
        } else {
            // The coupon URL wins when present; otherwise the product URL is used.
            String urlFinal = (null != coupon && null != product.getCoupon().url) ? coupon.url : url;

            int marketId = product.getMarket() != null && product.getMarket().getId() != null ? product.getMarket().getId() : 0;
            // A non-empty pid carried by the coupon is used as is; otherwise one is derived with
            // directly set to true.
            String pid = (coupon == null || coupon._pid == null || coupon._pid.isEmpty()) ?
                    getPid(state, directly, product.getMarket(), fromType) : coupon._pid;
            Log.d(TAG, "coupon: " + String.format("url=%s,pid=%s,coupon_pid(maybe null)=%s,from=%s", urlFinal, pid, coupon != null ? coupon._pid : null, PidManager.FromType.getFromTypeString(fromType)));
            // needTransformApi reports whether it took over the jump through WeakTransformUrl;
            // when it returns false, the URL is opened here instead.
            boolean goApi = TransformUrlProvider.getInstance().needTransformApi(urlFinal, product.getUrl(), marketId, pid, new WeakTransformUrl(activity, null, urlFinal, false));
            if (!goApi) {
                BuyManager.getInstance().buyByPID(activity, urlFinal, marketId, pid);
            }
        }
    }

    public void rebate(Activity activity, Product product, IProductDetailManager.ProductState state, int fromType) {
        String url = product.getUrl();
        Rebate rebate = product.getRebate();
        boolean directly = false;

        int marketId = product.getMarket() != null && product.getMarket().getId() != null ? product.getMarket().getId() : 0;
        String pid = getPid(state, directly, product.getMarket(), fromType);

        // A rebate URL with _api true is converted asynchronously and the method returns. With
        // _api null or false, the rebate URL replaces the product URL and is opened directly.
        if (rebate != null && rebate.url != null) {
            if (null != rebate._api && rebate._api) {
                TransformUrlProvider.getInstance().getApi(rebate.url, product.getUrl(), marketId, pid, new WeakTransformUrl(activity, null, rebate.url, false));

                return;
            }
            url = rebate.url;
        }
        Log.d(TAG, "rebate: direct url: " + url);
        // The direct path opens without a pid; the pid computed above is used only for the API
        // conversion.
        BuyManager.getInstance().buyByPID(activity, url, marketId, null);
    }

    /**
     * Each state listed here maps to one PidManager lookup; any other state gives a null pid.
     */
    private String getPid(IProductDetailManager.ProductState state, boolean directly, Market market, int fromType) {
        switch (state) {
            case SELF:
                return PidManager.getCurrentProductPID(market, directly, fromType);
            case SAME:
                return PidManager.getSameProductPID(market, fromType);
            case SIMILAR:
                return PidManager.getSimilarProductPID(market, fromType);
            case TB_SIMILAR:
                return PidManager.getTBSimilarProductPID(market, fromType);
            case SELF_BACK_APP:
                return PidManager.getCurrentBackAppPID(market);
            default:
                break;
        }
        return null;
    }

    /**
     * Holds the Activity and the callback weakly, so a pending conversion does not keep them
     * reachable. If the Activity has been collected when an answer arrives, nothing opens and the
     * callback is not called.
     */
    private static class WeakTransformUrl implements TransformUrlProvider.OnTransformGet {
        private WeakReference<Activity> weakActivity;
        private WeakReference<OnJumpCallback> weakCallback;
        private String url;
        private boolean openWithMobileBrowser;

        public WeakTransformUrl(Activity activity, OnJumpCallback callback, String url, boolean openWithMobileBrowser) {
            weakActivity = new WeakReference<>(activity);
            weakCallback = new WeakReference<>(callback);
            this.url = url;
            this.openWithMobileBrowser = openWithMobileBrowser;
        }

        /**
         * With this constructor the callback reference and url stay null, which is why the
         * callbacks below check weakCallback for null.
         */
        public WeakTransformUrl(Activity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onTransformUrl(IProductService.RedirectNetResult result, String pid, Exception e) {
            if (weakActivity.get() != null) {
                if (result != null) {
                    String url = result.link;
                    String deeplink = result.deeplink;
                    String wxAppId = result.getWXAppId();
                    String wxAppPath = result.getWXAppPath();
                    String wxAppName = result.getWXAppName();
                    // A deeplink is opened directly only if RouteUtils can open it. Otherwise the
                    // web link is opened, with the deeplink, the WXApp id, path and name, and the
                    // pid passed along.
                    if (null != deeplink) { //先尝试app跳转
                        if (RouteUtils.canOpenUrl(weakActivity.get(), deeplink)) {
                            RouteUtils.openDeeplink(weakActivity.get(), deeplink);
                        } else {
                            RouteUtils.openUrl(weakActivity.get(), url, deeplink, wxAppId, wxAppPath, wxAppName, pid, openWithMobileBrowser);
                        }
                    } else {
                        RouteUtils.openUrl(weakActivity.get(), url, url, wxAppId, wxAppPath, wxAppName, pid, openWithMobileBrowser);
                    }
                } else {
                    //转链接口调用失败的情况需要跳转到原url
                    RouteUtils.openUrl(weakActivity.get(), url, url, pid);
                }
                // Here url is the field, not the converted link declared inside the if block, so
                // the callback receives the URL originally passed in, together with the pid.
                if (weakCallback != null && weakCallback.get() != null) {
                    weakCallback.get().onJumpGetDone(pid, url, null);
                }
            }
        }

        @Override
        public void onTransformUrl(String url, int marketId, String pid) {
            // The url parameter shadows the field, so both the opened page and the callback use
            // the converted URL.
            if (weakActivity.get() != null) {
                Log.d(TAG, "onTransformUrl: " + String.format("转链后: url=%s,markId:%d,pid=%s", url, marketId, pid));
                RouteUtils.openUrl(weakActivity.get(), url, url, pid);
                if (weakCallback != null && weakCallback.get() != null) {
                    weakCallback.get().onJumpGetDone(pid, url, null);
                }
            }
        }

    }


    /**
     * Each tag string is what buy and coupon send as p when the caller gives none; the numeric id
     * is only stored.
     */
    public enum ProductP {
        CURRENT_URL(1, "current_url"),
        CURRENT_COUPON(2, "current_coupon"),
        SAME_DP(3, "same_dp"),
        SAME_DP_COUPON(4, "same_dp_coupon"),
        SIMILAR_DP(5, "similar_dp"),
        SIMILAR_DP_COUPON(6, "similar_dp_coupon"),
        CURRENT_URL_BACK_APP(7, "back"),
        Same_Image_List_DP(8, "image_dp"),
        Same_Image_Current_URL_DP(9, "current_url_img");

        private int id;
        private String p;

        ProductP(int id, String p) {
            this.id = id;
            this.p = p;

        }

        public String getP() {
            return p;
        }
    }


    /**
     * The string is the position value buy sends when no explicit from is given; the id does not
     * follow getFrom's fromType numbering.
     */
    public enum ProductFrom {
        DEFAULT(0, "default"),
        SEARCH(7, "search"),
        COLLECTION(3, "collect"),
        FLOAT(1, "float"),
        AUTO(5, "auto"),
        HISTORY(2, "history");

        private int id;
        private String from;

        ProductFrom(int id, String from) {
            this.id = id;
            this.from = from;
        }

        public int getId() {
            return id;
        }

        public String getFrom() {
            return from;
        }
    }

    /**
     * Returns null for a null state. SIMILAR and TB_SIMILAR share SIMILAR_DP, and the coupon tags
     * are never chosen here.
     */
    private ProductP pFromState(IProductDetailManager.ProductState state) {
        if (state == null) {
            return null;
        }
        switch (state) {
            case SELF:
                return ProductP.CURRENT_URL;

            case SAME:
                return ProductP.SAME_DP;
            case TB_SIMILAR:
            case SIMILAR:
                return ProductP.SIMILAR_DP;
            case SELF_BACK_APP:
                return ProductP.CURRENT_URL_BACK_APP;
            case SameImageListProduct:
                return ProductP.Same_Image_List_DP;
            case SameImageCurrentUrl:
                return ProductP.Same_Image_Current_URL_DP;
        }
        return null;
    }

}
