/*
 * Holds its view through a WeakReference, so the presenter never keeps the view alive.
 */
package com.velladex.base.mvp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class CommonBasePresenter<V extends MVPView> {

	protected static final String TAG = "BasePresenter";
	protected Reference<V> mViewRef;

	public void attachView(V view) {
		mViewRef = new WeakReference<V>(view);
	}

	public void detachView() {
		if (mViewRef != null){
			mViewRef.clear();
			mViewRef = null;
		}
	}

	public boolean isViewAttached() {
		return mViewRef != null && mViewRef.get() != null;
	}

	/**
	 * Throws if attachView was never called or detachView has run, and returns null once the view
	 * is collected; check isViewAttached first.
	 */
	public V getMvpView() {
		return mViewRef.get();
	}
}
