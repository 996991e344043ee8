/*
 * Base for a view shown in its own window through WindowManager. It takes its window params from
 * FloatBallUtil, lets the subclass build its children in initView, and listens to its own touches.
 * Touches are sorted into taps, which go to IFloatMoveListener.onClickView, and drags, which move
 * the window through onMove. onMove classifies x as LEFT, RIGHT or NONE into state, schedules a
 * debounced save through FloatPositionManager, and calls the subclass's moveView. Subclasses
 * supply attaching, detaching and moving, and detachFromWindowDelay offers a cancellable timed
 * detach on the main thread.
 */
package com.velladex.core.ball;

import com.velladex.base.widget.special.FloatBallUtil;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.util.LayoutUtils;
import com.velladex.core.ball.listener.IFloatMoveListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class InfoLayout extends ConstraintLayout implements View.OnTouchListener {

    /**
     * Written by attach and detach and read through isAdded(); volatile so reads from other
     * threads see the latest write.
     */
    protected volatile boolean isAdded;
    /**
     * Side the view hugs; starts as LEFT and is rewritten by onMove and initSate.
     */
    protected POSITION state = POSITION.LEFT;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams windowParams;
    protected Disposable detachDisposable;
    protected OnClickViewListener onClickViewListener;

    /**
     * Touch-down positions: xStart and yStart are within the view, the raw ones are on screen.
     * Drags subtract the in-view offsets so the finger keeps its grip point, while taps compare
     * against the raw ones.
     */
    private float xStart;
    private float xStartRaw;
    private float yStart;
    private float yStartRaw;
    private long startTouchTime;
    /**
     * Set once a long press unlocks dragging in needShockMove mode; cleared on each touch down.
     */
    private boolean canMove;
    protected OnWindowListener onWindowListener;
    private IFloatMoveListener floatMoveListener;
    /**
     * Pending debounced position save.
     */
    private Disposable positionTreadDisposable;

    /**
     * NONE means the x position touches neither edge.
     */
    public enum POSITION {
        NONE,
        LEFT,
        RIGHT
    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public POSITION getState() {
        return state;
    }

    /**
     * initView runs here, before any subclass constructor body or subclass field initializer, so
     * subclasses must not depend on their own initialized fields inside it.
     */
    public InfoLayout(Context context) {
        super(context);
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        this.windowParams = FloatBallUtil.getLayoutParams(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initView();
        setOnTouchListener(this);
    }

    public void setFloatMoveListener(IFloatMoveListener floatMoveListener) {
        this.floatMoveListener = floatMoveListener;
    }

    public abstract void attachToWindow(WindowManager windowManager);

    public abstract void attachToWindow(WindowManager windowManager, int x, int y);

    public abstract void moveView(int x, int y);

    /**
     * Cancels a pending detach before scheduling the new one, so only the last request fires, on
     * the main thread after delayTime ms.
     */
    protected void detachFromWindowDelay(WindowManager windowManager, long delayTime) {
        if (detachDisposable != null) {
            detachDisposable.dispose();
        }
        this.detachDisposable = Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        detachFromWindow(windowManager);
                    }
                });
    }

    public abstract void detachFromWindow(WindowManager windowManager);

    public abstract void detachFromWindowTime(WindowManager windowManager);

    protected abstract void initView();

    public boolean isAdded() {
        return isAdded;
    }

    /**
     * Consumes every event by returning true.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canMove = false;
                xStart = motionEvent.getX();
                yStart = motionEvent.getY();
                xStartRaw = motionEvent.getRawX();
                yStartRaw = motionEvent.getRawY();
                startTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // In needShockMove mode, which is false unless overridden, the first condition to
                // pass is a hold of at least 800 ms within 20 px of the down point. Once it
                // passes, the device vibrates 100 ms once, and from then on every move drags.
                if (needShockMove()) {
                    if (!canMove) {
                        // a long press held in place unlocks moving
                        canMove = System.currentTimeMillis() - startTouchTime >= 800
                                && Math.abs(motionEvent.getX() - xStart) < 20
                                && Math.abs(motionEvent.getY() - yStart) < 20;
                        if (canMove) {

                            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(100);

                        }
                    }

                    if (canMove) {
                        float touchY;
                        // y follows the finger minus its in-view offset, but while raw y is at or
                        // above the status bar height it is pinned to that height. For example,
                        // with a 72 px bar, raw y 60 gives y 72.
                        if (motionEvent.getRawY() - LayoutUtils.statusBarHeight(getContext().getApplicationContext()) > 0) {
                            touchY = motionEvent.getRawY() - yStart;
                        } else {
                            touchY = LayoutUtils.statusBarHeight(getContext().getApplicationContext());
                        }
                        onMove(view, (int) (motionEvent.getRawX() - xStart), (int) touchY);
                        if (null != floatMoveListener) {
                            floatMoveListener.onMoveView(view, (int) (motionEvent.getRawX() - xStart), (int) touchY);
                        }
                    }
                } else {
                    // 避免点击时位移
                    float diff = 30.0f;
                    // Without the unlock, dragging starts only after the finger travels more than
                    // 30 px on screen along either axis.
                    if (Math.abs(motionEvent.getRawX() - xStartRaw) > diff
                            || Math.abs(motionEvent.getRawY() - yStartRaw) > diff) {
                        float touchY;
                        if (motionEvent.getRawY() - LayoutUtils.statusBarHeight(getContext().getApplicationContext()) > 0) {
                            touchY = motionEvent.getRawY() - yStart;
                        } else {
                            touchY = LayoutUtils.statusBarHeight(getContext().getApplicationContext());
                        }
                        onMove(view, (int) (motionEvent.getRawX() - xStart), (int) touchY);
                        if (null != floatMoveListener) {
                            floatMoveListener.onMoveView(view, (int) (motionEvent.getRawX() - xStart), (int) touchY);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up in the same millisecond as the down is swallowed, with no tap and no snap.
                if (System.currentTimeMillis() - startTouchTime < 1) {
                    return true;
                } else {
                    // A tap needs under 500 ms and under 30 px of travel on each axis; anything
                    // else counts as the end of a drag.
                    if (System.currentTimeMillis() - startTouchTime < 500 && Math.abs(motionEvent.getRawX() - xStartRaw) < 30 && Math.abs(motionEvent.getRawY() - yStartRaw) < 30) {
                        if (null != floatMoveListener) {
                            floatMoveListener.onClickView(view);
                        }
                    } else {
                        // The snap sends x to 0 or to the screen width, depending on which half
                        // the finger is in. On a 1080 px screen, raw x 600 is at least 540, so x
                        // becomes 1080. y follows the same status-bar rule as during a move.
                        if (isAdsorption()) {
                            int x;
                            if (motionEvent.getRawX() >= LayoutUtils.screenWidth(getContext()) / 2F) {
                                x = LayoutUtils.screenWidth(getContext());
                            } else {
                                x = 0;
                            }
                            int touchY;
                            if (motionEvent.getRawY() - LayoutUtils.statusBarHeight(getContext().getApplicationContext()) > 0) {
                                touchY = (int) (motionEvent.getRawY() - yStart);
                            } else {
                                touchY = LayoutUtils.statusBarHeight(getContext().getApplicationContext());
                            }

                            onMove(view, x, touchY);

                            if (null != floatMoveListener) {
                                floatMoveListener.onMoveView(view, x, touchY);
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }

    public void setOnWindowListener(OnWindowListener onWindowListener) {
        this.onWindowListener = onWindowListener;
    }

    protected abstract boolean isAdsorption();

    protected boolean needShockMove() {
        return false;
    }

    /**
     * x values near an edge snap. Under 10 becomes 0 with LEFT; above the screen width minus this
     * view's width becomes the screen width with RIGHT. For example, with a 1080 px screen and a
     * 200 px view, x 900 passes 880 and becomes 1080. Otherwise state is NONE and x is kept. The
     * save is scheduled before the window moves.
     */
    protected void onMove(View view, int x, int y) {
        if (x < 10) {
            state = POSITION.LEFT;
            x = 0;
        } else if (x > LayoutUtils.screenWidth(getContext()) - LayoutUtils.unDisplayViewSize(this)[0]) {
            state = POSITION.RIGHT;
            x = LayoutUtils.screenWidth(getContext());
        } else {
            state = POSITION.NONE;
        }
        savePositions(x, y);
        moveView(x, y);
    }

    /**
     * Uses the same thresholds as onMove but only sets state; x is neither altered nor saved.
     */
    protected void initSate(int x) {
        if (x < 10) {
            state = POSITION.LEFT;
        } else if (x > LayoutUtils.screenWidth(getContext()) - LayoutUtils.unDisplayViewSize(this)[0]) {
            state = POSITION.RIGHT;
        } else {
            state = POSITION.NONE;
        }
    }

    protected void savePositions(final int x, final int y) {
        savePositionThread(x, y);
    }

    /**
     * Each call cancels the previous pending save, so during a drag only a position left unchanged
     * for 20 ms is written, on the main thread.
     */
    private void savePositionThread(final int x, final int y) {
        if (positionTreadDisposable != null) {
            positionTreadDisposable.dispose();
        }
        this.positionTreadDisposable = Observable.timer(20, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        FloatPositionManager.savePositions(getContext(), x, y);
                    }
                });
    }

    /**
     * Moves to the position from FloatPositionManager.getDefaultPositions, which is the stored x
     * at mid height. It passes a null view to onMove and to the listener, so onMoveView must
     * accept null.
     */
    public void moveNotConver() {
        int[] position = FloatPositionManager.getDefaultPositions(getContext());
        onMove(null, position[0], position[1]);

        if (null != floatMoveListener) {
            floatMoveListener.onMoveView(null, position[0], position[1]);
        }

    }

    protected void showFloatBall() {
    }

    public interface OnWindowListener {
        void onAttachedWindow(InfoLayout view);

        void onDetachedWindow(InfoLayout view);
    }


    /**
     * Its single method has an empty default body, so implementers need not override it.
     */
    protected interface OnClickViewListener {
        default void onClickView(final View v, final float x, final float y) {
        }
    }
}
