/*
 * ViewPager whose swiping can be switched off and whose single-argument setCurrentItem always
 * jumps without smooth scrolling.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CommonViewPager extends ViewPager {

    private boolean mScrollable=true;

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try{
            // When scrolling is off, the && skips the super call, so touches are neither handled
            // nor intercepted. An IllegalArgumentException from the super call is printed and the
            // event reported as handled.
            return mScrollable&&super.onTouchEvent(ev);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
            return mScrollable;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try{
            return mScrollable&&super.onInterceptTouchEvent(event);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
            return mScrollable;
        }
    }

    public void setScrollable(boolean scrollable) {
        this.mScrollable = scrollable;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

}
