package com.telriro.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.widget.special.FloatBallUtil;
import com.telriro.detail.R;

/**
 * Draggable container that moves itself as a window when dragged vertically and reports a short
 * tap without movement to an OnWindowListener.
 */
public class BackView extends ConstraintLayout {

    private Context context;
    private int mTouchSlop;
    private long startTouchTime;
    /**
     * The raw values are screen coordinates used to compute the window offset, while the others
     * are view-local and only decide whether the touch slop was passed.
     */
    private float xStartRaw, yStartRaw, xStart, yStart;

    private WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;

    /**
     * Becomes true only after windowManager.addView succeeds, so later moves call updateViewLayout
     * instead of adding the view again.
     */
    private boolean attachWindow;
    private boolean isDragging;

    private OnWindowListener onWindowListener;

    public BackView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init(){
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        initVar();
        initView();
    }

    private void initVar(){
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        windowParams = FloatBallUtil.getInAppLayoutParams();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private void initView(){
        // Inflated with a null root, so the child's layout params from XML are not applied; they
        // are set explicitly on the following lines.
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.detail_activity_back_item_layout,null);
        constraintLayout.setId(R.id.detail_back_app_item_layout);
        constraintLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        addView(constraintLayout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouchTime = System.currentTimeMillis();
                isDragging = false;
                xStartRaw = ev.getRawX();
                yStartRaw = ev.getRawY();
                xStart = ev.getX();
                yStart = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int mTouchMoveX = (int) (ev.getX() - xStart);
                int mTouchMoveY = (int) (ev.getY() - yStart);
                // Movement past the slop on either axis starts a drag; the test is repeated
                // against the down point on each move, so a finger drifting back inside the slop
                // sends no move.
                if (Math.abs(mTouchMoveY) > mTouchSlop || Math.abs(mTouchMoveX) > mTouchSlop) {
                    isDragging = true;
                    onMove((int) (ev.getRawX() - xStartRaw), (int) (ev.getRawY() - yStartRaw));
                }
                break;
            case MotionEvent.ACTION_UP:
                // A short tap counts as a click
                if (!isDragging && System.currentTimeMillis() - startTouchTime >= 1 && System.currentTimeMillis() - startTouchTime < 500) {
                    if(onWindowListener != null){
                        onWindowListener.onClick();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Only the vertical offset is used: x is pinned to 0 and y is the raw distance from the down
     * point, not added to a previous position, and disX is ignored.
     */
    private void onMove(int disX,int disY) {
        windowParams.x = 0;
        windowParams.y = disY;
        if(!attachWindow){
            // Without a window manager the view is neither added nor moved.
            if (windowManager == null) {
                return;
            }
            windowParams.width = LayoutParams.WRAP_CONTENT;
            try {
                windowManager.addView(this, windowParams);
                attachWindow = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            windowManager.updateViewLayout(this, windowParams);
        }
    }


    /**
     * Both callbacks default to no-ops, so a listener overrides only what it needs.
     */
    public interface OnWindowListener{
        default void onClick(){};
        default void onMove(int disX){};
    }

    public void setOnWindowListener(OnWindowListener onWindowListener) {
        this.onWindowListener = onWindowListener;
    }
}
