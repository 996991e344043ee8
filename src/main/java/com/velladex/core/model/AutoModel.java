/*
 * Reports product-page events to a remote endpoint as GET queries, tagging each with a device code
 * and a session timestamp kept in the "AutoUpload" SharedPreferences. Each upload method builds a
 * parameter map with the market id, a type code and the current time in seconds, adds an id of the
 * form code-timestamp, and passes the map to toLoad, which sends it and subscribes logging
 * callbacks. The attach and detach uploads share isDetach and preTime. An attach that arrives
 * while a detach request is still pending reuses the detached session's timestamp instead of
 * starting a new session.
 */
package com.velladex.core.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.core.util.LogCore;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 自动上传 数据 model
 */
public class AutoModel {

    private static final String TAG = "AutoModel";

    //SharepreferenceName
    private SharedPreferences preferences;

    //单例
    private static volatile AutoModel autoModel;

    //Disposable 取消订阅
    private Disposable notFoundNet;
    private Disposable foundNet;
    private Disposable attachDetailNet;
    private Disposable detachDetailNet;

    //判断Start Time和End Time
    private boolean isDetach = false;

    //上传的数据类型Type
    private final int UN_FOUND_PRODUCT = 0;
    /**
     * Type codes sent as the "type" parameter: 0 not found, 1 found, 2 attach detail, 3 detach
     * detail.
     */
    private final int FOUND_PRODUCT = 1;
    private final int ATTACH_DETAIL = 2;
    private final int DETACH_DETAIL = 3;

    /**
     * Session timestamp captured when a detach upload starts; attach reuses it only while isDetach
     * is true and the value is above zero.
     */
    private long preTime = 0;


    /**
     * Preference keys for the session timestamp in seconds and the device code, which together
     * form the uploaded id.
     */
    private final String ID_NAME = "_id_name";
    private final String RANDOM_CODE = "_random_code";

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field lets
     * other threads see the fully built object.
     */
    public static AutoModel getInstance() {
        if (autoModel == null) {
            synchronized (AutoModel.class) {
                if (autoModel == null) {
                    autoModel = new AutoModel();
                }
            }
        }
        return autoModel;
    }


    public AutoModel() {
        //初始化ShareprefenceName
        preferences = CommonBaseApplication.instance.getSharedPreferences("AutoUpload", Context.MODE_PRIVATE);
        // Called for its side effect: on first use it generates and stores the device code, so the
        // code exists before any upload builds an id.
        getRandomCode();
    }

