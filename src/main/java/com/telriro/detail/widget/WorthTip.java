/*
 * A dialog that places an icon image and a tip image near a given screen point and offers two
 * buttons. Each button notifies the Callback and then cancels the dialog. INTANCE reuses the most
 * recent instance only if it is showing and belongs to the same activity, and otherwise creates
 * and remembers a new one. Because cancel clears the callback, the callback has to be set again
 * before each new showing.
 */
package com.telriro.detail.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.BJGDialog;
import com.telriro.detail.R;

import java.lang.ref.WeakReference;

public class WorthTip extends BJGDialog {

    private Callback callback;
    private ImageView mIVWorthIcon, mIVWorthTip;

    // Held weakly so a tip left on a finished activity does not keep that activity reachable.
    private static WeakReference<WorthTip> worthTip;

    /**
     * A remembered tip that has been collected, is hidden or belongs to another activity is
     * replaced by a new instance.
     */
    public static WorthTip INTANCE(Activity activity){
        WorthTip tip = worthTip != null ? worthTip.get() : null;
        if(tip!=null&&tip.isShow()&&tip.getContext().equals(activity)){
            return tip;
        }
        tip=new WorthTip(activity);
        worthTip=new WeakReference<>(tip);
        return tip;
    }

    private WorthTip(Activity context) {
        super(context);
        setContentView(R.layout.detail_worth_tip_layout);
        mIVWorthIcon = findViewById(R.id.worth_icon);
        mIVWorthTip = findViewById(R.id.worth_icon2);
        findViewById(R.id.worth_button_know).setOnClickListener(v -> {
            if (callback != null) {
                callback.onHideWorthTip();
            }
            cancel();
        });
        findViewById(R.id.worth_button_detail).setOnClickListener(v -> {
            if (callback != null) {
                callback.onIntoWorthInfo();
            }
            cancel();
        });
    }


    /**
     * If the dialog is already showing, it is repositioned before show is called again. The layout
     * params are set again after super.show.
     */
    public void show(int x, int y) {
        if(isShow()){
            updateXY(x,y);
        }
        super.show();
        updateXY(x, y);
    }


    /**
     * The icon's left edge is x, moved left if needed so that x plus qb_px_120 fits the screen
     * width. Example: if the screen were 1080 px wide and qb_px_120 were 120 px, x = 1000 gives
     * 1120, which is too wide, so left becomes 960.
     */
    private void updateXY(int x, int y) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIVWorthIcon.getLayoutParams();
        int left = LayoutUtils.screenWidth(getContext()) < (getContext().getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_120) + x) ?
                (LayoutUtils.screenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_120)) : x;
        layoutParams.leftMargin = left;
        layoutParams.topMargin = y;
        mIVWorthIcon.setLayoutParams(layoutParams);

        // tip
        x -= getContext().getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_50);
        if (x < 0) {
            x = 0;
        }
        ConstraintLayout.LayoutParams tipLayoutParams = (ConstraintLayout.LayoutParams) mIVWorthTip.getLayoutParams();
        if (LayoutUtils.screenWidth(getContext()) < (getContext().getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_255) + x)) {
            tipLayoutParams.leftMargin = LayoutUtils.screenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_255);
        } else {
            tipLayoutParams.leftMargin = x;
        }
        mIVWorthTip.setLayoutParams(tipLayoutParams);
    }

    /**
     * Clearing the callback here drops the reference to the listener once the dialog goes away,
     * whichever way it was closed.
     */
    @Override
    public void cancel() {
        super.cancel();
        setCallback(null);
    }

    /**
     * Returns this so that calls can be chained, for example
     * INTANCE(activity).setCallback(cb).show(x, y).
     */
    public WorthTip setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        void onHideWorthTip();

        void onIntoWorthInfo();
    }
}
