/*
 * Declares the calls that configure a wheel view and read its selection. They cover horizontal
 * offsets, item spacing, text color and size, the visible count, the IWheel items, the selected
 * index with or without scrolling, a selection listener and a scrolling check.
 */
package com.velberio.app.worth.widget.wheel;

public interface IWheelViewSetting {
    /**
     * 设置 HorizontalTransformX
     *
     * @param horizontalTransformX x轴方向的相对布局中心的平移
     */
    void setWheelRotationX(float horizontalTransformX);

    /**
     * 设置 ItemVerticalSpace 项目之间的垂直距离
     */
    void setItemVerticalSpace(int itemVerticalSpace);

    /**
     * 设置 TotalOffsetX 整个WheelItemView在X轴方向的偏移程度
     */
    void setTotalOffsetX(int totalOffsetX);

    void setTextColor(int textColor);

    /**
     * 设置 TextSize
     *
     * @param textSize sp单位
     */
    void setTextSize(float textSize);

    void setShowCount(int showCount);

    void setItems(IWheel[] items);

    void setSelectedIndex(int selectedIndex);

    /**
     * The boolean chooses whether moving to the index scrolls.
     */
    void setSelectedIndex(int selectedIndex, boolean scroll);

    void setOnSelectedListener(WheelView.OnSelectedListener onSelectedListener);

    int getSelectedIndex();

    boolean isScrolling();
}
