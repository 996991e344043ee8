/*
 * Floating demo card shown beside a touch ball. A card inflated from core_example_layout sits in a
 * frame next to the ball image, and both fill this full-size layout. The card's button can spin
 * the ball, and after a 500 ms debounce it hands a demo link to OnDefaultTipWindowListener; taps
 * on the surrounding frame report a cancel instead. The side the card and ball hug comes from the
 * inherited state, which attachToWindow with a position array recomputes from x before it re-lays
 * the content and adds the view to the window. setAutoDemo switches the card into its automatic
 * variant, which changes both the text and which link a click sends.
 */
package com.velladex.core.ball;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.common.ConfigManager;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.RouteUtils;
import com.velladex.core.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DemoInofLayout extends InfoLayout {

    private static final String TAG = "DemoInofLayout";
    /**
     * These view fields are set in initView, which the InfoLayout constructor calls before this
     * class's field initializers run. They must stay without initializers, or the views assigned
     * there would be overwritten with null.
     */
    private TextView urlText;
    private TextView tvText;
    private TextView titleText;
    private TextView tvText1;
    private TextView mTVCopy;
    private FrameLayout outSideLayout;
    private LinearLayout contentView;
    private ImageView ball;

    private OnDefaultTipWindowListener onDefaultTipWindowListener;

    /**
     * onClickDemo receives a non-empty link together with the auto flag in force when it is
     * delivered; onCancelDemo fires on taps outside the card.
     */
    public interface OnDefaultTipWindowListener {
        void onClickDemo(String stringUrl, boolean isAutoDemo);

        void onCancelDemo();
    }

    /**
     * Pending delayed click delivery, disposed and replaced on each new click so only the latest
     * one reaches the listener.
     */
    private Disposable clickDisposable;

    /**
     * This initializer runs after initView and sets the flag to false for each new instance;
     * setAutoDemo is the only way shown to turn it on.
     */
    private boolean isAutoDemo = false;

    public DemoInofLayout(Context context) {
        super(context);
        // Replaces the wrap-content params set by the InfoLayout constructor, so this layout fills
        // its parent.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Both the ball image and a FrameLayout holding the inflated card become direct children.
     * initContent must run after the card's views are looked up, because it sets the card root's
     * background and the params of both children.
     */
    @Override
    protected void initView() {
        ball = new ImageView(getContext());
        ball.setImageResource(R.mipmap.core_touch_ball);
        outSideLayout = new FrameLayout(getContext());
        contentView = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.core_example_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(layoutParams);

        titleText = contentView.findViewById(R.id.core_example_title);
        tvText1 = contentView.findViewById(R.id.core_example_tv_1);
        tvText = contentView.findViewById(R.id.core_example_tv);
        urlText = contentView.findViewById(R.id.core_example_tv_html);
        mTVCopy = contentView.findViewById(R.id.core_example_submit);
        mTVCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In auto mode the ball starts spinning at once, while the listener call waits for
                // the 500 ms timer in clicked.
                if (isAutoDemo) {
                    shockBall();
                }
                clicked();
            }
        });
        // Taps on the frame around the card count as dismissal, not as a demo click.
        outSideLayout.setOnClickListener(view -> {
            if (onDefaultTipWindowListener != null) {
                onDefaultTipWindowListener.onCancelDemo();
            }
        });
        this.setOnClickListener(view -> {
            if (onDefaultTipWindowListener != null) {
                onDefaultTipWindowListener.onCancelDemo();
            }
        });
        // Runs before the views are added, so each child already carries its side-specific params
        // when it is attached.
        initContent();
        outSideLayout.addView(contentView);
        addView(outSideLayout);
        addView(ball);
    }

    /**
     * Must be called after construction, because it writes to views found in initView. Only true
     * restyles the card: it hides the second line and the link text, drops the button's compound
     * drawables, and gives the button 15 dp side padding, its own background and an orange text
     * color. Passing false only records the flag.
     */
    public void setAutoDemo(boolean autoDemo) {
        isAutoDemo = autoDemo;
        if (isAutoDemo) {
            titleText.setText("全自动比价");
            tvText1.setVisibility(GONE);
            tvText.setText("无需复制链接，购物APP内即可自动比价");
            urlText.setVisibility(GONE);
            mTVCopy.setText("立即体验");
            mTVCopy.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            mTVCopy.setPadding(LayoutUtils.dpToPx(getContext(), 15), 0, LayoutUtils.dpToPx(getContext(), 15), 0);
            mTVCopy.setBackgroundResource(R.drawable.core_example_btn_background);
            mTVCopy.setTextColor(Color.parseColor("#FFA600"));
        }
    }

    private void shockBall() {
        shockBall(true);
    }

    /**
     * Restores full opacity and the ball image, then spins the ball about its centre. Each turn
     * goes from 0 to 360 degrees over 800 ms and speeds up under the accelerate interpolator, and
     * the turns repeat without end. A new call replaces the running animation through
     * startAnimation.
     */
    private void shockBall(boolean restart) {
        ball.setAlpha(1f);
        ball.setImageResource(R.mipmap.core_touch_ball);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.reset();
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        ball.startAnimation(rotateAnimation);
    }

    /**
     * Picks the link to send. Outside auto mode it starts from a built-in default. When the
     * PriceHistoryQueryDemoUrls config holds a JSON array, it uses the "key" string of the first
     * object: [{"key":"a"},{"key":"b"}] yields "a". An empty array, a missing key or unparsable
     * text keeps the default, and a first element that is not an object throws inside the try and
     * also keeps it.
     */
    private void clicked() {
        String url = "";
        if (!isAutoDemo) {
            url = "https://item.jd.com/1293744.html";
            String urls = ConfigManager.shared().configString(ConfigManager.Config.PriceHistoryQueryDemoUrls);
            if (!TextUtils.isEmpty(urls)) {
                try {
                    JSONArray array = new JSONArray(urls);
                    if (array.length() > 0) {
                        JSONObject object = array.getJSONObject(0);
                        if (object.has("key")) {
                            url = object.getString("key");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Auto mode first reports AUTO_CLICK_DEMO through BuriedPointProvider. It then takes
            // the first configured link when RouteUtils.isToBaoAvailable passes, otherwise the
            // second when RouteUtils.isJDAvailable passes. Each config value falls back to a
            // built-in link when it is empty.
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.FloatModel.Auto.AUTO_CLICK_DEMO, null);
            String urlTaoBao = ConfigManager.shared().configString(ConfigManager.Config.AutoDemoTaobaoUrl);
            String urlJD = ConfigManager.shared().configString(ConfigManager.Config.AutoDemoJDUrl);
            if (TextUtils.isEmpty(urlTaoBao)) {
                urlTaoBao = "taobao://detail.tmall.com/item.htm?id=616319881047";
            }
            if (TextUtils.isEmpty(urlJD)) {
                urlJD = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"url\":\"https://item.m.jd.com/product/1293744.html\"}";
            }
            // If neither check passes, url stays empty and the timer below fires without calling
            // the listener.
            if (RouteUtils.isToBaoAvailable(getContext())) {
                url = urlTaoBao;
            } else if (RouteUtils.isJDAvailable(getContext())) {
                url = urlJD;
            }
        }
        // Cancelling the previous timer means rapid repeated clicks deliver only once, 500 ms
        // after the last one.
        if (clickDisposable != null) {
            clickDisposable.dispose();
        }
        String finalUrl = url;
        clickDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        // isAutoDemo is read when the timer fires, not at the moment of the click.
                        if (onDefaultTipWindowListener != null && !TextUtils.isEmpty(finalUrl))
                            onDefaultTipWindowListener.onClickDemo(finalUrl, isAutoDemo);
                    }
                });
    }

    /**
     * Anchors the ball and the card to one side based on state. Only LEFT uses the left layout;
     * RIGHT, NONE and a null state (first set to RIGHT) use the right one. The ball gets
     * horizontal gravity at the top. The card frame is centred vertically and inset from that edge
     * by half the ball's width, so with a 96 px ball the card sits 48 px in. Each side also picks
     * its own card background.
     */
    private void initContent() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams moveParams = new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        if (state == null) {
            state = POSITION.RIGHT;
        }
        switch (this.state) {
            case LEFT:
                layoutParams.gravity = Gravity.LEFT;
                contentView.findViewById(R.id.core_example_root)
                        .setBackgroundResource(R.drawable.core_example_at_left_background);
                moveParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                moveParams.leftMargin = LayoutUtils.unDisplayViewSize(ball)[0] / 2;
                break;
            default:
                layoutParams.gravity = Gravity.RIGHT;
                contentView.findViewById(R.id.core_example_root)
                        .setBackgroundResource(R.drawable.core_example_at_right_background);
                moveParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                moveParams.rightMargin = LayoutUtils.unDisplayViewSize(ball)[0] / 2;
                break;
        }
        outSideLayout.setLayoutParams(moveParams);
        ball.setLayoutParams(layoutParams);
    }

    /**
     * Turns on the edge snap that InfoLayout applies when a drag ends.
     */
    @Override
    protected boolean isAdsorption() {
        return true;
    }

    /**
     * Stores the manager even when the view is already added, so later moveView and detach calls
     * use the newest one. isAdded keeps the view from being added twice, and onAttachedWindow
     * fires only on a real add.
     */
    @Override
    public void attachToWindow(WindowManager windowManager) {
        this.windowManager = windowManager;
        if (isAdded) {
            return;
        }
        windowManager.addView(this, windowParams);
        isAdded = true;
        if (onWindowListener != null)
            onWindowListener.onAttachedWindow(this);
    }

    /**
     * Sets the window coordinates before delegating, so they take effect on the add. If the view
     * is already added, the values are only stored and nothing here pushes them to the window.
     */
    @Override
    public void attachToWindow(WindowManager windowManager, int x, int y) {
        windowParams.x = x;
        windowParams.y = y;
        Log.d(TAG, "attachToWindow: " + y);
        attachToWindow(windowManager);
    }

    /**
     * Expects a two-element array of x and y, as FloatPositionManager.getPositions returns. The
     * side is derived from x before initContent reads it, so the card opens toward the matching
     * side; for example, x 0 gives LEFT.
     */
    public void attachToWindow(WindowManager windowManager, int[] position) {
        initSate(position[0]);
        initContent();
        attachToWindow(windowManager, position[0], position[1]);
    }

    /**
     * Does nothing when the view is not added. Activity contexts use removeViewImmediate and
     * others use removeView. Clearing isAdded lets a later attach add the view again.
     */
    @Override
    public void detachFromWindow(WindowManager windowManager) {
        if (isAdded) {
            if (getContext() instanceof Activity)
                windowManager.removeViewImmediate(this);
            else
                windowManager.removeView(this);

            isAdded = false;
        }
    }

    /**
     * Detaches after 85 ms through detachFromWindowDelay, which cancels any earlier pending
     * detach.
     */
    @Override
    public void detachFromWindowTime(WindowManager windowManager) {
        detachFromWindowDelay(windowManager, 85);
    }

    /**
     * Writes the coordinates into the shared windowParams and pushes them through the manager held
     * from the constructor or the last attach.
     */
    @Override
    public void moveView(int x, int y) {
        windowParams.x = x;
        windowParams.y = y;
        windowManager.updateViewLayout(this, windowParams);
    }

    /**
     * Horizontal room left after subtracting the measured widths of the ball and the card frame.
     * For example, a 1080 px screen with a 96 px ball and a 600 px frame gives 384 px.
     */
    public int maxMoveWidth() {
        return LayoutUtils.screenWidth(getContext()) - LayoutUtils.measureView(ball)[0] - LayoutUtils.measureView(outSideLayout)[0];
    }

    public void setOnDefaultTipWindowListener(OnDefaultTipWindowListener onDefaultTipWindowListener) {
        this.onDefaultTipWindowListener = onDefaultTipWindowListener;
    }
}
