/*
 * RxJava consumer for raw response strings: unless built with isJson false, it reads the
 * BJGResponse error fields, throws VException for a verification reply, reports a login reply to
 * AppConfigViewModel and carries on, then passes the string, re-serialized through JSONObject, to
 * acceptJson.
 */
package com.velladex.base.net.http.response;

import android.text.TextUtils;

import com.velladex.base.common.AppConfigViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public abstract class ConsumerJson implements Consumer<String> {

    private boolean isJson = true;

    public ConsumerJson() {
        this.isJson = true;
    }

    public ConsumerJson(boolean isJson) {
        this.isJson = isJson;
    }

    @Override
    public void accept(String s) throws Exception {

        // A null body fails with PARSE_ERROR before any parsing.
        if (s == null) {
            throw new ApiException(NetException.PARSE_ERROR, "解析错误");

        } else {

            if (isJson) {
                // Gson gives null for an empty string; the JSONObject step then throws
                // JSONException, and any text that is not a JSON object fails there too, so
                // acceptJson never sees it.
                BJGResponse bjgResponse = new Gson().fromJson(s, new TypeToken<BJGResponse>() {
                }.getType());
                if (bjgResponse == null) {
                    s = new JSONObject(s).toString();
                } else if (bjgResponse.isV()) {
                    if (!TextUtils.isEmpty(bjgResponse.getVLink())) {
                        throw new VException(bjgResponse.getVLink());
                    }
                    s = new JSONObject(s).toString();
                } else if (bjgResponse.needLogin()) {
                    ReLoginException reLoginException = new ReLoginException("");
                    AppConfigViewModel.Companion.getInstance().sendReloginException(reLoginException);
                    s = new JSONObject(s).toString();
                } else {
                    s = new JSONObject(s).toString();
                }
                s = new JSONObject(s).toString();
            }
            acceptJson(s);
        }
    }

    public abstract void acceptJson(String s) throws ApiException;

}
