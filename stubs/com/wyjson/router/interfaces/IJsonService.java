// Stands in for GoRouter's IJsonService (com.wyjson.router): the JSON service a project may register.
package com.wyjson.router.interfaces;

import java.lang.reflect.Type;

public interface IJsonService extends IService {
    String toJson(Object instance);

    <T> T parseObject(String input, Type typeOfT);
}
