/*
 * Sends the add, check, cancel, modify and tip-count requests for a product's collection entry
 * through CollectionApi, parses each JSON reply with Gson and reports the outcome to the caller's
 * listener. Every request goes out through NetUtil with UserNetHelper and the shared scheduler
 * transformer, and for most of them a reply code of 1 means success. The add, check and cancel
 * replies update the shared isCollectioned and collectionId fields, and isCollection and
 * collectionId read those back, so the getters hold whatever the latest of those replies set. Add,
 * check, cancel and tip each keep their own Disposable and drop the earlier request of that kind
 * before starting a new one.
 */
package com.velberio.app.collection.model;

import android.util.Log;

import com.velberio.app.collection.api.CollectionApi;
import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.interfaces.ICollectionCancleDataListener;
import com.velberio.app.collection.interfaces.ICollectionDataListener;
import com.velberio.app.collection.interfaces.ICollectionStateDataListener;
import com.velberio.app.collection.interfaces.ICollectionTipDataListener;
import com.velberio.app.net.BaseJsonResopnse;
import com.velberio.app.net.UserNetHelper;
import com.velberio.app.user.db.UserManager;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.model.Product;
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
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

/**
 * Implements both the main collection model and the tip-count model, so one instance can serve
 * either role.
 */
public class CollectionModel implements  ICollectionContract.Model ,ICollectionContract.TipModel {

    private static final String TAG = "CollectionModel";
    /**
     * Key of the sticky EventBus message posted after a successful add and also after a successful
     * cancel; because it is sticky, a subscriber that registers later still receives the last one.
     */
    public static final String COLLECT_SUCCESSED = "_collected_success";

    /**
     * Held so that a repeated add call can dispose the earlier request before its reply arrives.
     */
    private Disposable toCollectionDisposable;
    /**
     * A successful add or state check sets this to true; a failed state check or a successful
     * cancel sets it to false. It is public, so other code can change it too.
     */
    public boolean isCollectioned;
    /**
     * Entry id from the latest add or state-check reply that carried one; cancelCollection expects
     * an id of this kind.
     */
    private String collectionId;
    private Disposable collectionStateDisposable;
    private Disposable cancleCollectionDisposable;
    private Disposable tipCollectionDisposable;
    private Subscription subscription;

    public CollectionModel() {
    }

