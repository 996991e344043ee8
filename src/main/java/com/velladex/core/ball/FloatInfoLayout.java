/*
 * Builds a floating ball overlay for a WindowManager window: a half-transparent ball image drawn
 * over a FrameLayout that stacks seven tip bubbles, one for each display State. Callers attach the
 * overlay at a position, then call showBySate. That method lays every bubble out for the current
 * left or right POSITION, hides them all, and slides in the one chosen bubble. Each shown bubble
 * hides itself after a timer and reports through one static OnTipHideListener. Bubble clicks start
 * other screens through an Intent or GoRouter and write preference flags; reset cancels pending
 * timers, and the detach methods remove the view from the window.
 */
package com.velladex.core.ball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velberio.arouter.service.IAccessibilityService;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.core.R;
import com.velladex.core.ui.CoreProxy2Activity;
import com.velladex.core.util.AUtil;
import com.velladex.core.util.BackgroundActManager;
import com.velladex.core.widget.SpecialPermissionDialog;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 悬浮球
 */
public class FloatInfoLayout extends InfoLayout {

    private static final String TAG = "FloatInfoLayout";

    /**Android 9 及以下使用*/
    public static final String DEFAULT_TITLE = "复制链接 自动比价";

    /**Android 10 及以上使用*/
    public static final String DEFAULT_TITLE_10 = "复制连接，点我比价";
    /**
     * 当前悬浮球状态
     */
    public enum State {
        /**
         * Each value selects exactly one bubble in showBySate, and the switch there has a case for
         * every value, so a new value needs its own bubble and case or nothing slides in.
         */
        MORE_INFO, ONE_INFO, NONE, NOT_FOUND, SERVICE_CLOSE, OPEN_TAO_JD, AUTO_EMPTY
    }

    /**
     * Static, so every FloatInfoLayout and every bubble share one listener; setOnTipHideListener
     * on any instance replaces it for all of them.
     */
    private static OnTipHideListener onTipHideListener;

    /**
     * Holds all bubbles stacked in one FrameLayout; initSateInfoLayout sets its gravity and margin
     * so the bubbles line up beside the ball.
     */
    private FrameLayout outSideLayout;

    private ImageView ball;

    private MoreInfoContentLayout moreInfoContentLayout;
    private OneInfoContentLayout oneInfoLayout;
    private NoneContentLayout noneContentLayout;
    /**
     * Same type as the NONE bubble but fed by setOpenTitle with a title and url; its click path
     * starts the proxy activity when the title matches an open-app label.
     */
    private NoneContentLayout openTaoJDLayout;
    /**
     * Built with a fixed RIGHT position and fixed text; showBySate later moves it to the current
     * side.
     */
    private NoneContentLayout notFoundLayout;
    private ServiceCloseContentLayout serviceCloseContentLayout;
    private AutoEmptyContentLayout autoEmptyContentLayout;

    public FloatInfoLayout(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // All children are created before initSateInfoLayout runs, so its padding and visibility
        // calls have targets.
        ball = new ImageView(getContext());
        ball.setImageResource(R.mipmap.core_touch_ball);
        ball.setAlpha(0.5f);
        outSideLayout = new FrameLayout(getContext());
        // The 1.5 dp top padding pushes the whole bubble row down slightly relative to the ball.
        outSideLayout.setPadding(0, LayoutUtils.dpToPx(getContext(), 1.5f), 0, 0);
        moreInfoContentLayout = new MoreInfoContentLayout(getContext());
        oneInfoLayout = new OneInfoContentLayout(getContext());
        noneContentLayout = new NoneContentLayout(getContext());
        notFoundLayout = new NoneContentLayout(getContext(), POSITION.RIGHT, "无法自动识别商品，请复制链接查询");
        openTaoJDLayout = new NoneContentLayout(getContext());
        serviceCloseContentLayout = new ServiceCloseContentLayout(getContext());
        autoEmptyContentLayout = new AutoEmptyContentLayout(getContext());
        initSateInfoLayout();
        // The addView order sets the drawing order: later children draw above earlier ones, so
        // openTaoJDLayout is the topmost bubble. The ball, added last, draws over the bubbles'
        // inner edge, which is why each bubble is padded by half the ball width.
        outSideLayout.addView(noneContentLayout);
        outSideLayout.addView(moreInfoContentLayout);
        outSideLayout.addView(oneInfoLayout);
        outSideLayout.addView(notFoundLayout);
        outSideLayout.addView(serviceCloseContentLayout);
        outSideLayout.addView(autoEmptyContentLayout);
        outSideLayout.addView(openTaoJDLayout);
        addView(outSideLayout);
        addView(ball);
    }


