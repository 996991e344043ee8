/*
 * Shows a permission prompt as a full-screen overlay added straight to the WindowManager, with its
 * content sliding up from the bottom. attachToWindow adds it and starts the slide.
 * detachFromeWindow removes it and cancels a slide still running. isAdded stops either call from
 * repeating. Tapping the blank area only dismisses, while the cancel and apply buttons dismiss and
 * then notify the OnDialogListener.
 */
package com.velladex.core.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velladex.base.widget.WindowParamsUtil;
import com.velladex.core.R;

/**
 * 特殊权限申请弹框
 */
public class SpecialPermissionDialog extends FrameLayout {
    TextView mTVTitle;
    TextView mTVCancle;
    TextView mTVApply;
    private View blank;
    private View dialogContent;
    private boolean isAnimation;
    /**
     * True while the view is in the WindowManager; guards against adding it twice or removing it
     * when absent.
     */
    private boolean isAdded;

    private WindowManager.LayoutParams windowParams;
    //=================WindowManager===================
    private WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    public SpecialPermissionDialog(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.core_special_permission_layout, this);
        // Kept as a format string and filled in by attachToWindow(String).
        title = getContext().getString(R.string.core_permission_tip_of_floatball);
        blank = findViewById(R.id.main_special_permission_blank);
        mTVTitle = findViewById(R.id.main_special_permission_title);
        mTVCancle = findViewById(R.id.main_special_permission_cancle);
        mTVApply = findViewById(R.id.main_special_permission_sure);
        dialogContent = findViewById(R.id.core_special_permission_dialog);
        windowParams = WindowParamsUtil.getLayoutParams(getContext(), true, false);
        // Full-size window so the blank area covers the screen and catches dismiss taps.
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        setListener();
    }

    private void setListener() {
        blank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without calling the listener.
                detachFromeWindow();
            }
        });
        mTVCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detachFromeWindow();
                if (onDialogListener != null) {
                    onDialogListener.onClickCancle();
                }
            }
        });
        mTVApply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detachFromeWindow();
                if (onDialogListener != null) {
                    onDialogListener.onClickApply();
                }
            }
        });
    }

    public void attachToWindow() {
        if (isAdded) return;
        isAnimation = false;
        windowManager.addView(this, windowParams);
        isAdded = true;
        contentAnim();
    }

    public void attachToWindow(String titleText) {
        attachToWindow();
        // Set after attaching, so a repeated call while shown still updates the text.
        mTVTitle.setText(String.format(title, titleText));
    }

    private void contentAnim() {
        // 弹框弹出动画
        dialogAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0f);
        dialogAnim.setDuration(300);
        dialogAnim.setInterpolator(new DecelerateInterpolator());
        dialogAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialogContent.startAnimation(dialogAnim);
    }

    public void detachFromeWindow() {
        if (isAdded) {
            if (getContext() instanceof Activity) {
                windowManager.removeViewImmediate(this);//立即移除
            } else {
                windowManager.removeView(this);//消息放入到主线程队列移除
            }
            // Cleared right after removal, so a second dismiss does nothing.
            isAdded = false;
            // A slide still running is cancelled and isAnimation reset, since removal alone does
            // not clear it.
            if (dialogAnim != null && isAnimation) {
                dialogAnim.cancel();
                isAnimation = false;
            }
        }
    }

    private String title;
    private Animation dialogAnim;
    private OnDialogListener onDialogListener;

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
        void onClickCancle();

        void onClickApply();
    }
}
