/*
 * Fetches and changes the user's collection list over HTTP. Each request builds a CollectionApi
 * call through NetUtil and runs it on SchedulerProvider's schedulers. The JSON body is parsed with
 * Gson into a private response class, and the result goes to the caller's listener. List loads
 * turn each CollectionListResopnse into a CollectionProduct and wrap the page in CollectsData;
 * failures arrive through the same onSuccess call, carrying an exception. State shared between
 * calls is restCollectionIds, written by setRestIds and read by deleteMultiCollection, plus the
 * products list and the disposable of the latest delete.
 */
package com.velberio.app.collection.model;

import com.velberio.app.collection.api.CollectionApi;
import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.collection.contract.ICollectionListContract;
import com.velberio.app.collection.contract.ICollectionListContract.CollectCount;
import com.velberio.app.collection.contract.ICollectionListContract.CollectsData;
import com.velberio.app.collection.interfaces.ICollectionDeleteDataListener;
import com.velberio.app.collection.interfaces.ICollectionItemCouponDataListener;
import com.velberio.app.net.BaseJsonResopnse;
import com.velberio.app.net.ProductDetailHelper;
import com.velberio.app.net.UserNetHelper;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.Market;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.response.NetErrorCallback;
import com.velladex.base.net.http.response.ReLoginException;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionListModel implements ICollectionListContract.Model{

    private static final String TAG = "CollectionListModel";
    /**
     * Not read by the load methods here, because their page parameter shadows it; starts at 0.
     */
    protected int page = 0;

    /**
     * Fallback ids for deleteMultiCollection when no explicit ids are given. setRestIds stores
     * "none" for null or empty input, so after any setRestIds call this is non-empty.
     */
    private String restCollectionIds;

    /**
     * setProducts replaces this list and ignores null, so the field is never null.
     */
    private List<CollectionProduct> products = new ArrayList<>();

    //获取收藏产品列表
    protected class CollectionListResopnse {

        /**
         * id becomes the product's collectionId, while dp_id becomes the product's own id.
         */
        public String id;
        public String dp_id;
        public Integer site_id;
        public Double collect_price;
        public Double price;
        public Double last_price;
        public Double plus_price;
        public Integer has_promo;
        public Integer has_updated;
        public String title;
        public String go_url;
        public String share_url;
        public String url;
        public String img;
        public String site_name;
        public String site_icon;
        public String _posi;

        /**
         * Copies one list entry onto a CollectionProduct and builds a Market from site_id,
         * site_name and site_icon.
         */
        public CollectionProduct toProduct(){

            CollectionProduct product = new CollectionProduct(dp_id);
            product.setPosi(_posi);
            product.setCollectionId(id);
            product.setTitle(title);
            product.setUrl(url);
            product.setImageUrl(img);
            product.setUnionUrl(go_url);
            Market market = new Market(site_id);
            market.setShopName(site_name);
            market.setIconUrl(site_icon);
            product.setMarket(market);
            product.setCollectPrice(collect_price);
            product.setHasPromo(has_promo);
            product.setHasUpdate(has_updated);
            product.setMemberPrice(plus_price);
            // The shown price depends on has_updated. A value of 0 keeps collect_price and any
            // other value takes price; when has_updated is null, no price is set. For example,
            // collect_price 99, price 89 and has_updated 1 give a price of 89.
            if(has_updated != null){
                product.setPrice(has_updated == 0 ? collect_price : price);
            }
            product.setLastPrice(last_price);
            product.setShareUrl(share_url);
            return product;
        }

    }
    /**
     * Body of the multi-delete call. Code 1 means success; any other code goes to onDataError with
     * msg.
     */
    private class DeleteCollectionsResponse {
        public int code;
        public String msg;
    }

    /**
     * toCoupon reads only coupon, the amount, and click_url; the other fields are parsed but not
     * used.
     */
    private class CouponBean {
        public String url;
        public String end_time;
        public Double price;
        public String start_time;
        public Double limit;
        public boolean vaild;
        public Integer remain_count;
        public Double coupon;
        public String url_crc;
        public String click_url;


        public Coupon toCoupon() {
            Coupon coup = new Coupon();
            // coup.price is set only when an amount was sent.
            if (coupon != null) {
                coup.price = Double.parseDouble(coupon.toString());
            }

            // click_url, not url, becomes the coupon's link.
            coup.url = click_url;

            return coup;
        }
    }


    /**
     * Body of the coupon request; loadCouponByDPID treats a null coupon as no coupon for that
     * product.
     */
    private class ProductNetResult {
        public CouponBean coupon;
    }

    /**
     * Body of the count request. getDefaultCount reads cnt_1 and getDownCount reads cnt_2, and
     * requestCount maps these onto the DEFAULT and DOWN counts.
     */
    private class ViewNetResult{

        public View view;

        public int getDefaultCount(){
            // A missing view object gives 0, here and in getDownCount.
            if(view == null){
                return 0;
            }
            return view.cnt_1;
        }

        public int getDownCount(){
            if(view == null){
                return 0;
            }
            return view.cnt_2;
        }

        private class View {

            public Integer cnt_1;

            public Integer cnt_2;
        }
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes show up here.
     */
    public List<CollectionProduct> getProducts() {
        return products;
    }

    /**
     * Holds the latest delete subscription so the next delete can dispose it first. Load requests
     * are not tracked this way.
     */
    private Disposable deleteDisposable;

    @Override
    public void deleteMultiCollection(String collectionIds, final ICollectionDeleteDataListener listener) {
        // With neither explicit ids nor rest ids, the method returns without a request or any
        // listener call.
        if((collectionIds == null || collectionIds.isEmpty())
                && (restCollectionIds == null || restCollectionIds.isEmpty())){
            return;
        }
        // Explicit ids take priority. collection_ids is sent when given, otherwise
        // rest_collection_ids, so the map carries exactly one key. For example, collectionIds ""
        // with restCollectionIds "none" sends rest_collection_ids=none.
        HashMap<String, String> map = new HashMap<>(2);
        if(collectionIds != null && !collectionIds.isEmpty()){
            map.put("collection_ids", collectionIds);
        }else{
            if(restCollectionIds != null && !restCollectionIds.isEmpty()){
                if("none".equals(restCollectionIds)){
                    map.put("rest_collection_ids", "none");
                }else{
                    map.put("rest_collection_ids", restCollectionIds);
                }
            }
        }
        // Disposing the earlier subscription stops its callbacks, so only the latest delete
        // reports to its listener.
        if (null != deleteDisposable) {
            deleteDisposable.dispose();
        }
        deleteDisposable = NetUtil
                .getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class)
                .deleteMultiCollection(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Type  type = new TypeToken<DeleteCollectionsResponse>(){}.getType();
                        DeleteCollectionsResponse response = GsonManager.getGson().fromJson(s, type);
                        // A body that Gson maps to null becomes ApiException 1004.
                        if(response == null){
                            throw new ApiException(1004, "");
                        }
                        // onDeleteSuccess and then onCompeleted run only for code 1. Other codes
                        // get onDataError and no completion call.
                        if(response.code == 1){
                            listener.onDeleteSuccess();
                            listener.onCompeleted();
                        }else{
                            listener.onDataError(response.code, response.msg);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // Error 1001 is reported as 1004; every other code passes through, along
                        // with the exception's display message.
                        listener.onDataError(e.getCode() == 1001 ? 1004 : e.getCode(), e.getDisplayMsg());
                    }
                });

    }

    @Override
    public void loadCouponByDPID(final CollectionProduct product, final int position, final ICollectionItemCouponDataListener listener) {
        // Rows whose coupon was already fetched, or found to be absent, are skipped with no
        // request and no listener call.
        if(product.isGetCouponed()){
            return;
        }

        // The query is opt=coupon plus the product's id.
        HashMap<String, String> query = new HashMap<>();
        query.put("opt", "coupon");
        query.put("dp_id", product.getId());

        NetUtil.getInstance().setNetHelper(new ProductDetailHelper())
                .create(CollectionApi.class)
                .getProductCoupon(query).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Type type = new TypeToken<ProductNetResult>() {
                        }.getType();
                        ProductNetResult result = GsonManager.getGson().fromJson(s, type);
                        if (result == null) {
                            throw new ApiException(1004, "");
                        }
                        // Marking the row as fetched before throwing means a product without a
                        // coupon is not requested again.
                        if (result.coupon == null) {
                            product.setGetCouponed(true);
                            throw new ApiException(1004, "");
                        }

                        product.setCoupon(result.coupon.toCoupon());
                        // originalPrice starts as the current price and changes below only in the
                        // has_update 0 branch.
                        product.setOriginalPrice(product.getPrice());
                        // With has_update 1 and a price above the coupon, the coupon is taken off:
                        // price 100 and coupon 20 give price 80, originalPrice 100. With
                        // has_update 0 and a positive coupon, the price stays and originalPrice
                        // becomes price plus coupon: 100 and 20 give originalPrice 120. Null
                        // has_update or price leaves both values as they are.
                        if(product.getHasUpdate() != null && product.getPrice() != null
                                && product.getHasUpdate().intValue() == 1
                                && product.getPrice() > product.getCoupon().price){
                            product.setPrice(product.getPrice() - product.getCoupon().price);
                        }else if(product.getHasUpdate() != null && product.getPrice() != null
                                && product.getHasUpdate().intValue() == 0
                                && product.getCoupon().price > 0){
                            product.setOriginalPrice(product.getPrice() + product.getCoupon().price);
                        }
                        // Together with the check at the top, this flag keeps a later call from
                        // taking the coupon off twice.
                        product.setGetCouponed(true);
                        listener.onCouponData(position, product);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // On error the product is handed back unchanged, so the caller still hears
                        // back for this position.
                        listener.onCouponData(position, product);
                    }
                });
    }

    @Override
    public void setProducts(List<CollectionProduct> products) {

        // A null argument is ignored, which keeps the previous list.
        if(products != null){
            this.products = products;
        }

    }

    @Override
    public void setRestIds(String restIds) {
        // Null or empty input is stored as the literal "none", which deleteMultiCollection then
        // sends as rest_collection_ids.
        if(restIds == null || restIds.isEmpty()){
            restCollectionIds = "none";
        }else{
            restCollectionIds = restIds;
        }
    }

    /**
     * Requests one page of the DEFAULT group with a last argument of 1. loadDefaultOutProducts
     * differs only in passing 2, and loadDownProducts only in using DOWN.
     */
    @Override
    public void loadDefaultProducts(final int page, int pageSize, final MVPResultListener<CollectsData> listener) {

        // onTerminateDetach drops the chain's references to the subscriber once it ends or is
        // disposed, so a finished load does not keep the listener reachable.
        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class)
                .requestCollectList(page, pageSize, DEFAULT, 1)
                .onTerminateDetach()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Type type = new TypeToken<BaseJsonResopnse<List<CollectionListResopnse>>>() {
                        }.getType();
                        BaseJsonResopnse<List<CollectionListResopnse>>
                                resopnse = GsonManager.getGson().fromJson(s, type);
                        // A body that Gson maps to null becomes ApiException 1004.
                        if (resopnse == null) {
                            throw new ApiException(1004, "");
                        }
                        // Code 1 is success. -3 raises ReLoginException with the server's message,
                        // and any other code becomes 1004.
                        if (resopnse.code == 1) {

                            if (resopnse.data != null) {

                                List<CollectionProduct> list = new ArrayList<>();
                                for (CollectionListResopnse resopnseData : resopnse.data) {
                                    CollectionProduct product = resopnseData.toProduct();
                                    list.add(product);
                                }

                                // A page with no entries becomes ApiException 1004 instead of an
                                // empty success.
                                if (list.isEmpty()) {
                                    throw new ApiException(1004, "");
                                }

                                // The page number is passed through, so CollectsData.isFirstPage
                                // reflects the page that was requested.
                                listener.onSuccess(new CollectsData(page, list, null));
                            }
                        } else if (resopnse.code == -3) {
                            throw new ReLoginException(resopnse.msg);
                        } else {
                            throw new ApiException(1004, "");
                        }
                    }

                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception e) {
                        // Failures also go through onSuccess, with null products and the exception
                        // kept, so callers must check getException or isNetError.
                        listener.onSuccess(new CollectsData(page, null, e));
                    }

                });
    }

    /**
     * Same parsing and error mapping as loadDefaultProducts, but it asks for the DEFAULT group
     * with a last argument of 2.
     */
    @Override
    public void loadDefaultOutProducts(final int page, int pageSize, final MVPResultListener<CollectsData> listener) {

        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class)
                .requestCollectList(page, pageSize, DEFAULT, 2)
                .onTerminateDetach()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Type type = new TypeToken<BaseJsonResopnse<List<CollectionListResopnse>>>() {
                        }.getType();
                        BaseJsonResopnse<List<CollectionListResopnse>>
                                resopnse = GsonManager.getGson().fromJson(s, type);
                        if (resopnse == null) {
                            throw new ApiException(1004, "");
                        }
                        if (resopnse.code == 1) {

                            if (resopnse.data != null) {

                                List<CollectionProduct> list = new ArrayList<>();
                                for (CollectionListResopnse resopnseData : resopnse.data) {
                                    CollectionProduct product = resopnseData.toProduct();
                                    list.add(product);
                                }

                                if (list.isEmpty()) {
                                    throw new ApiException(1004, "");
                                }

                                listener.onSuccess(new CollectsData(page, list, null));
                            }
                        } else if (resopnse.code == -3) {
                            throw new ReLoginException(resopnse.msg);
                        } else {
                            throw new ApiException(1004, "");
                        }
                    }

                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception e) {
                        // As in the other loads, the error arrives as a CollectsData whose
                        // products are null.
                        listener.onSuccess(new CollectsData(page, null, e));
                    }

                });
    }

    /**
     * Same parsing and error mapping as loadDefaultProducts, but for the DOWN group with a last
     * argument of 1.
     */
    @Override
    public void loadDownProducts(final int page, int pageSize, final MVPResultListener<CollectsData> listener) {

        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class)
                .requestCollectList(page, pageSize, DOWN, 1)
                .onTerminateDetach()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Type type = new TypeToken<BaseJsonResopnse<List<CollectionListResopnse>>>() {
                        }.getType();
                        BaseJsonResopnse<List<CollectionListResopnse>>
                                resopnse = GsonManager.getGson().fromJson(s, type);
                        if (resopnse == null) {
                            throw new ApiException(1004, "");
                        }
                        if (resopnse.code == 1) {

                            if (resopnse.data != null) {

                                List<CollectionProduct> list = new ArrayList<>();
                                for (CollectionListResopnse resopnseData : resopnse.data) {
                                    CollectionProduct product = resopnseData.toProduct();
                                    list.add(product);
                                }

                                if (list.isEmpty()) {
                                    throw new ApiException(1004, "");
                                }

                                listener.onSuccess(new CollectsData(page, list, null));
                            }
                        } else if (resopnse.code == -3) {
                            throw new ReLoginException(resopnse.msg);
                        } else {
                            throw new ApiException(1004, "");
                        }
                    }

                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception e) {
                        // As in the other loads, the error arrives as a CollectsData whose
                        // products are null.
                        listener.onSuccess(new CollectsData(page, null, e));
                    }

                });
    }

    /**
     * Fetches both group counts in one request; a failure still yields a CollectCount.
     */
    @Override
    public void requestCount(final MVPResultListener<CollectCount> listener) {
        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class)
                .requestView()
                .onTerminateDetach()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {

                        Type type = new TypeToken<BaseJsonResopnse<ViewNetResult>>() {
                        }.getType();

                        BaseJsonResopnse<ViewNetResult> result = GsonManager
                                .getGson().fromJson(s, type);

                        // A null body, a non-success result and missing data each become
                        // ApiException 1004.
                        if (result == null) {

                            throw new ApiException(1004, "");
                        }

                        if (!result.isSuccess()) {
                            throw new ApiException(1004, "");
                        }
                        if(result.data == null){
                            throw new ApiException(1004, "");
                        }

                        ViewNetResult viewNetResult = result.data;
                        // A null listener is allowed: the request still runs and its result is
                        // dropped.
                        if(listener != null){
                            CollectCount collectCount = new CollectCount();
                            collectCount.setDefaultCount(viewNetResult.getDefaultCount());
                            collectCount.setDownCount(viewNetResult.getDownCount());
                            listener.onSuccess(collectCount);
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception e) {
                        if (listener != null) {
                            // Errors become zero counts for both groups, so the listener gets the
                            // same CollectCount as for an empty collection.
                            CollectCount collectCount = new CollectCount();
                            collectCount.setDefaultCount(0);
                            collectCount.setDownCount(0);
                            listener.onSuccess(collectCount);
                        }
                    }
                });
    }
}
