/*
 * Shows a clip window as a full-screen overlay and handles its two buttons. The constructor builds
 * a ClipUrlWindow, and setClipWindow can swap in another; both install the same listener. Sure
 * clears the clipboard and reports the url while leaving the window attached; cancel clears the
 * clipboard, hides and reports. show may first call moveNotConver when the floating position lies
 * near the window's lower edge, then attaches the window unless isShown says it is already up.
 * hide detaches it and resets isShown and url.
 */
package com.velberio.main.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.velladex.base.util.LayoutUtils;
import com.velladex.core.ball.CoreFloatManager;
import com.velladex.core.ball.FloatPositionManager;

public class ClipWindowManager {

    private static final String TAG = "ClipWindowManager";
    private boolean isShown;
    private ClipboardManager clipboardManager;
    private String url;
    private ClipWindowAbs clipWindow;


    /**
     * 设置他window，动态加载窗口,目前是 底部链接 和 标题链接
     */
    public void setClipWindow(ClipWindowAbs clipWindow) {
        // Swap only while hidden: show and hide act on whatever this field holds, so a swap while
        // shown loses the reference to the attached view.
        this.clipWindow =clipWindow;
        clipWindow.setClipClickListener(new ClipClickListener() {
            @Override
            public void onClipClickSure(String url) {
                resetClip();
                if (onClipManagerListener != null) {
                    onClipManagerListener.onClipWindowSure(url);
                }
            }

            @Override
            public void onClipClickCancel(String url) {
                resetClip();
                hide();
                if (onClipManagerListener != null) {
                    onClipManagerListener.onClipWindowCancel(url);
                }
            }
        });
    }


    public ClipWindowManager(Context context, OnClipManagerListener listener) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipWindow = new ClipUrlWindow(context);
        clipWindow.setClipClickListener(new ClipClickListener() {
            @Override
            public void onClipClickSure(String url) {
                resetClip();
                if (onClipManagerListener != null) {
                    onClipManagerListener.onClipWindowSure(url);
                }
            }

            @Override
            public void onClipClickCancel(String url) {
                resetClip();
                hide();
                if (onClipManagerListener != null) {
                    onClipManagerListener.onClipWindowCancel(url);
                }
            }
        });
        setOnClipManagerListener(listener);
    }


    public void show(String url, Context context){

        // Measuring with UNSPECIFIED specs gives the window's natural height without any parent
        // limits.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        clipWindow.measure(widthSpec,heightSpec);
        int[] position = FloatPositionManager.getPositions(context);
        // Example at density 3 with a 2000px screen and a 400px measured height: maxTop = 800 +
        // 400 - 144 = 1056 and maxBottom = 1200, so the check below fires when position[1] is
        // above 864 and below 1200.
        int maxTop = (LayoutUtils.screenHeight(context)-clipWindow.getMeasuredHeight())/2+
                clipWindow.getMeasuredHeight()-
                LayoutUtils.dpToPx(context,48);
        int maxBottom = maxTop + LayoutUtils.dpToPx(context, 48);
        if (
                position[1] + LayoutUtils.dpToPx(context, 64) > maxTop
                        && position[1] < maxBottom) {
            CoreFloatManager.Companion.getInstance(context).moveNotConver();
        }
        // This runs even when already shown, but then setUrl is skipped, so the window's callbacks
        // keep the earlier url.
        this.url =url;

        if (clipWindow != null) {
            if (isShown)return;
            clipWindow.setUrl(url);
            WindowManager.LayoutParams layoutParams =  new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            |WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSPARENT);
            // On BadTokenException isShown stays false, so the next show tries to attach again.
            try {
                WindowManager windowManager = (WindowManager) clipWindow.getContext().getSystemService(Context.WINDOW_SERVICE);

                windowManager.addView(clipWindow, layoutParams);
                isShown = true;
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

    }

    public void hide(){
        if (clipWindow == null)return;
        // removeViewImmediate throws IllegalArgumentException for a view that is not attached;
        // catching it lets hide be called at any time, and in that case isShown and url stay
        // unchanged.
        try {
            WindowManager windowManager = (WindowManager) clipWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(clipWindow);
            isShown = false;
            url = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }



    private OnClipManagerListener onClipManagerListener;
    public void setOnClipManagerListener(OnClipManagerListener onClipManagerListener) {
        this.onClipManagerListener = onClipManagerListener;
    }

    public boolean isShown() {
        return isShown;
    }

    private void resetClip() {
        // Replaces the clipboard contents with one empty text item under an empty label.
        ClipData plainText = new ClipData("", new String[]{"text/plain", "text/html"}, new ClipData.Item(""));
        clipboardManager.setPrimaryClip(plainText);
    }
    public ClipWindowAbs getClipWindow() {
        return clipWindow;
    }

    public interface OnClipManagerListener {
        void onClipWindowSure(String url);
        void onClipWindowCancel(String url);
    }
}
