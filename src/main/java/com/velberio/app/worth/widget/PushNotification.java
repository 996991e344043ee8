/*
 * Shows an in-app banner as its own window just below the status bar. show() adds this layout to
 * the WindowManager and slides the content down. A 3-second timer started with that slide then
 * slides it back up, and dismiss() removes the window. The setters return this so title, text and
 * image can be chained before show(). The isAdded flag records whether the window is attached, and
 * both show() and the removal check it.
 */
package com.velberio.app.worth.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;
import com.velladex.base.util.LayoutUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PushNotification extends ConstraintLayout{

    private final int PUSH_NOTIFICATION_DURATION = 400;
    /**
     * Length in milliseconds of the timer that starts together with the slide-in. The banner
     * therefore begins sliding out about 3000 ms after it starts appearing, the 400 ms slide-in
     * included.
     */
    private final int NOTIFICATION_SHOW_DURATION = 3000;

    private static final String TAG = "PushNotification";
    private WindowManager windowManager;
    private View notificationContent;
    private TextView title;
    private TextView content;
    private SimpleDraweeView image;
    private ValueAnimator valueAnimator;

    private boolean isAdded = false;

    public PushNotification(@NonNull Context context) {
        this(context, null);
    }

    public PushNotification(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushNotification(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as its parent, so its children become children of
        // the banner and can be found directly below.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View.inflate(context, R.layout.user_worth_notification_layout, this);
        notificationContent = findViewById(R.id.notification_content);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        image = findViewById(R.id.image);
    }

    public PushNotification setTitle(String titleText) {
        title.setText(titleText);
        return this;
    }

    public PushNotification setContent(String contentText) {
        content.setText(contentText);
        return this;
    }

    public PushNotification setImageUrl(String url) {
        image.setImageURI(url);
        return this;
    }

    public void show() {
        if (isAdded || windowManager == null) return;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Moves the window down by the status bar height so the banner sits just below the status
        // bar.
        layoutParams.y = LayoutUtils.statusBarHeight(getContext());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // Not focusable, so the window underneath keeps key focus while the banner shows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        try {
            windowManager.addView(this, layoutParams);
            // isAdded is set only after addView succeeds. On an IllegalStateException nothing is
            // animated and the flag stays false, so show() can be tried again.
            isAdded = true;
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
            return;
        }

        // Moves the content along Y only, from one of its own heights above its resting place down
        // to it.
        TranslateAnimation translateAnimation
                = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(PUSH_NOTIFICATION_DURATION);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The display timer starts here, when the slide-in begins, not when it ends.
                valueAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        notificationContent.startAnimation(translateAnimation);
    }

    private void valueAnimation() {
        // Serves only as a timer: nothing reads its values, and only its end matters, which starts
        // the animated dismissal.
        valueAnimator = ValueAnimator.ofInt(100);
        valueAnimator.setDuration(NOTIFICATION_SHOW_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(isAdded){

                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss(true);
            }
        });
        valueAnimator.start();
    }

    public void dismiss(boolean isAnimation) {
        TranslateAnimation translateAnimation
                = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        // With false the slide-out takes 0 ms, so the window is removed at the animation's end
        // with no visible motion.
        translateAnimation.setDuration(isAnimation? PUSH_NOTIFICATION_DURATION : 0);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal waits until the slide-out ends so the content is not cut off in
                // mid-motion.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        notificationContent.startAnimation(translateAnimation);
    }

    public void dismiss() {
        if (valueAnimator != null) {
            // Stops the display timer when the banner is closed early. cancel() on a running
            // animator also reports its end, which starts dismiss(true), so any later call here
            // returns early once isAdded is false.
            valueAnimator.cancel();
        }

        if (!isAdded || windowManager == null) {
            return;
        }

        try {
            // Removes the view synchronously. If removal throws, the error is logged and isAdded
            // stays true.
            windowManager.removeViewImmediate(this);
            isAdded = false;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }
}
