/*
 * ARouter serialization service that converts between JSON and objects with a single Gson
 * instance. Every conversion method first ensures that instance exists, so it works even if init
 * was never called.
 */
package com.velladex.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json 解析服务
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    private Gson gson;

    @Override
    public void init(Context context) {
        gson = new Gson();
    }

    @Override
    public <T> T json2Object(String s, Class<T> aClass) {
        ensureGson();
        return gson.fromJson(s, aClass);
    }

    @Override
    public String object2Json(Object o) {
        ensureGson();
        return gson.toJson(o);
    }

    @Override
    public <T> T parseObject(String s, Type type) {
        ensureGson();
        return gson.fromJson(s, type);
    }

    /**
     * Lazily creates the Gson instance; init creates a new one regardless.
     */
    public void ensureGson() {
        if (gson == null) {
            gson = new Gson();
        }
    }
}
