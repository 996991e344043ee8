/*
 * Network helper whose only change to CommonNetHelper is a fixed base URL.
 */
package com.velberio.app.net;

import com.velladex.base.net.http.CommonNetHelper;

public class ProductDetailHelper extends CommonNetHelper {
    @Override
    public String getBaseUrl() {
        return  "https://app.pricecheck.example/";
    }
}