    /**
     * Builds the form fields for the add request from the product and posts them. On code 1 it
     * marks the product collected, broadcasts COLLECT_SUCCESSED and passes the new id, or null
     * when the reply has none, to onToCollectionSuccess.
     */
    @Override
    public void toCollection(Product product, ICollectionDataListener listener) {
        HashMap<String,String> data = new HashMap<>(6);
        data.put("dp_id",product.getId());
        {
            //产品价格
            Double value = product.getPrice();
            // For market id 83 or 123 the price is sent unchanged and a coupon only adds the
            // hasPromo flag. For any other market a positive coupon price is added to the product
            // price, so price 10.0 with coupon 5.0 sends 15.0.
            if (product.getMarket() != null && (product.getMarket().getId() == 83 || product.getMarket().getId() == 123)){
                if (product.getCoupon() != null){
                    data.put("hasPromo","1");
                    value = product.getPrice();
                }
            }else{
                //有优惠券,价格等于原价加上优惠券金额
                if (product.getCoupon() != null && product.getCoupon().price != null && product.getCoupon().price > 0){
                    value = product.getPrice() + product.getCoupon().price ;
                }
            }
            // The price goes out in hundredths, rounded and written as a double: 19.99 times 100
            // rounds to 1999 and is sent as "1999.0". When there is no price, the field is left
            // out.
            if (value != null)
            data.put("price", String.valueOf((double) Math.round(value * 100)));
        }
        data.put("title",product.getTitle());
        data.put("url",product.getUrl());
        data.put("img_url",product.getImageUrl());
        // Disposing the earlier add request keeps its reply from calling the listener after a
        // newer call has started.
        if (this.toCollectionDisposable != null) {
            this.toCollectionDisposable.dispose();
        }
        toCollectionDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class).addCollection(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String data) throws ApiException {
                        CollectionResopnse resopnse = GsonManager.getGson().fromJson(data, CollectionResopnse.class);
                        // A null parse result is treated as a failed add.
                        if (resopnse == null) {
                            throw new ApiException(1004, "收藏失败");
                        }
                        if (resopnse.code == 1) {
                            isCollectioned = true;
                            //发送消息
                            EventBus.getDefault().postSticky(new MessageEvent(COLLECT_SUCCESSED, true, ""));
                            if (resopnse.data != null && resopnse.data.id != null) {
                                collectionId = resopnse.data.id;
                                listener.onToCollectionSuccess(resopnse.data.id);
                            }else{
                                listener.onToCollectionSuccess(null);
                            }
                        } else {
                            //用户异常要清空
                            if (resopnse.code == -3){
                                // Code -3 also deletes the stored user through UserManager before
                                // the error reaches the listener.
                                UserManager.getInstance().delete();
                            }
                            listener.onDataError(resopnse.code,resopnse.msg);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // Failures delivered as ApiException reach the same onDataError as server
                        // error codes, with the exception's code and display message.
                        listener.onDataError(e.getCode(),e.getDisplayMsg());
                    }
                });
    }

    @Override
    public boolean isCollection() {
        return isCollectioned;
    }

    @Override
    public String collectionId() {
        return collectionId;
    }

    /**
     * Asks the server whether dpId is collected. Code 1 means collected, and the id is cached and
     * passed on. Any other code clears isCollectioned and is reported as an error rather than as a
     * false state.
     */
    @Override
    public void getCollectionState(String dpId, ICollectionStateDataListener listener) {
        HashMap<String,String> data = new HashMap<>(2);
        data.put("dp_id",dpId);
        if (this.collectionStateDisposable != null) {
            this.collectionStateDisposable.dispose();
        }
        collectionStateDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class).checkCollectionState(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String data) throws ApiException {
                        // The TypeToken keeps the generic CollectionStateResponse argument, so
                        // Gson fills data with the typed id field.
                        BaseJsonResopnse<CollectionStateResponse> resopnse = GsonManager.getGson().fromJson(data  ,new TypeToken<BaseJsonResopnse<CollectionStateResponse>>(){}.getType());
                        if (resopnse == null){
                            throw new ApiException(1004,"");
                        }
                        if (resopnse.code == 1){
                            isCollectioned = true;
                            collectionId = resopnse.data.id;
                            listener.onCollectionStateSuccess(true,resopnse.data.id);
                            listener.onCompeleted();
                        }else{
                            isCollectioned = false;
                            listener.onDataError(resopnse.code,resopnse.msg);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        Log.d(TAG, "accept: " + e.getCode() + " " + e.getDisplayMsg());
                        listener.onDataError(e.getCode(),e.getDisplayMsg());
                    }
                });
    }

    /**
     * Removes the entry with the given collection id. On success it clears isCollectioned, calls
     * onCollectionCancle(true) and then onCompeleted, and posts the same sticky COLLECT_SUCCESSED
     * message as an add.
     */
    @Override
    public void cancleCollection(String collectionId, ICollectionCancleDataListener listener) {
        HashMap<String,String> data = new HashMap<>(2);
        data.put("collection_id",collectionId);
        if (cancleCollectionDisposable != null) {
            cancleCollectionDisposable.dispose();
        }
        cancleCollectionDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class).cancleCollection(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String data) throws ApiException {
                        // CancleCollectionResponse reuses the code, msg and data fields of the add
                        // reply.
                        CancleCollectionResponse response = GsonManager.getGson().fromJson(data, new TypeToken<CancleCollectionResponse>() {
                        }.getType());
                        if (response == null) {
                            throw new ApiException(1004,"");
                        }
                        if (response.code == 1) {
                            isCollectioned = false;
                            listener.onCollectionCancle(true);
                            listener.onCompeleted();
                            EventBus.getDefault().postSticky(new MessageEvent(COLLECT_SUCCESSED, true, ""));
                        } else {
                            //用户异常要清空
                            if (response.code == -3){
                                // Same -3 handling as the add request: the stored user is deleted
                                // before the error is reported.
                                UserManager.getInstance().delete();
                            }
                            listener.onDataError(response.code,response.msg);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        listener.onDataError(e.getCode(),e.getDisplayMsg());
                    }
                });
    }

    /**
     * Sends cid to the modify endpoint and hands the unchanged product back to onSuccess. Unlike
     * the other requests, this one keeps no Disposable. The listener may be null, and both
     * callbacks check for that.
     */
    @Override
    public void requestModify(Product product, String cid, final MVPResultListener<Product> listener) {
        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class).requestModify(cid)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String data) throws ApiException {
                        // Parsed as the raw BaseJsonResopnse because only its success flag is
                        // read; a null reply and an unsuccessful one both become ApiException
                        // 1004.
                        BaseJsonResopnse resopnse = GsonManager.getGson().fromJson(data ,BaseJsonResopnse.class);
                        if (resopnse == null){
                            throw new ApiException(1004,"");
                        }
                        if (!resopnse.isSuccess()){
                            throw new ApiException(1004,"");
                        }
                        if (listener != null){
                            listener.onSuccess(product);
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception e) {
                        if (listener != null) {
                            listener.onFaile(e);
                        }
                    }
                });
    }


    /**
     * Requests the tip count. A non-null checkTime is sent as check_time; a null one sends an
     * empty field map.
     */
    @Override
    public void getCollectionTip(String checkTime, ICollectionTipDataListener listener) {
        HashMap<String,String> data = new HashMap<>(2);
        if (checkTime != null){
            //时间戳
            data.put("check_time", checkTime);
        }
        if (tipCollectionDisposable != null) {
            tipCollectionDisposable.dispose();
        }
        tipCollectionDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(CollectionApi.class).getCollectionTips(data)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String data) throws ApiException {
                        Type type = new TypeToken<BaseJsonResopnse<TipNumResponse>>(){}.getType();
                        BaseJsonResopnse<TipNumResponse> resopnse = GsonManager.getGson().fromJson(data ,type);
                        if (resopnse == null){
                            throw new ApiException(1004,"");
                        }
                        // On code 1 only down_num is passed on, followed by onCompeleted.
                        if (resopnse.code == 1){
                            listener.onTipCount(resopnse.data.down_num);
                            listener.onCompeleted();
                        }else{
                            if (resopnse.code == -3){
                               // Code -3 throws ReLoginException instead of calling onDataError,
                               // so the listener gets no error callback for it.
                               throw new ReLoginException(resopnse.msg);
                            }
                            listener.onDataError(resopnse.code,resopnse.msg);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // Failures go only to ExceptionManager.isReLoginException; the listener
                        // receives no callback on this path.
                        ExceptionManager.isReLoginException(e);
                    }
                });
    }


    /**
     * Payload of a code-1 state reply.
     */
    private class CollectionStateResponse{
        public String id;
    }
    /**
     * Shape of the add reply: code, msg and an optional data object that holds the new entry id.
     */
    private  class CollectionResopnse{
        public Data data;
        public String msg;
        public int code;
        public class Data{
            public String id;
        }
    }
    private class CancleCollectionResponse extends CollectionResopnse {

    }

    private class TipNumResponse{
        //下架宝贝数量
        public long down_num;
    }

}
