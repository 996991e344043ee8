// Stands in for XToast (com.hjq.xtoast): a floating window over an activity, with its own layout.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final FrameLayout mDecorView;
    private boolean mShowing;

    public XToast(Activity activity) {
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        mDecorView = new FrameLayout(activity);
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.CENTER;
        mParams.windowAnimations = android.R.style.Animation_Toast;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public X setContentView(int layoutId) {
        mDecorView.removeAllViews();
        View content = LayoutInflater.from(mActivity).inflate(layoutId, mDecorView, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = Gravity.CENTER;
        mDecorView.addView(content, params);
        return (X) this;
    }

    /** When false, touches outside the content go to this window and not to the activity below. */
    public X setOutsideTouchable(boolean touchable) {
        if (touchable) {
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            mParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        return update();
    }

    public X setBackgroundDimAmount(float amount) {
        mParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mParams.dimAmount = amount;
        return update();
    }

    public X setAnimStyle(int id) {
        mParams.windowAnimations = id;
        return update();
    }

    public <V extends View> V findViewById(int id) {
        return mDecorView.findViewById(id);
    }

    public X show() {
        if (mShowing) {
            mWindowManager.updateViewLayout(mDecorView, mParams);
        } else if (!mActivity.isFinishing()) {
            mWindowManager.addView(mDecorView, mParams);
            mShowing = true;
        }
        return (X) this;
    }

    public X cancel() {
        if (mShowing) {
            mWindowManager.removeViewImmediate(mDecorView);
            mShowing = false;
        }
        return (X) this;
    }

    public boolean isShow() {
        return mShowing;
    }

    private X update() {
        if (mShowing) {
            mWindowManager.updateViewLayout(mDecorView, mParams);
        }
        return (X) this;
    }
}
