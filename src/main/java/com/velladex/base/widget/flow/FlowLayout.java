/*
 * Arranges child views left to right in rows, wrapping to a new row when the next child no longer
 * fits the available width. onMeasure breaks the children into Line objects and totals their
 * heights; onLayout then places each Line one below another. Each Line sizes and positions its own
 * views, can spread leftover width across them, and can center them vertically. The optional
 * maxLines and single-row modes cut off children that do not fit, and the Callback reports how
 * many children were actually placed. Children can come from a FlowLayoutAdapter, which rebuilds
 * them whenever its data changes.
 */
package com.velladex.base.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velladex.base.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private static final String TAG = "FlowLayout";
    private float horizontal_space;
    private float vertical_space;
    /**
     * Rebuilt on every measure and read by onLayout, so layout always uses the rows from the
     * latest measure pass.
     */
    private List<Line> mLines = new ArrayList<>();
    private boolean canAvg = false;
    private boolean lineVerticalCenter = true;
    private Line mCurrentLine;
    private int mMaxWidth;
    /**
     * A value of zero or below means no row limit.
     */
    private int maxLines = -1;
    /**
     * Number of children placed in rows during the last measure or layout; children cut off by
     * maxLines are not counted.
     */
    private int showChildCount = 0;
    private boolean inSimpleSingle;
    private boolean canClick = true;
    private int count = 0;
    /**
     * Once true, onMeasure keeps the width set through setMaxWidth instead of deriving it from the
     * measure spec.
     */
    private boolean maxWidthCursome = false;

    public FlowLayoutAdapter getAdapter() {
        return flowLayoutAdapter;
    }

    public void setAdapter(FlowLayoutAdapter flowLayoutAdapter) {
        this.flowLayoutAdapter = flowLayoutAdapter;
        // The click setting is pushed to the adapter before any views are requested from it.
        this.flowLayoutAdapter.setCanClick(canClick);
        this.flowLayoutAdapter.setOnDataSetChangedListener(new FlowLayoutAdapter.OnDataSetChangedListener() {
            @Override
            public void onDataSetChanged() {
                // Any data change re-runs setAdapter, which removes and recreates every child.
                setAdapter(FlowLayout.this.flowLayoutAdapter);
            }
        });
        removeAllViews();
        int size = flowLayoutAdapter.getCount();
        for (int i = 0; i < size; i++) {
            View child = flowLayoutAdapter.getView(this, i);
            // Null views from the adapter are skipped, so the child count can be lower than
            // getCount.
            if (child != null)
                addView(child);
        }
    }

    private FlowLayoutAdapter flowLayoutAdapter;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, float horizontal_space, float vertical_space) {
        // The attribute constructor with null attrs leaves the spacings at zero, and they are then
        // overwritten here.
        this(context, null);
        this.horizontal_space = horizontal_space;
        this.vertical_space = vertical_space;
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // The attribute values are dimensions, so the spacings are already converted to pixels.
        horizontal_space = typedArray.getDimension(R.styleable.FlowLayout_width_space, 0);
        vertical_space = typedArray.getDimension(R.styleable.FlowLayout_height_space, 0);
        canAvg = typedArray.getBoolean(R.styleable.FlowLayout_can_avg, false);
        lineVerticalCenter = typedArray.getBoolean(R.styleable.FlowLayout_fl_line_vertical_center, true);
        maxLines = typedArray.getInt(R.styleable.FlowLayout_fl_max_lines, -1);
        canClick = typedArray.getBoolean(R.styleable.FlowLayout_fl_can_click, true);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mLines.clear();
        mCurrentLine = null;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (!maxWidthCursome)
            mMaxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int modeHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child must be measured before a Line reads its measured width and height.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            if (mCurrentLine == null) {
                mCurrentLine = new Line(mMaxWidth, horizontal_space);
                // The row holding the final child is marked last so that layout skips width
                // spreading on it.
                if (i == childCount - 1)
                    mCurrentLine.setLast(true);
                mCurrentLine.addView(childView);
                mLines.add(mCurrentLine);
            } else if (mCurrentLine.canAddView(childView)) {
                mCurrentLine.addView(childView);
                if (i == childCount - 1)
                    mCurrentLine.setLast(true);
            } else {
                if (maxLines > 0) {
                    // Once the row limit is reached, the remaining children go into no row, so
                    // onLayout never positions them.
                    if (mLines.size() >= maxLines) {
                        showChildCount = i;
                        break;
                    } else {
                        mCurrentLine = new Line(mMaxWidth, horizontal_space);
                        mCurrentLine.addView(childView);
                        if (i == childCount - 1)
                            mCurrentLine.setLast(true);
                        mLines.add(mCurrentLine);
                    }
                } else {
                    mCurrentLine = new Line(mMaxWidth, horizontal_space);
                    mCurrentLine.addView(childView);
                    if (i == childCount - 1)
                        mCurrentLine.setLast(true);
                    mLines.add(mCurrentLine);
                }
            }
        }

        int h = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < mLines.size(); i++) {
            h += mLines.get(i).height;
        }
        // Zero rows give a negative spacing term, for example padding 0 and spacing 8 give -8. The
        // clamp below turns that into 0.
        modeHeight = (int) (h + vertical_space * (mLines.size() - 1));

        int placedCount = 0;
        for (int i = 0; i < mLines.size(); i++) {
            if (mLines.get(i).views != null && !mLines.get(i).views.isEmpty()) {
                placedCount += mLines.get(i).views.size();
            }
        }
        showChildCount = placedCount;

        // The reported width is always the spec size, whatever the measure mode.
        setMeasuredDimension(widthSize, modeHeight >= 0 ? modeHeight : 0);
    }

    public int getShowChildCount() {
        return showChildCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offsetX = getPaddingLeft();
        int offsetY = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            line.layout(offsetY, offsetX);
            // Rows stack downward, with the vertical spacing added only between rows.
            offsetY += line.height;
            if (i != mLines.size() - 1)
                offsetY += vertical_space;
        }

        int placedCount = 0;
        for (int i = 0; i < mLines.size(); i++) {
            if (mLines.get(i).views != null && !mLines.get(i).views.isEmpty()) {
                placedCount += mLines.get(i).views.size();
            }
        }
        // Recounted here so the callback gets the number placed by the pass that was just laid
        // out.
        showChildCount = placedCount;
        if (callback != null) {
            callback.onDataChangedCount(showChildCount);
        }
    }

    /**
     * Holds one row of views along with its used width and its height, which is the tallest
     * child's height.
     */
    public class Line {
        private List<View> views = new ArrayList<>();
        private int maxWidth;
        private int usedWidth;
        private int height;
        private float space;
        private boolean isLast;

        public Line(int maxWidth, float space) {
            this.maxWidth = maxWidth;
            this.space = space;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public void addView(View view) {
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();
            if (views.size() == 0) {
                // A first child wider than the row caps usedWidth at maxWidth, so an oversized
                // child still gets a row of its own.
                if (viewWidth > maxWidth) {
                    usedWidth = maxWidth;
                    height = viewHeight;
                } else {
                    usedWidth = viewWidth;
                    height = viewHeight;
                }
            } else {
                // With maxWidth 300 and space 10, widths 100 then 120 give a usedWidth of 230; the
                // float space is truncated by the compound assignment.
                usedWidth += viewWidth + space;
                height = height > viewHeight ? height : viewHeight;
            }
            views.add(view);
        }

        public boolean canAddView(View child) {
            if (views.size() == 0)
                return true;
            // In single-row mode every child is accepted, so all children stay on one row.
            if (inSimpleSingle) {
                return true;
            }
            int width = child.getMeasuredWidth();
            // Continuing the example, a 90-wide child does not fit, since 90 > 300 - 230 - 10 =
            // 60, so it starts a new row. Zero-width children always fit.
            if (width > maxWidth - usedWidth - space && width > 0) {
                return false;
            }

            return true;
        }

        public void layout(int top, int left) {
            int addWidth = 0;
            if (canAvg) {
                // Leftover width is split evenly with integer division, for example 70 spare over
                // 2 views gives 35 each.
                addWidth = (maxWidth - usedWidth) / views.size();
            }
            for (View child : views) {
                int currentIndex = views.indexOf(child);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                if (childWidth >= maxWidth - left && inSimpleSingle) {
                    // In single-row mode an overflowing child is narrowed to the remaining width
                    // of the layout.
                    childWidth = getWidth() - left;
                }
                int px_85 = getResources().getDimensionPixelSize(R.dimen.qb_px_85);
                if (isLast) {
                    // Re-measuring with EXACTLY specs makes each child take its final width,
                    // widened by addWidth except on the last row.
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                } else {
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth + addWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                }

                childWidth = child.getMeasuredWidth();

                int t = top;
                if (height > childHeight && lineVerticalCenter)
                    t = (height - childHeight) / 2 + top;
                child.layout(left, t, left + childWidth, t + childHeight);

                left += childWidth + space;
                // Clamping keeps later children in single-row mode from starting beyond the
                // layout's right edge.
                if (inSimpleSingle && left > getWidth()) {
                    left = getWidth();
                }
            }
        }
    }

    public interface Callback {
        void onDataChangedCount(int count);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
        // Fixes the row width until the view is recreated; later measure passes no longer
        // recompute it.
        maxWidthCursome = true;
    }

    public void setInSimpleSingle(boolean inSimpleSingle) {
        // The row limit becomes 1 whatever flag value is passed.
        setMaxLines(1);
        this.maxLines = 1;
        this.inSimpleSingle = inSimpleSingle;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxLines() {
        return maxLines;
    }
}
