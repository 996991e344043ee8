/*
 * Measures a span in seconds between a stored start and end time, kept in the "core_distance"
 * preferences, and uploads it. A separate query call reports a position label with the device code
 * from AutoModel. Starts use two slots: the first start fills slot 1, and any later start before
 * an upload overwrites slot 2. A successful upload clears slot 1 and the end, then promotes slot 2
 * into slot 1. Both requests go to the same float path through NetUtil, and each new request
 * disposes the previous one of its kind.
 */
package com.velladex.core.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.AppManager;
import com.velladex.core.util.LogCore;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class CoreDistance {

    private static final String TAG = "CoreDistance";

    //SharepreferenceName
    private final String SP_NAME = "core_distance";
    private SharedPreferences preferences;

    /**
     * Keys for the two start slots and the end time, all in seconds; 0 means unset.
     */
    private final String START_1 = "_start_1";
    private final String START_2 = "_start_2";
    private final String END = "end";

    private Disposable distanceDisposable;
    private Disposable queryDispose;

    public CoreDistance() {
        preferences = AppManager.shared().sharedContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Fills slot 1 when it is empty, otherwise overwrites slot 2. A third start before an upload
     * therefore replaces the second one.
     */
    private void saveStart(long time){
        if (getStart1() == 0){
            saveStart1(time);
        }else{
            saveStart2(time);
        }
    }

    public void saveStartNow(){
        saveStart(System.currentTimeMillis() / 1000);
    }

    private long getStart1(){
        return preferences.getLong(START_1, 0);
    }

    private long getStart2(){
        return preferences.getLong(START_2, 0);
    }

    private long getEnd(){
        return preferences.getLong(END, 0);
    }

    private void saveStart1(long time){
        Editor edit = preferences.edit();
        edit.putLong(START_1, time);
        edit.commit();
    }

    private void saveStart2(long time){
        Editor edit = preferences.edit();
        edit.putLong(START_2, time);
        edit.commit();
    }

    public void saveEnd(long time){
        Editor editor = preferences.edit();
        editor.putLong(END, time);
        editor.commit();
        LogCore.d(TAG,"SaveEndTime:"+time);
    }

    public void saveEndNowTime(){
        saveEnd(System.currentTimeMillis()/1000);
    }

    public void upload(){
        LogCore.d(TAG, "upload start1:" + (getStart1()));
        LogCore.d(TAG, "upload start2:" + (getStart2()));
        LogCore.d(TAG, "upload end:" + (getEnd()));
        // If only slot 2 holds a start, it is copied into slot 1 so the span is still measured.
        // Slot 2 keeps its value.
        if (getStart1() == 0 && getStart2() > 0){
            saveStart1(getStart2());
        }

        long distance = 0;
        // With start 100 and end 160, the distance is 60. A missing start leaves it at 0.
        if (getStart1() != 0){
            distance = (distance(getStart1(), getEnd()));
        }

        LogCore.d(TAG, "upload distance:" + (distance) + "s");
        // Nothing is sent when no start exists, the end is unset, or the end is not after the
        // start.
        if (distance == 0) return;

        HashMap<String, String> params = new HashMap<>(3);
        params.put("startTime", String.valueOf(getStart1()));
        params.put("endTime", String.valueOf(getEnd()));
        params.put("distance", String.valueOf(distance));

        // Cancels any in-flight upload so only the latest measurement's callbacks run.
        if (distanceDisposable != null) {
            distanceDisposable.dispose();
        }
        distanceDisposable = NetUtil.getInstance()
                .setNetHelper(CoreDistanceHelper.creater())
                .create(DistanceApi.class)
                .upload(params)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson(false) {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        LogCore.d(TAG, "acceptJson:"+s);
                        // After success the measured span is cleared. A pending second start
                        // becomes the new slot 1 start, ready for the next end.
                        saveStart1(0);
                        saveEnd(0);
                        if (getStart2() > 0){
                            saveStart1(getStart2());
                            saveStart2(0);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        Log.e(TAG, "accept: ", e );
                    }
                });
    }

    /**
     * Sends the device code and a position label. 0 maps to "float" and any other value to "app".
     */
    public void query(int position){
        HashMap<String, String> params = new HashMap<>(3);
        params.put("uid", AutoModel.getInstance().getRandomCode());
        params.put("position", position==0 ? "float" : "app");
        // Unlike the stored start and end values, this timestamp is in milliseconds.
        params.put("currentTime", String.valueOf(System.currentTimeMillis()));

        // Cancels any in-flight query before starting a new one.
        if (queryDispose != null){
            queryDispose.dispose();
        }
        queryDispose = NetUtil.getInstance().setNetHelper(CoreDistanceHelper.creater())
                .create(DistanceApi.class)
                .query(params)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson(false) {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Log.d(TAG, "acceptJson: 上传成功");
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        Log.e(TAG, "accept: ", e );
                    }
                });
    }

    /**
     * Returns end minus start only when end is later. For example, start 200 with end 150, or with
     * end 0, gives 0.
     */
    private long distance(long start, long end){
        if (end <= start){
            return 0;
        }
        return end - start;
    }

    /**
     * Supplies the base URL that NetUtil uses when building DistanceApi.
     */
    private static class CoreDistanceHelper extends CommonNetHelper{

        public static CoreDistanceHelper creater(){
            return new CoreDistanceHelper();
        }

        @Override
        public String getBaseUrl() {
            return "https://t.example/";
        }
    }

    /**
     * Both calls issue a GET to the same float path, differing only in the query parameters the
     * callers put in the map.
     */
    private interface DistanceApi{
        @GET("float")
        Observable<String> upload(@QueryMap HashMap<String, String> params);

        @GET("float")
        Observable<String> query(@QueryMap HashMap<String, String> params);
    }
}