    @Override
    public void attachToWindow(WindowManager windowManager) {
        // The manager is stored even when the method returns early, so moveView and detach use the
        // latest one passed in.
        this.windowManager = windowManager;
        if (windowManager == null || windowParams == null) {
            return;
        }
        // The first attach adds the view with WRAP_CONTENT width so the window fits the visible
        // bubble; later calls only push the current windowParams.
        if (!isAdded) {
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            try {
                windowManager.addView(this, windowParams);
                isAdded = true;
                if (null != onWindowListener) {
                    onWindowListener.onAttachedWindow(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Already-added views are repositioned in place; this path does not reset the width.
            windowManager.updateViewLayout(this, windowParams);
        }
    }

    @Override
    public void attachToWindow(WindowManager windowManager, int x, int y) {
        // The coordinates are written into windowParams before initSate and the add or update, so
        // the window appears at x,y directly rather than moving there afterwards.
        windowParams.x = x;
        windowParams.y = y;
        // initSate receives the new x before the view is added or updated, so whatever it sets is
        // in place for the layout that follows.
        initSate(x);
        attachToWindow(windowManager);
    }

    @Override
    public boolean isAdded() {
        return isAdded;
    }

    /**
     * locations must hold at least two entries, x then y; the bubble is chosen only after the
     * window is attached or updated.
     */
    public void attachToWindow(WindowManager windowManager, int[] locations, final State state) {
        attachToWindow(windowManager, locations[0], locations[1]);
        showBySate(state);
    }

    /**
     * Two kinds of state meet here. The inherited POSITION field this.state decides the side and
     * is pushed into every bubble, while the State argument picks the single bubble that animates
     * in.
     */
    public void showBySate(final State state) {
        // Re-applies margins and paddings and makes all seven bubbles INVISIBLE, so only the
        // bubble started below can show.
        initSateInfoLayout();
        oneInfoLayout.setState(this.state);
        moreInfoContentLayout.setState(this.state);
        noneContentLayout.setState(this.state);
        notFoundLayout.setState(this.state);
        serviceCloseContentLayout.setState(this.state);
        autoEmptyContentLayout.setState(this.state);
        openTaoJDLayout.setState(this.state);
        // These four get a full cancel: the animation is stopped and reset, the view is hidden,
        // and the hide timer is disposed. The last three only stop their animation, so a hide
        // timer they already started keeps running and can still call the listener.
        oneInfoLayout.canlceAllAnim();
        moreInfoContentLayout.canlceAllAnim();
        noneContentLayout.canlceAllAnim();
        openTaoJDLayout.canlceAllAnim();
        notFoundLayout.cancleShowAnim();
        serviceCloseContentLayout.cancleShowAnim();
        autoEmptyContentLayout.cancleShowAnim();
        // Example: with state NONE, noneContentLayout becomes visible, slides in over 400 ms, and
        // its own timer hides it at 2500 ms.
        switch (state) {
            case ONE_INFO:
                oneInfoLayout.startShowAnim();
                break;
            case MORE_INFO:
                moreInfoContentLayout.startShowAnim();
                break;
            case NONE:
                noneContentLayout.startShowAnim();
                break;
            case NOT_FOUND:
                notFoundLayout.startShowAnim();
                break;
            case SERVICE_CLOSE:
                serviceCloseContentLayout.startShowAnim();
                break;
            case AUTO_EMPTY:
                autoEmptyContentLayout.startShowAnim();
                break;
            case OPEN_TAO_JD:
                openTaoJDLayout.startShowAnim();
                break;
        }
    }

    /**
     * Rebuilds gravity, margins and paddings for the side in this.state, using half the ball's
     * measured width w so the bubbles tuck under the ball. Example with w = 40 px and 10 dp = 20
     * px on the RIGHT: outSideLayout gets rightMargin 20, and text bubbles get padding 20 left and
     * 20 + 20 = 40 right. The two multi-line bubbles get only 20 right.
     */
    private void initSateInfoLayout() {
        FrameLayout.LayoutParams ballParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams outsideLayouparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // When no side is set yet, this defaults it to RIGHT and returns without touching params,
        // padding or visibility; the next call does the full layout.
        if (state == null) {
            state = POSITION.RIGHT;
            return;
        }

        switch (state) {
            case LEFT:
                ballParams.gravity = Gravity.LEFT;
                outsideLayouparams.gravity = Gravity.LEFT;
                // LEFT mirrors RIGHT: the ball and bubble row hug the left edge, and the extra
                // half-ball padding moves to the left side of each bubble.
                outsideLayouparams.leftMargin = LayoutUtils.unDisplayViewSize(ball)[0] / 2;
                moreInfoContentLayout.setPadding(LayoutUtils.unDisplayViewSize(ball)[0] / 2 + LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f), 0);
                moreInfoContentLayout.setVisibility(INVISIBLE);
                oneInfoLayout.setPadding(LayoutUtils.unDisplayViewSize(ball)[0] / 2 + LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f), 0);
                oneInfoLayout.setVisibility(INVISIBLE);
                noneContentLayout.setPadding(LayoutUtils.unDisplayViewSize(ball)[0] / 2 + LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f), 0);
                noneContentLayout.setVisibility(INVISIBLE);
                notFoundLayout.setPadding(LayoutUtils.unDisplayViewSize(ball)[0] / 2 + LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f), 0);
                notFoundLayout.setVisibility(INVISIBLE);
                // The two multi-line bubbles carry their own inner padding, so here they get only
                // the half-ball offset and no extra 10 dp.
                serviceCloseContentLayout.setPadding(LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0, 0, 0);
                serviceCloseContentLayout.setVisibility(INVISIBLE);
                autoEmptyContentLayout.setPadding(LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0, 0, 0);
                autoEmptyContentLayout.setVisibility(INVISIBLE);
                openTaoJDLayout.setPadding(LayoutUtils.unDisplayViewSize(ball)[0] / 2 + LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f), 0);
                openTaoJDLayout.setVisibility(INVISIBLE);
                break;
            case RIGHT:
            default:
                ballParams.gravity = Gravity.RIGHT;
                outsideLayouparams.gravity = Gravity.RIGHT;
                outsideLayouparams.rightMargin = LayoutUtils.unDisplayViewSize(ball)[0] / 2;
                moreInfoContentLayout.setPadding(LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f) + LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0);
                moreInfoContentLayout.setVisibility(INVISIBLE);
                oneInfoLayout.setPadding(LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f) + LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0);
                oneInfoLayout.setVisibility(INVISIBLE);
                noneContentLayout.setPadding(LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f) + LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0);
                noneContentLayout.setVisibility(INVISIBLE);
                notFoundLayout.setPadding(LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f) + LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0);
                notFoundLayout.setVisibility(INVISIBLE);
                serviceCloseContentLayout.setPadding(0, 0, LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0);
                serviceCloseContentLayout.setVisibility(INVISIBLE);
                autoEmptyContentLayout.setPadding(0, 0, LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0);
                autoEmptyContentLayout.setVisibility(INVISIBLE);
                openTaoJDLayout.setPadding(LayoutUtils.dpToPx(getContext(), 10f), 0, LayoutUtils.dpToPx(getContext(), 10f) + LayoutUtils.unDisplayViewSize(ball)[0] / 2, 0);
                openTaoJDLayout.setVisibility(INVISIBLE);

                break;
        }
        // The new params are applied after the switch, so the ball and the bubble row change sides
        // together.
        ball.setLayoutParams(ballParams);
        outSideLayout.setLayoutParams(outsideLayouparams);

    }

    @Override
    public void detachFromWindow(WindowManager windowManager) {
        // Does nothing unless the view is added, so a second detach without a new attach has no
        // effect. An Activity context uses removeViewImmediate, which removes synchronously; other
        // contexts use removeView.
        if (isAdded) {
            if (getContext() instanceof Activity) {
                windowManager.removeViewImmediate(this);
            } else {
                windowManager.removeView(this);
            }
            // Cleared only after removal, so the next attachToWindow adds the view again instead
            // of updating it.
            isAdded = false;
        }
    }

    @Override
    public void detachFromWindowTime(WindowManager windowManager) {
        // Delegates to the inherited delayed detach with an 85 ms delay; reset disposes the timer
        // it leaves in detachDisposable.
        detachFromWindowDelay(windowManager, 85);
    }

    @Override
    protected boolean isAdsorption() {
        return true;
    }

    /**
     * Gives callers access to setText for the ONE_INFO bubble; the text stays until it is set
     * again.
     */
    public OneInfoContentLayout getOneInfoLayout() {
        return oneInfoLayout;
    }

    /**
     * Gives callers access to the near and far text setters of the MORE_INFO bubble.
     */
    public MoreInfoContentLayout getMoreInfoContentLayout() {
        return moreInfoContentLayout;
    }

    @Override
    public void moveView(int x, int y) {
        // Requires a prior successful attachToWindow: windowManager must be non-null and the view
        // added, because updateViewLayout rejects a view that is not in the window.
        windowParams.x = x;
        windowParams.y = y;
        windowManager.updateViewLayout(FloatInfoLayout.this,windowParams);
    }

    /**
     * Disposes the pending delayed detach and each bubble's hide timer so none of them can fire
     * later; visibility, animations and window state are left as they are.
     */
    public void reset(){
        if(detachDisposable != null){
            detachDisposable.dispose();
        }
        if(moreInfoContentLayout != null && moreInfoContentLayout.hideDisposable != null){
            moreInfoContentLayout.hideDisposable.dispose();
        }
        if(oneInfoLayout != null && oneInfoLayout.hideDisposable != null){
            oneInfoLayout.hideDisposable.dispose();
        }
        if(noneContentLayout != null && noneContentLayout.hideDisposable != null){
            noneContentLayout.hideDisposable.dispose();
        }
        if(openTaoJDLayout != null && openTaoJDLayout.hideDisposable != null){
            openTaoJDLayout.hideDisposable.dispose();
        }
        if(notFoundLayout != null && notFoundLayout.hideDisposable != null){
            notFoundLayout.hideDisposable.dispose();
        }
        if(serviceCloseContentLayout != null && serviceCloseContentLayout.hideDisposable != null){
            serviceCloseContentLayout.hideDisposable.dispose();
        }
        if(autoEmptyContentLayout != null && autoEmptyContentLayout.hideDisposable != null){
            autoEmptyContentLayout.hideDisposable.dispose();
        }
    }

    /**
     * Base of every bubble: a FrameLayout 32 dp tall by default whose side picks its background,
     * gravity and slide direction, plus the 2500 ms auto-hide timer shared by all subclasses.
     */
    static class AnimationContentLayout extends FrameLayout {
        /**
         * The side of the ball this bubble sits on; the constructor and setState both turn null
         * into RIGHT, so it is never null after either runs.
         */
        protected InfoLayout.POSITION state;

        /**
         * The pending auto-hide timer; it is disposed when a new show starts, on a full cancel, on
         * the clicks that hide a bubble, and by reset.
         */
        protected Disposable hideDisposable;

        private Animation tipShowAnim;

        /**
         * Length of the slide-in in milliseconds.
         */
        private final long duration = 400;

        public AnimationContentLayout(Context context, POSITION state) {
            super(context);
            if (state == null) {
                state = POSITION.RIGHT;
            }
            this.state = state;
            switch (state) {
                case LEFT:
                    setBackgroundResource(R.drawable.core_tip_left_background);
                    break;
                case RIGHT:
                default:
                    setBackgroundResource(R.drawable.core_tip_background);
                    break;
            }
            // Height is fixed at 32 dp with wrap width; subclasses replace these params where they
            // need more height.
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 32));
            switch (state) {
                case LEFT:
                    contentLayoutParams.gravity = Gravity.LEFT;
                    break;
                case RIGHT:
                default:
                    contentLayoutParams.gravity = Gravity.RIGHT;
                    break;
            }

            setLayoutParams(contentLayoutParams);
            initShowAnim();
        }

        /**
         * Only swaps the background and the gravity params; the slide direction is rebuilt from
         * the new side on the next startShowAnim.
         */
        public void setState(POSITION state) {
            if (state == null) {
                state = POSITION.RIGHT;
            }
            this.state = state;
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 32));
            switch (state) {
                case LEFT:
                    setBackgroundResource(R.drawable.core_tip_left_background);
                    contentLayoutParams.gravity = Gravity.LEFT;
                    break;
                case RIGHT:
                default:
                    setBackgroundResource(R.drawable.core_tip_background);
                    contentLayoutParams.gravity = Gravity.RIGHT;
                    break;
            }
            setLayoutParams(contentLayoutParams);
        }

        public AnimationContentLayout(Context context) {
            this(context, POSITION.RIGHT);
        }

        /**
         * Slides horizontally from one full parent width off to the ball's side to the resting
         * spot, with zero vertical offset. RIGHT and any other value start at +1 parent width,
         * LEFT at -1. Example: a 300 px parent on the RIGHT moves x from 300 to 0 over 400 ms.
         */
        private void initShowAnim() {
            switch (state) {
                case RIGHT:
                    tipShowAnim = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_PARENT,
                            1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                    );
                    break;
                case LEFT:
                    tipShowAnim = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_PARENT,
                            -1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                    );
                    break;
                default:
                    tipShowAnim = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_PARENT,
                            1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                    );
                    break;

            }
            tipShowAnim.setDuration(duration);
            // All callbacks are empty; hiding is driven by the timer in startShowAnim, not by the
            // end of the animation.
            tipShowAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        /**
         * Timeline: visible and sliding from 0 ms, at rest at 400 ms, hidden at 2500 ms unless the
         * timer is disposed first.
         */
        protected void startShowAnim() {
            setVisibility(VISIBLE);
            // Rebuilt on every show so any side change made by setState since the last show is
            // reflected.
            initShowAnim();
            startAnimation(tipShowAnim);
            // Disposing the previous timer restarts the countdown; without it, an earlier timer
            // could hide a fresh show early.
            if (hideDisposable != null) {
                hideDisposable.dispose();
            }
            // The timer waits on a new thread but delivers on the main thread, where view
            // visibility must be changed.
            hideDisposable = Observable.timer(2500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            setVisibility(INVISIBLE);
                            if(onTipHideListener != null) {
                                onTipHideListener.onTipHided();
                            }
                        }
                    });
        }

        public void cancleShowAnim() {
            if (tipShowAnim != null) {
                tipShowAnim.cancel();
            }
        }

        /**
         * tipShowAnim is never null here, because the constructor calls initShowAnim.
         */
        public void canlceAllAnim() {
            cancleShowAnim();
            tipShowAnim.reset();
            setVisibility(INVISIBLE);
            if (hideDisposable != null) {
                hideDisposable.dispose();
            }
        }
    }


    /**
     * A single centered text line with an optional drawable on its left.
     */
    public static class OneInfoContentLayout extends AnimationContentLayout {
        private TextView title;

        public OneInfoContentLayout(@NonNull Context context) {
            super(context);
            title = new TextView(context);

            FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textLayoutParams.gravity = Gravity.CENTER;
            title.setLayoutParams(textLayoutParams);

            addView(title);
        }

        /**
         * textSize is in scaled pixels through TextView.setTextSize(float). Bold is faked on the
         * paint, so it works with any typeface. The drawable padding is 6 dp only when a drawable
         * is given and 0 otherwise.
         */
        public void setText(String text, int color, boolean bold, Drawable drawable, int textSize) {
            title.setText(text);
            title.setTextSize(textSize);
            title.setTextColor(color);
            title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            title.setCompoundDrawablePadding(drawable == null ? 0 : LayoutUtils.dpToPx(getContext(), 6));
            title.getPaint().setFakeBoldText(bold);
        }
    }

    /**
     * Two texts in a horizontal row, split by a 1 x 13 dp divider with 10 dp margins on each side.
     */
    public static class MoreInfoContentLayout extends AnimationContentLayout {
        private TextView tvLeft;
        private TextView tvRight;

        public MoreInfoContentLayout(@NonNull Context context) {
            super(context);
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            FrameLayout.LayoutParams linearLayouparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 32));
            linearLayouparams.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.setLayoutParams(linearLayouparams);
            addView(linearLayout);
            tvLeft = new TextView(getContext());
            linearLayout.addView(tvLeft);

            View line = new View(getContext());
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 1), LayoutUtils.dpToPx(getContext(), 13));
            line.setBackgroundColor(Color.parseColor("#FFAF46"));
            lineParams.leftMargin = LayoutUtils.dpToPx(getContext(), 10);
            lineParams.rightMargin = LayoutUtils.dpToPx(getContext(), 10);
            line.setLayoutParams(lineParams);
            linearLayout.addView(line);

            tvRight = new TextView(getContext());
            linearLayout.addView(tvRight);
        }

        /**
         * "Near" is the text closer to the ball. On the RIGHT side the ball is at the right, so
         * tvRight is near; on LEFT it is tvLeft. Example: with state LEFT, setNearText("a") writes
         * tvLeft and setFarText("b") writes tvRight.
         */
        public void setNearText(String text, int color, boolean bold, Drawable drawable, int textSize) {

            switch (state) {
                case LEFT:
                    setText(tvLeft, text, color, bold, drawable, textSize);
                    break;
                case RIGHT:
                default:
                    setText(tvRight, text, color, bold, drawable, textSize);
                    break;
            }
        }

        /**
         * The mirror of setNearText, so callers need not know which TextView faces the ball.
         */
        public void setFarText(String text, int color, boolean bold, Drawable drawable, int textSize) {

            switch (state) {
                case LEFT:
                    setText(tvRight, text, color, bold, drawable, textSize);
                    break;
                case RIGHT:
                default:
                    setText(tvLeft, text, color, bold, drawable, textSize);
                    break;
            }
        }

        private void setText(TextView textView, String text, int color, boolean bold, Drawable drawable, int textSize) {
            textView.setText(text);
            textView.setTextSize(textSize);
            textView.setTextColor(color);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setCompoundDrawablePadding(drawable == null ? 0 : LayoutUtils.dpToPx(getContext(), 6));
            textView.getPaint().setFakeBoldText(bold);
        }
    }

    /**
     * A single-line bubble with bold white 13 sp text. Tapping it may open another app through the
     * proxy activity and then check a background-start permission after 400 ms; every accepted tap
     * hides the bubble.
     */
    private static class NoneContentLayout extends AnimationContentLayout implements SpecialPermissionDialog.OnDialogListener {
        private TextView title;
        /**
         * The link passed to the proxy activity on an open-app click; it is set by setOpenUrl and
         * may be null.
         */
        private String openUrl;
        private SpecialPermissionDialog dialog;
        /**
         * The pending 400 ms post-click check; a new click disposes it, so only the latest check
         * runs.
         */
        private Disposable delayDispose;

        /**
         * Empty or null titles fall back by SDK level: above P (API 28) the bubble uses
         * DEFAULT_TITLE_10, otherwise DEFAULT_TITLE. Example: on API 29, setTitle("") shows
         * DEFAULT_TITLE_10.
         */
        public void setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    title = DEFAULT_TITLE_10;
                } else {
                    title = DEFAULT_TITLE;
                }
            }
            this.title.setText(title);
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public NoneContentLayout(@NonNull Context context) {
            // Starts with DEFAULT_TITLE whatever the SDK level; setTitle applies the SDK-based
            // choice later.
            this(context, POSITION.RIGHT, DEFAULT_TITLE);
        }

        @Override
        public void setState(POSITION state) {
            // Calls super first so the gravity and height params are set, then replaces the
            // background super chose with this bubble's own.
            super.setState(state);
            switch (state) {
                case LEFT:
                    setBackgroundResource(R.drawable.core_float_tip_left_background);
                    break;
                case RIGHT:
                default:
                    setBackgroundResource(R.drawable.core_float_tip_background);
                    break;
            }
        }

        public NoneContentLayout(@NonNull Context context, final POSITION state, String title) {
            super(context, state);
            // Uses plain ViewGroup.LayoutParams 32 dp tall, replacing the FrameLayout params set
            // by super; setState later replaces them again with params that carry gravity.
            ViewGroup.LayoutParams outsideLayouparams = null;
            {
                // One dialog per bubble, with this bubble registered for the dialog's cancel and
                // apply callbacks.
                dialog = new SpecialPermissionDialog(getContext());
                dialog.setOnDialogListener(this);
                outsideLayouparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 32));
                setLayoutParams(outsideLayouparams);
            }
            switch (state) {
                case LEFT:
                    setBackgroundResource(R.drawable.core_float_tip_left_background);

                    break;
                case RIGHT:
                default:
                    setBackgroundResource(R.drawable.core_float_tip_background);

                    break;
            }
            TextView tvTips = new TextView(getContext());

            {
                tvTips.setText(title);
                tvTips.setTextColor(Color.WHITE);
                tvTips.setTextSize(13);
                tvTips.setTypeface(tvTips.getTypeface(), Typeface.BOLD);

                FrameLayout.LayoutParams outsideLayouparams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                outsideLayouparams1.gravity = Gravity.CENTER;
                tvTips.setLayoutParams(outsideLayouparams1);
            }
            // Keeps the text view so setTitle and the click listener read and write the same
            // label.
            this.title = tvTips;
            addView(tvTips);

            tvTips.setOnClickListener(v -> {
                // Ignores the click when AntiShake reports it as a repeat for this view id.
                if(AntiShake.check(v.getId())){
                    return;
                }
                CharSequence label = this.title.getText();
                // The two literals equal DEFAULT_TITLE and DEFAULT_TITLE_10. A click on a default
                // prompt skips both the launch and the timer and only hides the bubble.
                if (!label.equals("复制链接 自动比价") && !label.equals("复制连接，点我比价")) {
                    Intent openAppIntent = new Intent(getContext(), CoreProxy2Activity.class);
                    if (label.equals("打开淘宝APP")) {
                        openAppIntent.putExtra("link", openUrl);
                        openAppIntent.putExtra("TB", true);
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context
                        // that may not be an Activity.
                        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(openAppIntent);
                    } else if (label.equals("打开京东APP")) {
                        openAppIntent.putExtra("link", openUrl);
                        openAppIntent.putExtra("JD", true);
                        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(openAppIntent);
                    }

                    // Every non-default label reaches this timer, even when neither open label
                    // matched and no activity was started.
                    if(delayDispose != null){
                        delayDispose.dispose();
                    }
                    delayDispose = Observable.timer(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // After 400 ms, this checks with the current proxy activity
                                    // instance. The dialog text and the tracking event are chosen
                                    // by the label, and any label other than the TB one is treated
                                    // as JD.
                                    if (BackgroundActManager.getInstance().needPermission(CoreProxy2Activity.Companion.getInstance())) {
                                        String message;
                                        if (label.equals("打开淘宝APP")) {
                                            message = "启动淘宝";
                                        } else {
                                            message = "启动京东";
                                        }
                                        dialog.attachToWindow(message);
                                        // The "_special_permission" flag records false when the
                                        // dialog is shown and true when the proxy activity is
                                        // finished below.
                                        SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission",false);
                                    } else {
                                        HashMap<String, String> buriedPointParams = new HashMap<>();
                                        buriedPointParams.put("position", "悬浮球");
                                        BuriedPointProvider.Event event = label.equals("打开淘宝APP") ? BuriedPointProvider.BuiredPoints.FloatModel.CLICK_FLOAT_JUMP_TAOBAO
                                                : BuriedPointProvider.BuiredPoints.FloatModel.CLICK_FLOAT_JUMP_JD;
                                        BuriedPointProvider.buriedPointByParams(context,event,buriedPointParams);

                                        // The proxy activity is finished and its static instance
                                        // cleared only when one exists; the flag is saved only in
                                        // that case.
                                        if (CoreProxy2Activity.Companion.getInstance() != null) {
                                            CoreProxy2Activity.Companion.getInstance().finish();
                                            CoreProxy2Activity.Companion.setInstance(null);
                                            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_special_permission",true);
                                        }
                                    }
                                }
                            });


                }
                // Runs for every accepted click: it stops the auto-hide timer, hides the bubble at
                // once, and calls the shared listener.
                if (hideDisposable != null) {
                    hideDisposable.dispose();
                }
                setVisibility(INVISIBLE);
                if (onTipHideListener != null) {
                    Log.i("ABCDDD","b");
                    onTipHideListener.onTipHided();
                }
            });


        }

        @Override
        public void onClickCancle() {
            // Cancel and apply both write "_need_permission", recording the choice as false or
            // true.
            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_need_permission",false);
        }

        @Override
        public void onClickApply() {
            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_need_permission",true);
            // Opens the main home route with the flag only when AUtil.isBackToFont returns false.
            if(!AUtil.isBackToFont(getContext())){
                GoRouter.getInstance().build("/bjg_main/home/new/act")
                        .withBoolean("_need_permission",true)
                        .go(getContext());
            }
        }
    }

    /**
     * Called when a bubble hides from its 2500 ms timer, or from a click on a NoneContentLayout or
     * the service-close bubble.
     */
    public interface OnTipHideListener{
            public void onTipHided();
    }

    public void setNoneTitle(String noneTitle) {
        // Changes only the NONE bubble; empty text falls back to the SDK-based default through
        // setTitle.
        noneContentLayout.setTitle(noneTitle);
    }

    public void setOpenTitle(String openTitle, String openUrl) {
        // Title and url are set together, so the click handler can pass the url when the title is
        // an open-app label.
        openTaoJDLayout.setTitle(openTitle);
        openTaoJDLayout.setOpenUrl(openUrl);
    }

    public void setOnTipHideListener(OnTipHideListener listener) {
        // Writes the static field, so the listener applies to every instance.
        onTipHideListener = listener;
    }

    /**
     * A two-line bubble; tapping its text block opens the accessibility settings through the
     * router service, then hides the bubble.
     */
    private static class ServiceCloseContentLayout extends AnimationContentLayout {

        /**
         * Fetched on the first click and kept for later clicks.
         */
        private IAccessibilityService iAccessibilityService;

        public ServiceCloseContentLayout(@NonNull Context context) {
            this(context, POSITION.RIGHT);
        }

        public ServiceCloseContentLayout(@NonNull Context context, POSITION state) {
            super(context, state);
            init(state);
        }

        @Override
        public void setState(POSITION state) {
            super.setState(state);
            // After super applies 32 dp and side gravity, this resets the params to wrap both ways
            // without gravity and uses one background for both sides, so the two lines are not
            // clipped to 32 dp.
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setBackgroundResource(R.drawable.core_float_service_close_tip_background);
        }

        private void init(POSITION state) {
            LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(contentParams);
            setBackgroundResource(R.drawable.core_float_service_close_tip_background);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
            addView(linearLayout);

            int padding = LayoutUtils.dpToPx(getContext(), 10);
            int paddingLR = LayoutUtils.dpToPx(getContext(), 12);
            // Inner padding is 12 dp left and right and 10 dp top and bottom.
            linearLayout.setPadding(paddingLR,padding,paddingLR,padding);
            TextView title1 = new TextView(getContext());
            title1.setTextColor(Color.WHITE);
            title1.setTextSize(13);
            title1.setTypeface(title1.getTypeface(), Typeface.BOLD);
            title1.setText(R.string.core_service_close_tip);
            LinearLayout.LayoutParams outsideLayouparams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            title1.setLayoutParams(outsideLayouparams1);
            linearLayout.addView(title1);

            TextView title2 = new TextView(getContext());
            title2.setTextColor(Color.WHITE);
            title2.setTextSize(13);
            title2.setText("或复制链接，自动比价");
            LinearLayout.LayoutParams type2Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            type2Params.topMargin = LayoutUtils.dpToPx(getContext(), 8);
            title2.setLayoutParams(type2Params);
            linearLayout.addView(title2);

            // The listener sits on the inner LinearLayout, so taps that land in the bubble's own
            // half-ball padding do not reach it.
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(AntiShake.check(v.getId())){
                        return;
                    }

                    if(iAccessibilityService == null){
                        iAccessibilityService = GoRouter.getInstance().getService(IAccessibilityService.class);
                    }
                    iAccessibilityService.jumpAccessibilitySetting(getContext(),true,null);
                    if(hideDisposable != null){
                        hideDisposable.dispose();
                     }
                    setVisibility(INVISIBLE);
                    if (onTipHideListener != null) {
                        Log.i("ABCDDD","a");
                        onTipHideListener.onTipHided();
                    }
                }
            });


        }

    }

    /**
     * A two-line bubble; tapping anywhere on it opens the main home route with
     * "_copy_link_auto_open" set.
     */
    private static class AutoEmptyContentLayout extends AnimationContentLayout {

        public AutoEmptyContentLayout(@NonNull Context context) {
            this(context, POSITION.RIGHT);
        }

        public AutoEmptyContentLayout(@NonNull Context context, POSITION state) {
            super(context, state);
            init();
        }

        @Override
        public void setState(POSITION state) {
            super.setState(state);
            // Same override as the service-close bubble: wrap size, no gravity, and one background
            // for both sides.
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setBackgroundResource(R.drawable.core_float_service_close_tip_background);
        }

        private void init() {
            LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(contentParams);
            setBackgroundResource(R.drawable.core_float_service_close_tip_background);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
            addView(linearLayout);

            int padding = LayoutUtils.dpToPx(getContext(), 11);
            // Asymmetric inner padding: 7 dp left, 5 dp right, 11 dp top and bottom.
            linearLayout.setPadding(LayoutUtils.dpToPx(getContext(),7),padding,LayoutUtils.dpToPx(getContext(),5),padding);
            TextView title1 = new TextView(getContext());
            title1.setTextColor(Color.WHITE);
            title1.setTextSize(13);
            title1.setText("无法定位当前商品，请复制链接，");
            LinearLayout.LayoutParams outsideLayouparams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            title1.setLayoutParams(outsideLayouparams1);
            linearLayout.addView(title1);

            TextView title2 = new TextView(getContext());
            title2.setTextColor(Color.WHITE);
            title2.setTextSize(13);
            title2.setText("点我查询");
            LinearLayout.LayoutParams type2Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            type2Params.topMargin = LayoutUtils.dpToPx(getContext(), 7);
            title2.setLayoutParams(type2Params);
            linearLayout.addView(title2);
            // Unlike the other clickable bubbles, this click neither hides the bubble nor calls
            // the listener, and it has no AntiShake check. CLEAR_TOP with SINGLE_TOP reuses an
            // existing instance of the target activity in its task rather than stacking a new
            // copy.
            setOnClickListener(v -> {
                GoRouter.getInstance().build("/bjg_main/home/new/act").withBoolean("_copy_link_auto_open",true).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .go(getContext());
            });

        }

    }

}
