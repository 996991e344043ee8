/*
 * Result callback for a value of type T; only onSuccess must be implemented, and every other stage
 * is a no-op by default.
 */
package com.velladex.base.mvp;

public interface MVPResultListener<T> {
	default void onStart(){

	}

	void onSuccess(T t);

	default void onFaile(Exception e){

	}

	default void onFaile(int code, String msg){

	}

	default void onEnd(){

	}
}
