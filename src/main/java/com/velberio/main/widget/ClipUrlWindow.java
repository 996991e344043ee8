/*
 * Clip window variant built from main_activity_clip, whose sure and cancel buttons the base class
 * wires at construction.
 */
package com.velberio.main.widget;

import android.content.Context;
import android.view.View;

import com.velberio.main.R;

public class ClipUrlWindow extends ClipWindowAbs{

    /**
     * Only a Context constructor exists, so this class is created in code rather than by XML
     * inflation.
     */
    public ClipUrlWindow(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.main_activity_clip;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected View getSureView() {
        return findViewById(R.id.main_clip_layout_bottom_sure);
    }

    @Override
    protected View getCancleView() {
        return findViewById(R.id.main_clip_layout_bottom_cancle);
    }
}
