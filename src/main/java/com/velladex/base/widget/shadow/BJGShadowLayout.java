/*
 * Thin subclass of ShadowLayout whose three constructors pass their arguments straight to the
 * matching superclass constructor, adding no state or behaviour of its own.
 */
package com.velladex.base.widget.shadow;

import android.content.Context;
import android.util.AttributeSet;

import com.lihang.ShadowLayout;

public class BJGShadowLayout extends ShadowLayout {

    public BJGShadowLayout(Context context) {
        super(context);
    }

    public BJGShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJGShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
