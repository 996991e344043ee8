/*
 * Hides and shows the on-screen keyboard through InputMethodManager, and decides from view
 * geometry whether a touch lands outside an EditText.
 */
package com.velladex.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 */

public class KeyboardUtil {
    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Context context) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        // peekDecorView gives null when the window has no decor view yet, and then nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput(final View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // showSoftInput acts on the focused view, so focus is requested before the call.
                view.requestFocus();
                inputManager.showSoftInput(view, 0);
            }
        }
    }

    /**
     * 是否需要隐藏键盘：触摸点落在输入框之外时返回true
     *
     * @param v
     * @param event
     * @return
     */
    public static boolean isShouldHiddeKeyboard(View v, MotionEvent event) {
        // Views that are not EditText always give false. The box is the window position plus the
        // measured size, and the comparisons are strict, so a touch exactly on an edge counts as
        // outside: a touch whose x equals left returns true.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getMeasuredHeight();
            int right = left + v.getMeasuredWidth();
            Rect rect = new Rect(left, top, right, bottom);
            if (event.getX() > rect.left && event.getX() < rect.right && event.getY() > rect.top && event.getY() < rect.bottom) {
                return false;
            }
            return true;
        }
        return false;
    }

}
