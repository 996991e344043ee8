/*
 * Request lifecycle callback whose success hands a Gson instance and raw JSON to the receiver for
 * parsing.
 */
package com.velladex.base.mvp;

import com.google.gson.Gson;

public interface ResultListener {
	void onStart();
	void onSuccess(Gson gson, String json);
	void onFailure(int code, String error);
	void onEnd();
}
