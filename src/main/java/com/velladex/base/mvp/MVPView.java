/*
 * View contract for presenters; each method has a default, with getContext returning null.
 */
package com.velladex.base.mvp;

import android.content.Context;

/**
 * view
 * */
public interface MVPView {
	default Context getContext(){
		return null;
	}
	default void onStartLoading(){

	}
	default void onFinishedLoading(){

	}
}
