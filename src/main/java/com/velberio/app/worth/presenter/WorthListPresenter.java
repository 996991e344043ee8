/*
 * Drives a list in two parts, each with its own page counter. Items still in the worth list are
 * fetched first. Once a page of them comes back shorter than pageSize, the redeemed items are
 * fetched. refresh() restarts both counters, and loadMore() picks which list to continue by
 * whether any redeemed page has loaded yet. Page results, the tip count and deletions reach the
 * view only while it is attached.
 */
package com.velberio.app.worth.presenter;

import android.text.TextUtils;

import com.velberio.app.worth.contract.WorthContract;
import com.velberio.app.worth.model.WorthListModel;
import com.velberio.app.worth.model.WorthProduct;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;

import java.util.List;

public class WorthListPresenter extends CommonBasePresenter<WorthContract.WorthListView> implements WorthContract.WorthListPresenter {

    /**
     * Each counter holds the number of pages already loaded, so a request asks for counter + 1. A
     * value of 0 means nothing has loaded since the last refresh.
     */
    private int inWorthPage = 0;
    private int outWorthPage = 0;
    private int pageSize = 20;
    /**
     * Set by refresh() and never cleared here, so it only tells whether a first load was ever
     * started.
     */
    private boolean isLoaded = false;
    private WorthContract.WorthListModel worthModel = new WorthListModel();

    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void refresh() {
        inWorthPage = 0;
        outWorthPage = 0;
        isLoaded = true;
        request();
    }

    private void request() {

        worthModel.requestInWorth(inWorthPage + 1, pageSize, new MVPResultListener<List<WorthProduct>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<WorthProduct> result) {
                // The counter moves before the view call, so inWorthPage == 1 marks the first
                // page. Example with pageSize 20: a full first page of 20 leaves the counter at 1
                // and loads nothing more. A second page of 7 sets it to 2 and is reported as not
                // first, and since 7 < 20 it also starts redeemed page 1.
                inWorthPage++;
                if (isViewAttached()) {
                    getMvpView().onInWorthGetDone(result, inWorthPage == 1, null);
                    if (result.size() < pageSize) {//投资中商品已加载完，加载第一页已赎回的商品
                        outWorthPage = 0;
                        requestOutWorth();
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                // 加载投资中商品有网络错误不加载已赎回的商品
                if (ExceptionManager.isNetError(error)) {
                    // On a network error the counter is raised only to compute the first-page flag
                    // and is then restored, so the same page is asked for again next time. Any
                    // other error moves straight on to the redeemed list.
                    inWorthPage++;
                    if (isViewAttached())
                        getMvpView().onInWorthGetDone(null, inWorthPage == 1, error);
                    inWorthPage--;
                } else {
                    requestOutWorth();
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

    private void requestOutWorth() {
        worthModel.requestOutWorth(outWorthPage + 1, pageSize, new MVPResultListener<List<WorthProduct>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<WorthProduct> result) {
                outWorthPage++;
                if (isViewAttached())
                    getMvpView().onOutWorthGetDone(result, outWorthPage == 1, null);
            }

            @Override
            public void onFaile(Exception error) {
                // Same raise-and-restore as for the in-worth list: the flag describes the page
                // that failed, but the counter stays put so that page is retried.
                outWorthPage++;
                if (isViewAttached())
                    getMvpView().onOutWorthGetDone(null, outWorthPage == 1, error);
                outWorthPage--;
            }
        });
    }

    @Override
    public void loadMore() {
        //如果“不值了”的商品没有加载，则去加载值得清单
        if (outWorthPage == 0) {
            // outWorthPage stays 0 until a redeemed page succeeds. Until then, load-more keeps
            // paging the in-worth list; after that it pages only the redeemed list.
            request();
        } else {

            worthModel.requestOutWorth(outWorthPage + 1, pageSize, new MVPResultListener<List<WorthProduct>>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<WorthProduct> result) {
                    outWorthPage++;
                    if (isViewAttached())
                        getMvpView().onOutWorthGetDone(result, outWorthPage == 1, null);
                }

                @Override
                public void onFaile(Exception error) {
                    outWorthPage++;
                    if (isViewAttached())
                        getMvpView().onOutWorthGetDone(null, outWorthPage == 1, error);
                    outWorthPage--;
                }
            });
        }

    }

    @Override
    public void requestTip() {
        worthModel.requestView(new MVPResultListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // A null count and any failure both reach the view as 0, so the view always gets a
                // number.
                if (result == null) {
                    result = 0;
                }
                if (isViewAttached())
                    getMvpView().onIngWorthCountGetDone(result);
            }

            @Override
            public void onFaile(Exception error) {
                MVPResultListener.super.onFaile(error);
                if (isViewAttached())
                    getMvpView().onIngWorthCountGetDone(0);
            }
        });
    }

    /**
     * 删除值得清单
     */

    @Override
    public void delete(final List<WorthProduct> ingSelecteds, final List<WorthProduct> outSelecteds) {
        worthModel.delete(ingSelecteds, outSelecteds, new MVPResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // On success the view gets back the same lists that were passed in, so it can
                // remove those entries. On failure both lists are null and only the error is set.
                if (isViewAttached())
                    getMvpView().onDeleteWorthsGetDone(ingSelecteds, outSelecteds, null);
            }

            @Override
            public void onFaile(Exception error) {
                MVPResultListener.super.onFaile(error);
                if (isViewAttached())
                    getMvpView().onDeleteWorthsGetDone(null, null, error);
            }
        });
    }

    public String getJDPriceMatchUrl() {

        String url = ConfigManager.shared().valueOfConfig(ConfigManager.Config.JDPriceMatchUrl);

        // An empty or missing config value falls back to the fixed address below.
        if (TextUtils.isEmpty(url)) {
            url = "https://msitepp-fm.jd.com/rest/priceprophone/priceProPhoneMenu";
        }
        return url;
    }
}
