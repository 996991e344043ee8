/*
 * A full-screen, translucent black overlay added directly to the WindowManager. Its layout
 * parameters come from FloatBallUtil and are widened to match the parent in both directions. show
 * and dismiss track an added flag, so repeated calls do nothing, and the view is removed only
 * after it has been added.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.widget.special.FloatBallUtil;

public class BJGWindow extends ConstraintLayout {

    private WindowManager mManager;

    private WindowManager.LayoutParams mLayoutParams;
    private boolean added;

    public BJGWindow(Context context) {
        super(context);
        mLayoutParams = FloatBallUtil.getLayoutParams(context);
        mLayoutParams.width = LayoutParams.MATCH_PARENT;
        mLayoutParams.height = LayoutParams.MATCH_PARENT;
        mManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.setBackgroundColor(Color.parseColor("#b2000000"));
    }

    public void show() {
        if (added) {
            return;
        }
        mManager.addView(this, mLayoutParams);

        added = true;
    }

    public void dismiss() {
        if (!added) {
            return;
        }
        // removeViewImmediate takes the view out synchronously, before dismiss returns.
        mManager.removeViewImmediate(this);
        added = false;
    }
}
