/*
 * Gives ARouter its SerializationService by passing each conversion straight to fastjson's JSON
 * class. It parses typed objects by Class or by reflective Type, and serializes objects to a JSON
 * string.
 */
package com.velladex.coupon;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * 用Fastjson实现JSON序列化
 */
@Route(path = "/bjg_coupon/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JSON.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    /**
     * The Type overload lets callers parse generic types such as a parameterized list, which a
     * plain Class cannot express.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JSON.parseObject(input, clazz);
    }

    @Override
    public void init(Context context) {

    }
}
