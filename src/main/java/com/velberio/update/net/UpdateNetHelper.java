/*
 * Supplies the base address for the update requests, with a static factory that UpdateManager
 * calls to get a fresh helper for each request.
 */
package com.velberio.update.net;

import com.velladex.base.net.http.CommonNetHelper;

public class UpdateNetHelper extends CommonNetHelper {

    @Override
    public String getBaseUrl() {
        return "https://app.example/";
    }

    public static UpdateNetHelper creater() {
        return new UpdateNetHelper();
    }
}
