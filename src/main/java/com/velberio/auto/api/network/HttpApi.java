/*
 * Contract for script-driven HTTP calls; get and post fix the method and sign the URL, while
 * request does neither.
 */
package com.velberio.auto.api.network;

import org.mozilla.javascript.NativeObject;

public interface HttpApi {

    /**
     * 发送 RESTful 请求
     */
    void request(NativeObject options);

    void get(NativeObject options);

    void post(NativeObject options);

}