    /**
     * 上传 详情界别 进入到 商品详情数据
     *
     * @param marketId 网站id
     */
    public void uploadAttachDetail(String marketId) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("marketId", marketId);
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("type", String.valueOf(ATTACH_DETAIL));
        // A detach request is still pending, so the session continues. For example, a detach that
        // recorded preTime 1000 leads this attach to write 1000 back and send id code-1000.
        if (isDetach && getRandomCode() != null && preTime >0) {
            saveId(preTime);
            params.put("id", getRandomCode() + "-" + preTime);
        } else {
            //重新保存会开时间戳
            saveId(System.currentTimeMillis() / 1000);
            if (getIDString() != null) {
                params.put("id", getIDString());
            }
        }
        LogCore.d(TAG, "uploadAttachDetail: " + params.get("id"));
        LogCore.d(TAG, "---------------------------ATTACH DETAIL START--------------------------");
        attachDetailNet = toLoad(params, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Both success and failure close the pending-detach window, so a later attach
                // starts a fresh session.
                isDetach = false;
                LogCore.d(TAG, "---------------------------ATTACH DETAIL SUCCESS END--------------------------");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                isDetach = false;
                LogCore.d(TAG, "---------------------------ATTACH DETAIL ERROR END--------------------------");
            }
        });
    }


    /***
     * 上传 详情界别 退出到 商品详情
     * @param marketId  网站ID
     *
     */
    public void uploadDetachDetail(String marketId) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("marketId", marketId);
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("type", String.valueOf(DETACH_DETAIL));
        // The id is read from the stored session here. getId creates a timestamp if none is
        // stored, so an id is added whenever a device code exists.
        if (getIDString() != null) {
            params.put("id", getIDString());
        }
        LogCore.d(TAG, "uploadAttachDetail: " + params.get("id"));
        // The session timestamp is captured before isDetach is raised. An attach that runs before
        // this request completes then finds both values set and reuses the timestamp.
        preTime = getId();
        LogCore.d(TAG, "---------------------------DETACH DETAIL START--------------------------");
        isDetach = true;
        detachDetailNet = toLoad(params, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogCore.d(TAG, "---------------------------DETACH DETAIL SUCCESS END--------------------------");
                // Clearing the flag on either outcome means the session is only reused during the
                // request's lifetime.
                isDetach = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogCore.d(TAG, "---------------------------DETACH DETAIL ERROR END--------------------------");
                isDetach = false;
            }
        });
    }

    /**
     * 是否找到  商品
     *
     * @param dpid     路由ID
     * @param marketId 网站Id
     */
    public void uploadFound(String dpid, String marketId) {
        // Sends type 1 with the route id. The session id is read, not renewed, so it groups with
        // the latest attach session.
        HashMap<String, String> params = new HashMap<>(6);
        params.put("dpid", dpid);
        params.put("marketId", marketId);
        params.put("type", String.valueOf(FOUND_PRODUCT));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        if (getIDString() != null) {
            params.put("id", getIDString());
        }
        LogCore.d(TAG, "uploadAttachDetail: " + params.get("id"));
        LogCore.d(TAG, "---------------------------FOUND START--------------------------");
        foundNet = toLoad(params, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogCore.d(TAG, "---------------------------FOUND SUCCESS END--------------------------");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogCore.d(TAG, "---------------------------FOUND ERROR END--------------------------");
            }
        });
    }


    /***
     * 是否未找到 商品
     * @param marketId 网站ID
     */
    public void uploadNotFound(String marketId) {
        // Sends type 0 without a route id, under the current session id like uploadFound.
        HashMap<String, String> params = new HashMap<>(5);
        params.put("marketId", marketId);
        params.put("type", String.valueOf(UN_FOUND_PRODUCT));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        if (getIDString() != null) {
            params.put("id", getIDString());
        }
        LogCore.d(TAG, "uploadAttachDetail: " + params.get("id"));
        LogCore.d(TAG, "---------------------------NOT FOUND Start--------------------------");
        notFoundNet = toLoad(params, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogCore.d(TAG, "---------------------------NOT FOUND SUCCESS END--------------------------");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogCore.d(TAG, "---------------------------NOT FOUND ERROR END--------------------------");
            }
        });
    }


    /**
     * Points the shared NetUtil at AutoNetHelper, then builds AutoApi and issues the GET. The call
     * goes through the shared scheduler transformer and subscribes the given callbacks. The
     * returned Disposable is the only handle to cancel the request.
     */
    private Disposable toLoad(HashMap<String, String> params, Consumer<String> consumer, Consumer<Throwable> errorConsumer) {
        return NetUtil.getInstance().setNetHelper(AutoNetHelper.creater())
                .create(AutoApi.class)
                .upload(params)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(consumer, errorConsumer);
    }


    /**
     * Supplies the base URL that NetUtil uses when building AutoApi.
     */
    private static class AutoNetHelper extends CommonNetHelper {

        public static CommonNetHelper creater() {
            return new AutoNetHelper();
        }


        @Override
        public String getBaseUrl() {
            return "https://t.example/";
        }
    }

    private interface AutoApi {

        /**
         * Every map entry becomes a query parameter of a GET to the auto path; the response body
         * is delivered as a String.
         */
        @GET("auto") Observable<String> upload(@QueryMap HashMap<String, String> params);
    }

    /**
     * Returns the stored device code, creating it on first call. The new code is 14 random
     * integers from 1 to 10 concatenated as text and committed synchronously, so later calls
     * return the same value.
     */
    public String getRandomCode(){
        String oldCode = preferences.getString(RANDOM_CODE, "");
        if (TextUtils.isEmpty(oldCode)){
            String code = "";
            Editor editor = preferences.edit();
            for (int i = 0; i < 14; i++) {
                double perCode = Math.random() * 10 + 1;
                code += String.valueOf((int) perCode);
            }
            editor.putString(RANDOM_CODE, code);
            editor.commit();
            return code;
        }

        return oldCode;
    }


    /**
     * Builds the upload id as device code, a hyphen, and the stored session timestamp, e.g.
     * code-1000.
     */
    private String getIDString(){
        if (getRandomCode() == null) return null;
        return getRandomCode()+"-" + getId();
    }

    /**
     * commit writes synchronously, so a getId right after sees the new value.
     */
    private void saveId(long time){
        Editor editor = preferences.edit();
        editor.putLong(ID_NAME, time);
        editor.commit();
    }

    /**
     * Returns the stored session timestamp in seconds. If none is stored (0), it saves the current
     * time and rereads it, so it never returns 0.
     */
    private long getId(){
        long time = preferences.getLong(ID_NAME, 0);
        if (time == 0){
            saveId(System.currentTimeMillis() / 1000);
            time = getId();
        }
        return time;
    }
}
