/*
 * Toast-like rounded label that adds itself to the WindowManager near the bottom of the screen and
 * removes itself after a delay. Each showToast call updates the text. When the view is not already
 * added, it gets window params from WindowParamsUtil, adds itself 100dp above the bottom centre,
 * and starts an RxJava timer whose result removes it on the main thread. isAdded ties these steps
 * together, so the view is only removed when it was added. unRegister cancels the timer and
 * removes the view at once.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LongDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.R;
import com.velladex.base.util.LayoutUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public class ToastWindow extends ConstraintLayout{

    /**
     * Display durations in milliseconds.
     */
    public static final long SHORT_TIME = 1000L;
    public static final long LONG_TIME = 2000L;

    /**
     * Source-only annotation that lets lint restrict the duration of the two-argument showToast to
     * SHORT_TIME or LONG_TIME.
     */
    @Retention(RetentionPolicy.SOURCE)
    @LongDef({SHORT_TIME,LONG_TIME})
    private @interface SHOW_TIME{}

    private WindowManager.LayoutParams mWindowParams;
    private boolean isAdded = false;

    private WindowManager windowManager;
    private Disposable detachDisposable;
    private TextView title;
    private boolean inApp;

    /**
     * inApp is assigned after the delegated constructors run and is later passed to
     * WindowParamsUtil.
     */
    public ToastWindow(Context context, boolean inApp) {
        this(context,null);
        this.inApp = inApp;
    }

    public ToastWindow(Context context) {
        this(context,null);
    }

    public void setInApp(boolean inApp) {
        this.inApp = inApp;
    }

    public ToastWindow(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ToastWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(
                LayoutUtils.dpToPx(getContext(),10),
                LayoutUtils.dpToPx(getContext(),6),
                LayoutUtils.dpToPx(getContext(),10),
                LayoutUtils.dpToPx(getContext(),6));
        setBackgroundResource(R.drawable.toast_background);
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.WHITE);
        this.title = textView;
        addView(textView);
    }

    public void showToast(String toast,@SHOW_TIME long time){

        title.setText(toast);

        // When the label is already on screen, only the text above changes and the pending removal
        // timer keeps its original deadline.
        if(isAdded){
            return;
        }

        try {
            mWindowParams = WindowParamsUtil.getLayoutParams(getContext(),false,inApp);
            mWindowParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            mWindowParams.y = LayoutUtils.dpToPx(getContext(),100);

            try {
                windowManager.addView(this, mWindowParams);
                isAdded = true;
            }catch (WindowManager.BadTokenException e){
                e.printStackTrace();
            }

            detachFromWindowDelay(time);
        }catch (IllegalStateException ex){

            ex.printStackTrace();

            detachFromWindow();

            showToast(toast,time);
        }


    }

    /**
     * Same as the two-argument showToast, but without the duration annotation check.
     */
    public void show(String toast, long time) {
        showToast(toast, time);
    }

    public void showToast(String toast){

        showToast(toast, SHORT_TIME);
    }

    /**
     * Disposing the earlier timer ensures that only the most recent schedule removes the view.
     */
    private void detachFromWindowDelay(long t) {

        if(detachDisposable != null){
            detachDisposable.dispose();
        }

        // The timer fires on a new thread, and observeOn moves the removal to the main thread,
        // where window changes must run.
        detachDisposable = Observable.timer(t, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        detachFromWindow();
                    }
                });
    }

    /**
     * Cancels any pending removal and takes the label off screen immediately, for use when its
     * owner is torn down.
     */
    public void unRegister() {

        if(detachDisposable != null){
            detachDisposable.dispose();
        }
        detachFromWindow();
    }

    /**
     * The isAdded check makes this a no-op when the view is not in the window, and it keeps
     * removeView from being called twice.
     */
    private void detachFromWindow() {

        if (!isAdded) {
            return;
        }

        windowManager.removeView(this);
        isAdded = false;
    }

}
