/*
 * Watches touch events for a press and release that stay close together, then finds the innermost
 * view that received the touch and reports it through the callback. dispatchTouchEvent records the
 * down and up points, and on the up event it asks isClickPossible about the movement.
 * findTargetViewRoot then uses reflection to walk ViewGroup's first-touch-target chain, through
 * the two Field handles that ensureTargetField looks up and caches.
 */
package com.velladex.base.livingbody;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class TouchViewProvider {

	private static final String TAG = "TouchViewProvider";
	private Field sTouchTargetField, sTouchTargetChildField;

	private long mDownTime;
	private long mUpTime;

	private  float mDownX, mDownY;
	private  float mUpX, mUpY;
	private ViewGroup root;
	private OnLivingBodyCallback onLivingBodyCallback;
	

	public  TouchViewProvider(ViewGroup root) {
		this.root = root;
	}

	/**
	 * vg is the group whose touch targets are searched. Events other than down and up are ignored,
	 * and the callback fires only when a target is found and a callback has been set.
	 */
	public void dispatchTouchEvent(ViewGroup vg, MotionEvent ev) {
		Log.d(TAG, "dispatchTouchEvent: --------------------------");
		if (vg == null) {
			return;
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDownTime = System.currentTimeMillis();
			Log.d(TAG, "dispatchTouchEvent: Down");
		} else if (action == MotionEvent.ACTION_UP) {
			mUpX = ev.getX();
			mUpY = ev.getY();
			mUpTime = System.currentTimeMillis();
			Log.d(TAG, "dispatchTouchEvent: Up");
			if (isClickPossible(50)) {
				View view = findTargetViewRoot(vg);
				if (view != null) {
					view.hasOnClickListeners();
					if(onLivingBodyCallback != null) {
						int[] location = new int[2];
						view.getLocationInWindow(location);
						onLivingBodyCallback.onTouchGetDone(view, view.hasOnClickListeners(), mUpX, mUpY,location[0], location[1]);
					}
				}
			}
		}
	}

	/**
	 * Only checks that a down and an up have been seen and that each axis moved less than rang
	 * pixels. With rang 50, down at (100,200) and up at (130,240) passes, while up at (160,200)
	 * fails on x.
	 */
	private boolean isClickPossible(float rang) {
		return mDownTime != 0 && mUpTime != 0
				&& Math.abs(mDownX - mUpX) < rang && Math.abs(mDownY - mUpY) < rang;
	}

	private View findTargetView(ViewGroup vg) {
		try {
			Object object = sTouchTargetField.get(vg);
			if (object != null) {
				Object child = sTouchTargetChildField.get(object);
				if (child instanceof View) {
					return (View) child;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null when the handles are missing, vg is null or vg has no target. Otherwise it
	 * keeps stepping into the target of each ViewGroup target and returns the last one that has
	 * none.
	 */
	private View findTargetViewRoot(ViewGroup vg) {
		if (!ensureTargetField()) {
			return null;
		}
		if(vg == null) {
			return null;
		}
		View view = findTargetView(vg);
		while (true) {
			View childTarget = null;
			if(view instanceof  ViewGroup) {
				childTarget = findTargetView( (ViewGroup)view);
			}
			if(childTarget == null) {
				return view;
			} else {
				view = childTarget;
			}
		}
	}

	/**
	 * The lookups run only while the first handle is null, so a failed first lookup is retried on
	 * the next call. Returns true only when both handles are set.
	 */
	private boolean ensureTargetField() {
		if (sTouchTargetField == null) {
			try {
				Class<?> c = Class.forName("android.view.ViewGroup");
				if (c != null) {
					sTouchTargetField = c
							.getDeclaredField("mFirstTouchTarget");
					sTouchTargetField.setAccessible(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (sTouchTargetField != null) {
					sTouchTargetChildField = sTouchTargetField.getType()
							.getDeclaredField("child");
					sTouchTargetChildField.setAccessible(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sTouchTargetField != null && sTouchTargetChildField != null;
	}
	
	public void setOnLivingBodyCallback(OnLivingBodyCallback onLivingBodyCallback) {
		this.onLivingBodyCallback = onLivingBodyCallback;
	}
	
	public interface OnLivingBodyCallback {
		void onTouchGetDone(View view, boolean hasClickListener,float x, float y, int viewX, int viewY);
	}

}
