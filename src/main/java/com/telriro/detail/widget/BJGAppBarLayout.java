/*
 * Tracks whether this app bar is fully expanded, fully collapsed or in between by listening to its
 * own vertical offset. It exposes the expanded and collapsed cases as boolean queries. The state
 * starts as expanded, because the field initializer runs before the constructor body registers the
 * listener. After that, only the listener updates it.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class BJGAppBarLayout extends AppBarLayout {
    public BJGAppBarLayout(Context context) {
        this(context,null);
    }

    public BJGAppBarLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BJGAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is zero or negative. Collapsed is tested first, so when the total
                // scroll range is 0, an offset of 0 counts as collapsed, not expanded.
                if(Math.abs(verticalOffset)>=appBarLayout.getTotalScrollRange()){
                    state = State.Collapsed;
                }else if(verticalOffset==0){
                    state = State.Expand;
                }else{
                    // Any partial offset counts as Idle, so both isExpand and isClosed return
                    // false.
                    state = State.Idle;
                }
            }
        });
    }

    private enum State {
        Collapsed,Expand,Idle
    }

    private State state = State.Expand;

    public boolean isExpand(){
        return state == State.Expand;
    }

    public boolean isClosed(){
        return state == State.Collapsed;
    }

}
