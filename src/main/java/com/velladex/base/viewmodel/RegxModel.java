/*
 * Keeps a set of pattern rules in shared preferences and uses them to pull a matching link or text
 * out of a string. The constructor seeds the store from a bundled asset when it is empty, then
 * starts a network refresh that replaces the stored rules with any non-empty response.
 * showDialogIfNeed starts another refresh and then matches at once against the rules stored at
 * that moment, so a refresh still in flight affects only later calls.
 */
package com.velladex.base.viewmodel;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velladex.base.api.ConfigApi;
import com.velladex.base.net.RegxNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegxModel {

    private static final String TAG = "RegxModel";
    private Context context;
    String REGX_RULES="_bjg_regx_rules";

    public RegxModel(Context context){
        this.context = context;
        // The asset copy is written only when no rules are stored yet; otherwise the stored or
        // downloaded rules are kept.
        if(TextUtils.isEmpty(SharedPreferenceUtil.getInstance(context).getString(REGX_RULES))){
            try {
                String json = getAssetsJson("rules_regx.json",context);
                SharedPreferenceUtil.getInstance(context).saveString(REGX_RULES,json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        getConfigRegx();
    }

    public void getConfigRegx(){
            // Cancels a refresh still in flight, so at most one rule download is pending.
            if (regxDisposable != null) {
                regxDisposable.dispose();
            }
            regxDisposable = NetUtil.getInstance().setNetHelper(RegxNetHelper.creater()).create(ConfigApi.class)
                    .getConfigRegx()
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            Log.d(TAG, "accept: s:"+s);
                            // An empty response is ignored, keeping the previously stored rules.
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            SharedPreferenceUtil.getInstance(context).saveString(REGX_RULES,s);
                        }
                    }, new ConsumerError() {
                        @Override
                        public void accept(ApiException e) {
                            Log.e(TAG, "accept: " + e.getCode() + "_" + e.getDisplayMsg());
                        }
                    });
    }

    private Disposable regxDisposable;

    private String getAssetsJson(String fileName , Context context) throws IOException {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();

        BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)));
        try {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } finally {
            bf.close();
        }
        return stringBuilder.toString();
    }



    public Pair<String,Integer> showDialogIfNeed(String string){
        getConfigRegx();
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return containsUrl(string);
    }

    /**
     * The rules JSON maps each regex, as a key, to an object whose optional type field picks the
     * code. Keys are tried in the order root.keys() yields them, and the first that finds a match
     * wins.
     */
    private Pair<String, Integer> containsUrl(String str) {
        String json = SharedPreferenceUtil.getInstance(context).getString(REGX_RULES);
        try {
            JSONObject root = new JSONObject(json);
            Iterator<String> iter = root.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // Every key must be a valid regex; a bad one throws PatternSyntaxException, which
                // the catch below does not handle.
                Pattern pattern = Pattern.compile(key);
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    String url = str.substring(matcher.start(), matcher.end());
                    // getJSONObject throws JSONException if the value is not an object, and the
                    // catch then makes the whole lookup return null.
                    boolean isText = "title".equals(root.getJSONObject(key).optString("type", ""));
                    // A non-title match that is exactly a link of the fixed short-link form gets
                    // code 2 instead of 0.
                    if(!isText&&Pattern.compile("http[s]?://u\\.jd\\.com/\\w+").matcher(url).matches()){
                        return Pair.create(url,2);
                    }else {
                        // Example: a rule keyed \d{6} with no type and input "code 123456 ok"
                        // gives Pair("123456", 0); with type "title" it gives 1.
                        return Pair.create(url, isText?1:0);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
