/*
 * Network helper for the search module that supplies a fixed base URL; creater returns a new
 * instance on every call.
 */
package com.telriro.search.net;

import com.velladex.base.net.http.CommonNetHelper;

public class SearchNetHelper extends CommonNetHelper {

    public static CommonNetHelper creater() {
        return new SearchNetHelper();
    }

    @Override
    public String getBaseUrl() {
        return "https://search.example/";
    }
}
