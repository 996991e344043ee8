/*
 * Retrofit POST for history records; each map entry is sent as a URL query parameter, and the
 * response comes back as an unparsed string.
 */
package com.velberio.main.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ClipHistoryApi {

    /**
     * 获取历史记录
     */
    @POST("/service/footprint")
    Observable<String> requestHistoryList(@QueryMap Map<String, String> params);

}
