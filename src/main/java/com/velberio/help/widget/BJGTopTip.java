/*
 * Shows a small centred overlay window with a thank-you message and removes it later. show adds
 * the private TopTipView to the window manager and sets isShowing. dismiss waits the given delay
 * on a background thread, then on the main thread removes the view and notifies the optional
 * OnTipListener. isShowing is the shared guard: repeated show calls add nothing, and dismiss has
 * no effect unless a show succeeded.
 */
package com.velberio.help.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velberio.help.R;
import com.velladex.base.util.LayoutUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BJGTopTip {

    private Context context;
    /**
     * Set only after addView succeeds, and cleared only on the main thread inside dismiss.
     */
    private boolean isShowing;
    private WindowManager manager;
    private TopTipView topTipView;
    private OnTipListener onTipListener;

    public BJGTopTip(Context context) {
        this.context = context;
        topTipView = new TopTipView(context);
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {

        if (isShowing) {
            return;
        }
        // A 170 by 70 dp application-level window that does not take focus, laid out against the
        // whole screen with a translucent status bar.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                LayoutUtils.dpToPx(context, 170),
                LayoutUtils.dpToPx(context, 70),
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                PixelFormat.TRANSPARENT);
        layoutParams.gravity = Gravity.CENTER;

        // addView throws BadTokenException when the context has no usable window token. The
        // failure is only logged and isShowing stays false, so a later dismiss does nothing.
        try {
            manager.addView(topTipView, layoutParams);
            isShowing = true;
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        dismiss(0);
    }

    /**
     * delay is in milliseconds. A delay of 0 still goes through the timer and the main-thread hop,
     * so the removal never happens synchronously inside this call.
     */
    public void dismiss(long delay) {
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // This check runs on the main thread, so when several dismiss calls
                        // overlap, only the first removes the view and fires onDismiss.
                        if (isShowing) {
                            manager.removeViewImmediate(topTipView);
                            isShowing = false;

                            if (onTipListener != null) {
                                onTipListener.onDismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Sets the listener that is told when the tip is removed.
     */
    public void setTopTipView(OnTipListener onTipListener) {
        this.onTipListener = onTipListener;
    }

    private class TopTipView extends FrameLayout {

        public TopTipView(Context context) {
            super(context);

            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Shows the text centred on the tip background, with the success icon 10 dp to its
            // left; the text size 15 is in sp.
            setBackgroundResource(R.drawable.help_feed_back_tip_background);

            TextView titleTv = new TextView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            titleTv.setLayoutParams(layoutParams);
            addView(titleTv);

            titleTv.setText("感谢您的反馈");
            titleTv.setTextColor(Color.WHITE);
            titleTv.setTextSize(15);
            titleTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.help_success), null, null, null);
            titleTv.setCompoundDrawablePadding(LayoutUtils.dpToPx(context, 10));
        }
    }

    public interface OnTipListener {

        void onDismiss();
    }

}
