/*
 * Loads the user's browsing history. Product records stored through ProductManager are sent by
 * dp_id to the history API, and each returned item overwrites fields on its matching local record.
 * loadData resets paging and loadMore fetches the next page of ten local records; results are
 * grouped by calendar day against the last item of the previous page. page, preProduct,
 * hasMoreItem and isEmpty carry that state between calls, so loadData must run before loadMore.
 * historyList instead sends every local record in chunks of twenty, and two further calls check
 * whether a dp_id may be added and look up its market.
 */
package com.velberio.app.user.model;

import com.velberio.app.net.BaseJsonResopnse;
import com.velberio.app.net.UserNetHelper;
import com.velberio.app.user.api.HistoryApi;
import com.velberio.app.user.contract.IHistoryContract;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.db.ProductManager;
import com.velladex.base.model.Market;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryModel implements IHistoryContract.Model, IHistoryContract.MarketModel {

    /**
     * Subscription of the latest check; it is disposed before a new check starts, so an earlier
     * check still waiting for its response does not call back.
     */
    private Disposable checkDisposable;
    private static final String TAG = "HistoryModel";

    /**
     * Number of local pages requested so far. requestProducts raises it before reading and lowers
     * it again on each failure, so after one successful loadData it is 1.
     */
    private int page;
    private int pageSize = 10;

    /**
     * Last item delivered by the previous page. setGroups uses it to decide whether the next
     * page's first item opens a new day, and loadData clears it.
     */
    private ProductBean preProduct;

    /**
     * Set when nothing can be shown, either because a local page is empty or because the first
     * page fails. A page that yields items clears it.
     */
    private boolean isEmpty;
    private boolean hasMoreItem;

    @Override
    public void checkCanAddHistory(String dpId, IHistoryContract.ICheckHistory iCheckHistory) {

        if (checkDisposable != null) {
            checkDisposable.dispose();
        }

        HashMap<String, String> params = new HashMap<>(2);
        params.put("dp_id", dpId);
        checkDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(HistoryApi.class)
                .checkHistory(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        Type type = new TypeToken<CheckResponse>() {
                        }.getType();
                        CheckResponse data = GsonManager.getGson().fromJson(json, type);

                        if (data == null) {
                            throw new ApiException(1004, "获取失败");
                        }

                        if (data.code == null) {
                            throw new ApiException(1004, "获取失败");
                        }

                        // Only a code of 1 allows adding; any other code and the error handler
                        // both report false.
                        if (data.code == 1) {
                            iCheckHistory.onCanAddHistory(true);
                        } else {
                            iCheckHistory.onCanAddHistory(false);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        iCheckHistory.onCanAddHistory(false);

                    }
                });

    }

    @Override
    public void historyList(IHistoryContract.IHistoryList iHistoryList) {

        //如果本地为空，则不要请求网络
        List<ProductBean> productBeanList = ProductManager.getInstance().findAll();
        if (productBeanList == null || productBeanList.isEmpty()) {
            iHistoryList.onUserHistoryListError(1004, ",");
            return;
        }

        //如果本地>0 则进行网络请求
        int chunkCount = (productBeanList.size() / 20 + 1);
        // chunkCount is size / 20 + 1. For 45 records it is 3, giving the sublists [0,20), [20,40)
        // and [40,45), each sent by requestOne with its chunk index.
        for (int i = 0; i < chunkCount; i++) {
            int indexEnd = (i + 1) * 20;
            // Clamps the chunk end to the record count, so the final chunk holds the remainder.
            if (indexEnd > ProductManager.getInstance().findAll().size()) {
                indexEnd = ProductManager.getInstance().findAll().size();
            }
            List<ProductBean> children = ProductManager.getInstance().findAll().subList(i * 20, indexEnd);
            requestOne(children, i, iHistoryList);
        }

    }


    @Override
    public void loadData(MVPResultListener<List<ProductBean>> mvpResultListener) {
        // Restarts paging with the counter at 0 and no previous item, so the first page always
        // shows a title on its first item.
        page = 0;
        preProduct = null;
        requestProducts(mvpResultListener);
    }

    private void requestProducts(MVPResultListener<List<ProductBean>> mvpResultListener) {
        // The counter is raised first, and findListByPage(page - 1, pageSize) is then read; the
        // second call after loadData reads findListByPage(1, 10).
        page++;
        List<ProductBean> listing = ProductManager.getInstance().findListByPage(page - 1, pageSize);
        if (listing.isEmpty()) {
            // An empty local page still reports through a 10 ms timer on the shared schedulers, so
            // the failure arrives asynchronously, as a network result would, rather than inside
            // the caller's own call.
            Observable.timer(10, TimeUnit.MILLISECONDS)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            hasMoreItem = false;
                            isEmpty = true;
                            mvpResultListener.onFaile(1004, "");
                            // Undoes the increment so that the next loadMore asks for the same
                            // page again.
                            page--;
                        }
                    }, new ConsumerError() {
                        @Override
                        public void accept(ApiException e) {
                            hasMoreItem = false;
                            isEmpty = true;
                            mvpResultListener.onFaile(1004, "");
                            page--;
                        }
                    });
        } else {
            HashMap<String, String> params = new HashMap<>(2);
            // The page's dp_ids are sent as one comma-joined string.
            params.put("dp_ids", listToString(listing, new Separator(",")));
            NetUtil.getInstance()
                    .setNetHelper(UserNetHelper.getInstance())
                    .create(HistoryApi.class)
                    .requestHistoryList(params)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new ConsumerJson() {
                        @Override
                        public void acceptJson(String json) throws ApiException {
                            Type type = new TypeToken<BaseJsonResopnse<List<HistoryListResponse>>>() {
                            }.getType();
                            BaseJsonResopnse<List<HistoryListResponse>> data = GsonManager.getGson().fromJson(json, type);

                            if (data == null) {
                                throw new ApiException(1004, "");
                            }

                            if (data.code != 1) {
                                throw new ApiException(1002, "");
                            }

                            List<ProductBean> historyProductBeans = new ArrayList<>();
                            // hasMoreItem follows only whether the server returned any items for
                            // this page, not whether the page was full.
                            if (data.data == null || data.data.isEmpty()) {
                                hasMoreItem = false;
                                throw new ApiException(1004, "");
                            } else {
                                hasMoreItem = true;
                            }
                            for (HistoryListResponse historyListResponse : data.data) {
                                // Each server item updates the local record with the same dp_id;
                                // items without such a record are dropped.
                                ProductBean local = findByDpId(listing, historyListResponse.dp_id);
                                ProductBean productBean = local == null ? null : historyListResponse.toHistoryProductBean(local);
                                if (productBean == null) {
                                    continue;
                                }

                                historyProductBeans.add(productBean);
                            }

                            // Grouping runs only on a non-empty result, and its last item becomes
                            // preProduct for the next page. An empty result after matching still
                            // reaches onSuccess, leaving preProduct and isEmpty unchanged.
                            if (!historyProductBeans.isEmpty()) {
                                setGroups(historyProductBeans, preProduct);

                                preProduct = historyProductBeans.get(historyProductBeans.size() - 1);
                                isEmpty = false;
                            }
                            mvpResultListener.onSuccess(historyProductBeans);
                        }
                    }, new ConsumerError() {
                        @Override
                        public void accept(ApiException e) {
                            // Only a failure on the first page marks the list empty; later
                            // failures keep what is already shown.
                            if (page == 1) {
                                isEmpty = true;
                            }
                            mvpResultListener.onFaile(e.getCode(), e.getDisplayMsg());
                            page--;
                        }
                    });


        }
    }

    /**
     * Calls setShowTitle(true) on each item whose yyyy-MM-dd day differs from the item before it.
     * Without a previous page, the first item always gets a title; with one, the first item gets
     * it only when its day differs from lastOfPreviousPage's day. For example, if the previous
     * page ended on the same day as this page's first two items and the third is a day later, only
     * the third gets a title. Titles are set here and never cleared. The list must be non-empty,
     * since get(0) is read first.
     */
    private void setGroups(List<ProductBean> productBeans, ProductBean lastOfPreviousPage) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String firstItemDay = sdf.format(new Date(productBeans.get(0).getCurrentTime()));
        if (lastOfPreviousPage == null) {

            for (int i = 0; i < productBeans.size(); i++) {
                if (i == 0) {
                    productBeans.get(0).setShowTitle(true);
                } else {
                    ProductBean currentProduct = productBeans.get(i);
                    ProductBean preProduct = productBeans.get(i - 1);
                    if (!sdf.format(new Date(preProduct.getCurrentTime())).equals(sdf.format(new Date(currentProduct.getCurrentTime())))) {
                        currentProduct.setShowTitle(true);
                    }

                }
            }
        } else {

            for (int i = 0; i < productBeans.size(); i++) {
                if (i == 0) {
                    //如果不相等
                    if (!sdf.format(new Date(lastOfPreviousPage.getCurrentTime())).equals(firstItemDay)) {
                        productBeans.get(0).setShowTitle(true);
                    }
                } else {
                    ProductBean currentProduct = productBeans.get(i);
                    ProductBean preProduct = productBeans.get(i - 1);
                    if (!sdf.format(new Date(preProduct.getCurrentTime())).equals(sdf.format(new Date(currentProduct.getCurrentTime())))) {
                        currentProduct.setShowTitle(true);
                    }

                }
            }
        }
    }


    @Override
    public void loadMore(MVPResultListener<List<ProductBean>> mvpResultListener) {
        // Continues from the current counter and preProduct, which decide which page is read and
        // how its first item is grouped.
        requestProducts(mvpResultListener);
    }

    @Override
    public int currentPage() {
        return page;
    }

    @Override
    public boolean hasMoreItem() {
        return hasMoreItem;
    }

    @Override
    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * Sends one chunk's dp_ids and reports its matched records through onUserHistoryListSuccess,
     * so a caller gets one success callback for each chunk that succeeds. Errors reach the
     * listener only for chunk 0. For later chunks a code other than 1 returns without a callback,
     * and the error handler ignores them.
     */
    private void requestOne(List<ProductBean> subList, int i, IHistoryContract.IHistoryList iHistoryList) {

        HashMap<String, String> params = new HashMap<>(2);
        params.put("dp_ids", listToString(subList, new Separator(",")));
        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(HistoryApi.class)
                .requestHistoryList(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        Type type = new TypeToken<BaseJsonResopnse<List<HistoryListResponse>>>() {
                        }.getType();
                        BaseJsonResopnse<List<HistoryListResponse>> data = GsonManager.getGson().fromJson(json, type);

                        if (data == null) {
                            if (i == 0) {
                                throw new ApiException(1004, "");
                            } else {
                                throw new ApiException(-1001, "其他页面");
                            }
                        }
                        if (data.code != 1) {
                            if (i == 0) {
                                throw new ApiException(1004, "");
                            }
                            return;
                        }
                        List<ProductBean> historyProductBeans = new ArrayList<>();
                        for (HistoryListResponse historyListResponse : data.data) {
                            // Same dp_id match as requestProducts.
                            ProductBean local = findByDpId(subList, historyListResponse.dp_id);
                            ProductBean productBean = local == null ? null : historyListResponse.toHistoryProductBean(local);
                            if (productBean == null) {
                                continue;
                            }
                            historyProductBeans.add(productBean);

                        }

                        iHistoryList.onUserHistoryListSuccess(historyProductBeans);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        if (i == 0) {
                            iHistoryList.onUserHistoryListError(e.getCode(), e.getDisplayMsg());
                        }
                    }
                });
    }


    /**
     * The record of the list with this dp_id, or null when there is none.
     */
    private static ProductBean findByDpId(List<ProductBean> list, String dpId) {
        // A null dp_id matches nothing. The scan returns the first match, so with duplicate dp_ids
        // the earlier record wins.
        if (dpId == null) {
            return null;
        }
        for (ProductBean bean : list) {
            if (dpId.equals(bean.getDp_id())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * JSON shape of the check response. code is boxed so that a missing code reads as null rather
     * than 0.
     */
    private class CheckResponse {
        public Integer code;
        public String msg;
    }


    /**
     * One item of the history list response, filled by Gson from the matching JSON keys.
     */
    private class HistoryListResponse {
        public String dp_id;
        public String title;
        public String url;
        public String url_crc;
        public String go_url;
        public String img;
        public Double price;
        public String site_name;
        public Integer site_id;
        public String site_icon;
        public String share_url;
        public String _posi;


        /**
         * Writes each non-null field onto the given local record and returns that same object, so
         * the stored record is changed in place while null fields keep their local values. The
         * record ends up with a group title and posi set, and the result is null if it has no
         * dp_id.
         */
        public ProductBean toHistoryProductBean(ProductBean productBean) {
            if (dp_id != null) {
                productBean.setDp_id(dp_id);
            }

            if (title != null) {
                productBean.setTitle(title);
            }

            if (url != null) {
                productBean.setUrl(url);
            }

            if (go_url != null) {
                productBean.setUnionUrl(go_url);
            }

            if (img != null) {
                productBean.setImageUrl(img);
            }

            if (price != null) {
                productBean.setPrice(price);
            }

            if (site_name != null) {
                productBean.setMarketName(site_name);
            }

            if (site_id != null) {
                productBean.setMarketId(site_id);
            }

            if (site_icon != null) {
                productBean.setMarketIcon(site_icon);
            }
            if (share_url != null) {
                productBean.setShareUrl(share_url);
            }

            // The group title is "今天" when the stored time is on the current calendar day (year,
            // month and day), and "MM月dd号" otherwise.
            SimpleDateFormat monthDaySdf = new SimpleDateFormat("MM月dd号");
            SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd");
            String todayTime = daySdf.format(new Date(System.currentTimeMillis()));
            String showTime = daySdf.format(new Date(productBean.getCurrentTime()));

            if (showTime.equals(todayTime)) {
                productBean.setGroupTitle("今天");
            } else {
                productBean.setGroupTitle(monthDaySdf.format(new Date(productBean.getCurrentTime())));
            }
            // posi is copied even when null, so a missing _posi clears any earlier value.
            productBean.setPosi(_posi);
            if (productBean.getDp_id() == null) {
                productBean = null;
            }
            return productBean;
        }

        /**
         * Builds the Market from the site id, name and icon only.
         */
        public Market toMarket() {
            Market market = new Market(site_id);
            market.setShopName(site_name);
            market.setIconUrl(site_icon);
            return market;
        }
    }


    /**
     * The first get() yields the empty string and every later call yields the separator, so a join
     * places separators only between items.
     */
    public static class Separator {
        private String next = "";
        private String mSeparator;

        public Separator(String separator) {
            mSeparator = separator;
        }

        public String get() {
            final String cur = next;
            next = mSeparator;
            return cur;
        }
    }

    /**
     * Joins the non-null dp_ids with the separator. Null records and records without a dp_id are
     * skipped without leaving a gap; ids a, none and b joined with "," give "a,b". A Separator
     * keeps state, so each join needs a fresh one.
     */
    public String listToString(List<ProductBean> list, Separator s) {
        final StringBuilder sb = new StringBuilder();
        for (ProductBean c : list) {
            if (c != null && c.getDp_id() != null) {
                sb.append(s.get());
                sb.append(c.getDp_id());
            }
        }
        return sb.toString();
    }

    /**
     * Asks the history endpoint about a single dp_id and reports the market of the first returned
     * item. A code other than 1 is reported with the server's own code and message, and an empty
     * response raises 1004.
     */
    @Override
    public void requestMarketByDPID(String dp_id, IHistoryContract.IMarketListener listener) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("dp_ids", dp_id);
        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(HistoryApi.class)
                .requestHistoryList(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        Type type = new TypeToken<BaseJsonResopnse<List<HistoryListResponse>>>() {
                        }.getType();
                        BaseJsonResopnse<List<HistoryListResponse>> data = GsonManager.getGson().fromJson(json, type);

                        if (data == null) {
                            throw new ApiException(1004, "");
                        }
                        if (data.code != 1) {
                            listener.onMarketError(data.code, data.msg);
                            return;
                        }
                        if (data.data == null || data.data.isEmpty()) {
                            throw new ApiException(1004, "");
                        }

                        listener.onMarketSuccess(data.data.get(0).toMarket());

                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        listener.onMarketError(e.getCode(), e.getDisplayMsg());

                    }
                });
    }
}
