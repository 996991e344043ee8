package com.velberio.app.worth.widget.dialog;

import com.velberio.app.worth.widget.wheel.IWheel;

/**
 * One row of the date wheels: type 0 is a year, 1 a month, 2 a day.
 */
public class DateItem implements IWheel {

    private final int type;
    private final int value;

    public DateItem(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getShowText() {
        switch (type) {
            case 0:
                return value + "年";
            case 1:
                return value + "月";
            default:
                return value + "日";
        }
    }
}
