/*
 * Base for full-screen overlays placed straight into the WindowManager rather than into an
 * activity layout. The constructor builds window params stretched to the screen, asks the subclass
 * for a content view, adds it, and lets the subclass wire it. attachToWindow and detachFromWindow
 * add and remove the overlay, and isAdded keeps those two calls paired.
 */
package com.velladex.base.widget.special.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.velladex.base.widget.special.FloatBallUtil;
import com.velladex.base.widget.special.ISpecailView;

/**
 *@name RomSpecialView
 */

public abstract class RomSpecialView extends FrameLayout implements ISpecailView{

    /**
     * True from a completed attachToWindow until the next detachFromWindow; repeated calls of
     * either method are no-ops.
     */
    protected boolean isAdded;

    protected WindowManager manager;
    protected WindowManager.LayoutParams params;

    public RomSpecialView(Context context) {
        super(context);

        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Base window params come from FloatBallUtil; only width and height are overridden to fill
        // the screen.
        params = FloatBallUtil.getLayoutParams(context);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        setLayoutParams(new LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT));

        setBackgroundColor(Color.parseColor("#B2000000"));

        // This runs inside the superclass constructor, so subclass overrides execute before any
        // subclass field initializers. A null result leaves the overlay empty.
        View contentView = contentView(context);

        if(contentView != null){
            addView(contentView);
            initContentView(contentView);
        }

    }

    @Override
    public void attachToWindow() {
        if(isAdded){
            return;
        }
        manager.addView(this,params);
        isAdded = true;
    }

    @Override
    public void detachFromWindow() {
        if(!isAdded){
            return;
        }

        // An Activity context removes the view synchronously; any other context uses the regular
        // removeView.
        if(getContext() instanceof Activity){
            manager.removeViewImmediate(this);
        }
        else {
            manager.removeView(this);
        }

        isAdded = false;
    }

    @Override
    public boolean isAdded() {
        return isAdded;
    }

    protected abstract View contentView(Context context);
    protected abstract void initContentView(View view);
}
