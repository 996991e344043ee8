/*
 * Lets a RecyclerView grow with its content up to an optional maximum height, taken from the
 * maxHeight XML attribute or from setMaxHeight. onMeasure swaps in an AT_MOST spec at the cap
 * unless the parent already limits the height more tightly.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.R;

public class MaxHeightRecyclerView extends RecyclerView{
    private int mMaxHeight;

    /**
     * This constructor reads no attributes, so the cap stays 0, which means none, until
     * setMaxHeight is called.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.MaxHeightRecyclerView);

        // The attribute defaults to the current value, 0. Values such as match_parent come back
        // negative and leave the cap disabled.
        mMaxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int limitedHeightSpec;

        if (mMaxHeight > 0){
            // The parent's own limit still applies when it is tighter than the cap. A 300px cap
            // inside a 200px parent measures at most 200px.
            if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED
                    && MeasureSpec.getSize(heightSpec) <= mMaxHeight) {
                limitedHeightSpec = heightSpec;
            } else {
                // An UNSPECIFIED parent, or one allowing more than the cap, is replaced by the
                // cap. An EXACTLY 500px spec with a 300px cap becomes AT_MOST 300.
                limitedHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            }
        } else {
            limitedHeightSpec = heightSpec;
        }
        super.onMeasure(widthSpec, limitedHeightSpec);
    }

    public void setMaxHeight(int maxHeight){
        this.mMaxHeight = maxHeight;
        // The view is re-measured so the new cap applies straight away. A value of 0 or below
        // removes the cap.
        requestLayout();
    }
}
