/*
 * Backs the router's IJsonService with Gson, creating a new Gson on every call to serialize
 * objects or parse strings into a reflective Type.
 */
package com.telriro.detail;

import com.google.gson.Gson;
import com.wyjson.router.interfaces.IJsonService;

import java.lang.reflect.Type;

public class JsonServiceImpl implements IJsonService {
    @Override
    public String toJson( Object object) {
        return new Gson().toJson(object);
    }

    @Override
    public  <T> T parseObject( String input, Type clazz) {
        return new Gson().fromJson(input, clazz);
    }

    @Override
    public void init() {

    }
}
