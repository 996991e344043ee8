package com.velberio.app.worth.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One wheel column: a WheelView with a WheelMaskView on top that marks the selected row.
 */
public class WheelItemView extends FrameLayout implements IWheelViewSetting {

    private final WheelView wheelView;
    private final WheelMaskView wheelMaskView;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context, attrs);
        wheelMaskView = new WheelMaskView(context, attrs);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(wheelMaskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        wheelMaskView.updateMask(wheelView.getShowCount(), wheelView.getItemVerticalSpace());
    }

    @Override
    public void setWheelRotationX(float horizontalTransformX) {
        wheelView.setWheelRotationX(horizontalTransformX);
    }

    @Override
    public void setItemVerticalSpace(int itemVerticalSpace) {
        wheelView.setItemVerticalSpace(itemVerticalSpace);
        wheelMaskView.updateMask(wheelView.getShowCount(), itemVerticalSpace);
    }

    @Override
    public void setTotalOffsetX(int totalOffsetX) {
        wheelView.setTotalOffsetX(totalOffsetX);
    }

    @Override
    public void setTextColor(int textColor) {
        wheelView.setTextColor(textColor);
    }

    @Override
    public void setTextSize(float textSize) {
        wheelView.setTextSize(textSize);
    }

    @Override
    public void setShowCount(int showCount) {
        wheelView.setShowCount(showCount);
        wheelMaskView.updateMask(showCount, wheelView.getItemVerticalSpace());
    }

    @Override
    public void setItems(IWheel[] items) {
        wheelView.setItems(items);
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        wheelView.setSelectedIndex(selectedIndex);
    }

    @Override
    public void setSelectedIndex(int selectedIndex, boolean scroll) {
        wheelView.setSelectedIndex(selectedIndex, scroll);
    }

    @Override
    public void setOnSelectedListener(WheelView.OnSelectedListener onSelectedListener) {
        wheelView.setOnSelectedListener(onSelectedListener);
    }

    @Override
    public int getSelectedIndex() {
        return wheelView.getSelectedIndex();
    }

    @Override
    public boolean isScrolling() {
        return wheelView.isScrolling();
    }
}
