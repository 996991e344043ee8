/*
 * Net helper that points requests at a fixed base URL; creater builds a new instance on each call.
 */
package com.velladex.base.net;

import com.velladex.base.net.http.CommonNetHelper;

public class BJGNetHelper extends CommonNetHelper {
	@Override
	public String getBaseUrl() {
		return "https://app.compare-app.example/";
	}

	public static CommonNetHelper creater(){
		return new BJGNetHelper();
	}
}
