package com.velberio.main.behaivor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator layout of the home page, the parent the sticky-header behavior works in.
 */
public class MyCordinate extends CoordinatorLayout {

    public MyCordinate(Context context) {
        super(context);
    }

    public MyCordinate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
