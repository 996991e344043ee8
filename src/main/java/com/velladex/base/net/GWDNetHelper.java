/*
 * Net helper that points requests at a fixed base URL; creater returns a new GWDNetHelper on each
 * call.
 */
package com.velladex.base.net;

import com.velladex.base.net.http.CommonNetHelper;

public class GWDNetHelper extends CommonNetHelper{
	@Override
	public String getBaseUrl() {
		return "https://app.compare-app.example/";
	}

	public static GWDNetHelper creater(){
		return new GWDNetHelper();
	}

}
