/*
 * Loads the paged worth records and the record count, and deletes records, through the UserExtend
 * endpoints. Both list requests share requestWorthList and differ only in the effective flag: "1"
 * for in and "0" for out. Responses are parsed with Gson into BaseJsonResopnse<Result>, and the
 * private Result class turns the server's field names and hundredths prices into WorthProduct
 * objects. listDisposable and deleteDisposable hold the latest list and delete subscriptions, and
 * delete disposes the previous one before it starts another.
 */
package com.velberio.app.worth.model;

import android.text.TextUtils;

import com.velberio.app.net.BaseJsonResopnse;
import com.velberio.app.net.UserNetHelper;
import com.velberio.app.worth.contract.WorthContract;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.response.NetErrorCallback;
import com.velladex.base.net.http.response.ReLoginException;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.List2String;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class WorthListModel implements WorthContract.WorthListModel {
    @Override
    public void requestInWorth(int pg, int ps, MVPResultListener<List<WorthProduct>> listener) {
        requestWorthList(pg, ps, "1", listener);
    }

    @Override
    public void requestOutWorth(int pg, int ps, MVPResultListener<List<WorthProduct>> listener) {
        requestWorthList(pg, ps, "0", listener);
    }

    @Override
    public void requestView(MVPResultListener<Integer> listener) {
        // orderView is called with null, and Retrofit leaves a null @Query value out of the URL,
        // so no t parameter is sent.
        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(Api.class)
                .orderView(null)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                               @Override
                               public void acceptJson(String json) throws ApiException {
                                   // A TypeToken keeps the generic argument Result, which a plain
                                   // class literal would lose to erasure, so that response.data is
                                   // typed as Result.
                                   Type type = new TypeToken<BaseJsonResopnse<Result>>() {
                                   }.getType();
                                   BaseJsonResopnse<Result> response = GsonManager.getGson().fromJson(json, type);
                                   if (response == null) {
                                       throw new ApiException(1004, "");
                                   }
                                   if (!response.isSuccess()) {
                                       throw new ApiException(1004, "");
                                   }
                                   // Missing data is an error, but missing view counts are not;
                                   // toCount turns those into 0.
                                   if (response.data == null) {
                                       throw new ApiException(1004, "");
                                   }
                                   int cnt = response.data.toCount();
                                   if (listener != null) {
                                       listener.onSuccess(cnt);
                                   }
                               }
                           }

                        , new NetErrorCallback() {
                            @Override
                            public void accept(Exception e) {
                                if (listener != null) {
                                    listener.onFaile(e);
                                }
                            }
                        });
    }

    @Override
    public void delete(List<WorthProduct> inList, List<WorthProduct> outList, MVPResultListener<Boolean> listener) {
        // Both lists are merged into one batch; a null or empty list contributes nothing.
        List<WorthProduct> all = new ArrayList<>();
        if (inList != null && !inList.isEmpty()) {
            all.addAll(inList);
        }
        if (outList != null && !outList.isEmpty()) {
            all.addAll(outList);
        }
        // Only non-null items with a non-empty worth id reach the id string, which List2String
        // builds with a comma Separator for the record_ids field.
        String ids = new List2String<WorthProduct>(all) {

            @Override
            protected boolean canAdd(WorthProduct item) {
                return item != null && !TextUtils.isEmpty(item.getWorthId());
            }

            @Override
            protected String addText(WorthProduct item) {
                return item.getWorthId();
            }
        }.create(new List2String.Separator(","));
        // When no usable id remains, the method returns without any callback, so the listener
        // hears nothing.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Disposing the earlier delete stops its callbacks, so only the newest delete reports to
        // its listener.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
        deleteDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(WorthListModel.Api.class)
                .remove(ids)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                               @Override
                               public void acceptJson(String json) throws ApiException {
                                   // Only null and unsuccessful responses are errors here; success
                                   // is reported as true without reading any data.
                                   BaseJsonResopnse response = GsonManager.getGson().fromJson(json, BaseJsonResopnse.class);
                                   if (response == null) {
                                       throw new ApiException(1004, "");
                                   }
                                   if (!response.isSuccess()) {
                                       throw new ApiException(1004, "");
                                   }
                                   if (listener != null) {
                                       listener.onSuccess(true);
                                   }
                               }
                           }

                        , new NetErrorCallback() {
                            @Override
                            public void accept(Exception e) {
                                if (listener != null) {
                                    listener.onFaile(e);
                                }
                            }
                        });

    }

    private Disposable listDisposable;
    private Disposable deleteDisposable;

    /**
     * pg, ps and effective go straight into the query, and the new subscription replaces whatever
     * listDisposable held.
     */
    private void requestWorthList(int pg, int ps, String effective, MVPResultListener<List<WorthProduct>> listener) {
        listDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(WorthListModel.Api.class)
                .loadOrderList(pg, ps, effective)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                               @Override
                               public void acceptJson(String json) throws ApiException {
                                   Type type = new TypeToken<BaseJsonResopnse<Result>>() {
                                   }.getType();
                                   BaseJsonResopnse<Result> response = GsonManager.getGson().fromJson(json, type);
                                   if (response == null) {
                                       throw new ApiException(1004, "空数据");
                                   }
                                   // The re-login check comes before isSuccess, so that case
                                   // surfaces as a ReLoginException carrying the server's msg
                                   // rather than as the generic 1004 error.
                                   if (response.isReLoginError()) {
                                       throw new ReLoginException(response.msg);
                                   }
                                   if (!response.isSuccess()) {
                                       throw new ApiException(1004, "空数据");
                                   }
                                   if (response.data == null) {
                                       throw new ApiException(1004, "空数据");
                                   }
                                   List<WorthProduct> products = response.data.toList();
                                   // An empty page counts as a failure with the same 1004 error,
                                   // so the end of paging arrives through onFaile, not as an empty
                                   // list.
                                   if (products == null || products.isEmpty()) {
                                       throw new ApiException(1004, "空数据");
                                   }
                                   listener.onSuccess(products);
                               }
                           }

                        , new NetErrorCallback() {
                            @Override
                            public void accept(Exception e) {
                                if (listener != null) {
                                    listener.onFaile(e);
                                }
                            }
                        });
    }

    private interface Api {
        @GET("UserExtend/WorthOrderView")
        Observable<String> orderView(@Query("t") String v);

        @GET("UserExtend/WorthOrderTip")
        Observable<String> orderTip(@Query("t") String v);

        @GET("UserExtend/WorthOrderList")
        Observable<String> loadOrderList(@Query("pg") int pg, @Query("ps") int ps, @Query("effective") String effective);

        /**
         * remove is a form POST whose record_ids field holds the comma-joined ids.
         */
        @FormUrlEncoded
        @POST("UserExtend/WorthOrderRemove")
        Observable<String> remove(@Field("record_ids") String ids);
    }

    /**
     * Gson target for the data part of each response: view carries the counts read by toCount, and
     * list carries the records read by toList.
     */
    private class Result {

        private class ViewResult {
            public Integer cnt_1;
            public Integer cnt_2;
        }

        public ViewResult view;
        public List<ListResult> list;

        private class ListResult {
            public String id;
            public String dp_id;
            public String title;
            public String url;
            public String img;
            public String create_time;
            public String update_time;
            public String origin_url;
            public Integer site_id;
            public PriceResult price;

            /**
             * current_price and paid_price arrive in hundredths; toProduct converts them.
             */
            private class PriceResult {
                public Double current_price;
                public Double paid_price;
                public String buy_cnt;
                public String use_promo;
            }

            /**
             * id becomes the worth id and dp_id the product id. Prices come in hundredths and are
             * divided by 100, so 1999 becomes 19.99; a missing or non-positive price leaves that
             * field unset. The current price fills both price and original price, and origin_url
             * becomes the union url.
             */
            public WorthProduct toProduct() {
                WorthProduct result = new WorthProduct(dp_id);
                result.setProtectId(id);
                result.setTitle(title);
                result.setImageUrl(img);
                result.setUrl(url);
                if (price != null) {
                    if (price.paid_price != null && price.paid_price > 0) {
                        result.setPaidPrice(price.paid_price / 100);
                    }
                    if (price.current_price != null && price.current_price > 0) {
                        Double current = price.current_price / 100;
                        result.setPrice(current);
                        result.setOriginalPrice(current);
                    }
                }
                result.setUpdateTime(update_time);
                result.setCreateTime(create_time);
                result.setUnionUrl(origin_url);
                return result;
            }
        }

        /**
         * A missing view or cnt_1 reads as 0; cnt_1 is the only count returned.
         */
        public int toCount() {
            if (this.view == null) {
                return 0;
            }
            if (this.view.cnt_1 == null) {
                return 0;
            }
            return this.view.cnt_1;
        }

        /**
         * A null list yields null and an empty one yields a new empty list; requestWorthList
         * rejects both as no data.
         */
        public List<WorthProduct> toList() {
            if (this.list == null) {
                return null;
            }
            if (this.list.isEmpty()) {
                return new ArrayList<>();
            }
            List<WorthProduct> result = new ArrayList<>();
            for (ListResult item : this.list) {
                result.add(item.toProduct());
            }
            return result;
        }
    }
}
