/*
 * Full-screen overlay that adds itself straight to the WindowManager and dims the screen behind
 * two buttons. show records the url and attaches the view once. hide detaches it, and the isShown
 * flag keeps those two calls paired. The right button routes to the product page with the last url
 * and then hides; the left button only hides. Both then tell the optional OnClipViewClickListener.
 */
package com.velberio.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.velberio.main.R;
import com.velladex.base.widget.clip.IClipView;
import com.wyjson.router.GoRouter;

public class BJGClipView extends ConstraintLayout implements IClipView {
    TextView mTVLeft;
    private static final String TAG = "BJGClipView";

    /**
     * True only between a successful addView in show and a removeViewImmediate in hide; it decides
     * whether each of those calls does anything.
     */
    private boolean isShown;
    /**
     * Last url given to show; onSure sends it as the product url, so it is null if show never ran.
     */
    private String title;

    private OnClipViewClickListener onClipViewClickListener;
    public BJGClipView(Context context) {
        this(context, null);
    }

    public BJGClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJGClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Override
    public void init() {
        // Inflates the layout into this view itself, so the button ids below are found among its
        // own children.
        View.inflate(getContext(), R.layout.main_bjg_clip_layout, this);
        // Alpha is (int)(256 * 0.8f) = (int)204.8 = 204 of 255, so the black backdrop is about 80%
        // opaque.
        setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, (int) (256 * 0.8f)));

        findViewById(R.id.main_clip_layout_bottom_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancle();
            }
        });
        findViewById(R.id.main_clip_layout_bottom_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
    }

    @Override
    public void show(String url) {
        if (url == null)
            return;
        title = url;
        // The view is added to the window only once; later calls while shown just update the
        // title. isShown stays false when addView threw BadTokenException, so a later show tries
        // again.
        if (!isShown) {
            // Full-screen, not focusable so key input stays with the window below, and laid out
            // under the status bar.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            |WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSPARENT);

            try {
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(this, layoutParams);
                isShown = true;
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
                Log.e(TAG, "show: ", e);
            }
        }
    }

    @Override
    public void hide() {
        // Calling hide when not shown does nothing, so removeViewImmediate never runs on a view
        // that was not added.
        if (!isShown)return;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.removeViewImmediate(this);
            isShown = false;
        }
    }

    @Override
    public boolean isShown() {
        return isShown;
    }

    public void onCancle() {
        // Hides before notifying, so the listener already sees isShown() as false.
        hide();
        if (onClipViewClickListener != null) {
            onClipViewClickListener.onClickCancel();
        }
    }

    public void onSure() {
        // Navigates first, passing title as _product_url with the _need_add_search_history flag
        // set to true, then hides and notifies.
        GoRouter.getInstance().build("/bjg_detail/product/all")
                .withString("_product_url", title)
                .withBoolean("_need_add_search_history", true)
                .go();
        hide();
        if (onClipViewClickListener != null) {
            onClipViewClickListener.onClickSure();
        }
    }

    public void setOnClipViewClickListener(OnClipViewClickListener onClipViewClickListener) {
        this.onClipViewClickListener = onClipViewClickListener;
    }

    public interface OnClipViewClickListener {
        void onClickSure();
        void onClickCancel();
    }
}
