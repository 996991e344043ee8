package com.velberio.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the category detail list.
 */
public class ReboundLayout extends FrameLayout {

    public ReboundLayout(Context context) {
        super(context);
    }

    public ReboundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
