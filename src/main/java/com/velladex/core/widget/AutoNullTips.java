/*
 * Shows a centred text tip as a window overlay through WindowManager and removes it automatically
 * after 3 seconds. The singleton keeps one AutoTipLayout and an isAdded flag, so show adds the
 * view only when it is detached and hide removes it only when it is attached. Each show starts a
 * new hide timer and disposes the previous one.
 */
package com.velladex.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.core.R;
import com.velladex.base.widget.special.FloatBallUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AutoNullTips {
    private static volatile AutoNullTips instance;
    private static final String TAG = "AutoNullTips";
    private Context context;
    private WindowManager manager;
    private WindowManager.LayoutParams params;
    private AutoTipLayout autoTipLayout;
    private boolean isAdded = false;
    private Disposable hideDisposable;

    /**
     * The first context passed is kept for the life of the singleton.
     */
    public static AutoNullTips getInstance(Context context) {
        if (instance == null) {
            synchronized (AutoNullTips.class) {
                if (instance == null) {
                    instance = new AutoNullTips(context);
                }
            }
        }
        return instance;
    }

    public AutoNullTips(Context context) {
        this.context = context;
        this.manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Starts from FloatBallUtil's layout parameters, then wraps the content and centres it on
        // screen.
        params = FloatBallUtil.getLayoutParams(context);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        autoTipLayout = new AutoTipLayout(context);
    }

    public void show() {
        if (null == autoTipLayout) return;
        // Adding the same view to WindowManager twice throws, so a second show while the tip is
        // visible does nothing and does not restart the timer.
        if (isAdded == true) return;
        if (manager == null) return;
        manager.addView(autoTipLayout, params);
        isAdded = true;
        // Drops an older timer so it cannot remove a newer showing early: after show at t=0, hide
        // at t=1 and show at t=2, the tip now hides at t=5 instead of t=3.
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        hideDisposable = toHideDisposable();
    }

    private Disposable toHideDisposable() {
        // Emits once after 3000 ms and then calls hide; errors go to an empty consumer and are
        // ignored.
        return Observable.timer(3000, TimeUnit.MILLISECONDS)
                .compose(SchedulerProvider.getInstance().<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        hide();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public void hide() {
        if (null == autoTipLayout) return;
        // Also makes a timer that fires after a manual hide a no-op, because removeView would fail
        // on a detached view.
        if (isAdded == false) return;
        if (manager == null) return;
        manager.removeView(autoTipLayout);
        isAdded = false;
    }

    /**
     * A non-static inner class holding a single TextView with the fixed tip text.
     */
    private class AutoTipLayout extends ConstraintLayout {
        public AutoTipLayout(@NonNull Context context) {
            this(context, null);
        }

        public AutoTipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AutoTipLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            TextView textView = new TextView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Constraining all four edges to the parent centres the text inside the layout.
            params.startToStart = LayoutParams.PARENT_ID;
            params.endToEnd = LayoutParams.PARENT_ID;
            params.topToTop = LayoutParams.PARENT_ID;
            params.bottomToBottom = LayoutParams.PARENT_ID;
            // Padding is 10dp horizontally and 7dp vertically, converted to pixels;
            // setTextSize(12) is in sp.
            textView.setPadding(
                    LayoutUtils.dpToPx(context, 10),
                    LayoutUtils.dpToPx(context, 7),
                    LayoutUtils.dpToPx(context, 10),
                    LayoutUtils.dpToPx(context, 7));
            textView.setBackgroundResource(R.drawable.core_auto_null_background);
            textView.setLayoutParams(params);
            textView.setTextSize(12);
            textView.setTextColor(Color.WHITE);
            addView(textView);
            textView.setText("无法自动识别商品，请复制链接比价");
        }
    }
}
