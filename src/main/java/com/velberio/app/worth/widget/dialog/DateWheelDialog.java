/*
 * Bottom-anchored dialog with year, month and day wheels for picking a date within a range. Call
 * show() first, since it inflates the layout through initView; then call setDateArea to build the
 * ranges and updateSelectedDate to position the wheels and attach their listeners. Both of those
 * throw IllegalStateException before the first show. selectedCalendar is the shared state: the
 * wheel listeners write into it, onYearChanged and onMonthChanged rebuild the month and day lists
 * from it against startCalendar and endCalendar, and the OK button passes its time to the
 * CallBack.
 */
package com.velberio.app.worth.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velberio.app.user.R;
import com.velberio.app.worth.widget.wheel.WheelItemView;
import com.velberio.app.worth.widget.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间滚轴对话框
 */
public class DateWheelDialog extends Dialog {

    private static final String TAG = "GWDDateWheelDialog";
    /**
     * Receives the OK tap; its return value decides whether the dialog stays open.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * year wheelView
     */
    private WheelItemView yearWheelItemView;
    /**
     * month wheelView
     */
    private WheelItemView monthWheelItemView;
    /**
     * day wheelView
     */
    private WheelItemView dayWheelItemView;


    /**
     * Month numbers here are 1-based, unlike Calendar.MONTH, so every read of Calendar.MONTH in
     * this class adds 1.
     */
    private final int MIN_MONTH = 1;
    private final int MAX_MONTH = 12;
    private final int MIN_DAY = 1;


    /**
     * 日期滚轮最小日期，即滚轮的数值最小值
     */
    private Calendar startCalendar;
    /**
     * 日期滚轮的最大日期，即滚轮的数值的最大值
     */
    private Calendar endCalendar;

    /**
     * 滚轮当前选中的日期
     */
    private Calendar selectedCalendar;

    /**
     * 滚轮初始化时应该选中的日期 也就是点开对应日期通过参数传进来的日期
     */
    private Calendar initCalendar;

    /**
     * Each array holds the values shown on one wheel, in order. The listeners turn a selected
     * index into a value through them, so each array must match what was last passed to that
     * wheel's setItems.
     */
    private DateItem[] yearItems;
    private DateItem[] monthItems;
    private DateItem[] dayItems;

    /**
     * Set once onCreate has run; ensureIsViewInitialized checks it before any range or selection
     * work.
     */
    private boolean isViewInitialized = false;

    /**
     * When true, onYearChanged and onMonthChanged keep the previous month or day if it is still in
     * the rebuilt list; otherwise they move to the first item.
     */
    private boolean keepLastSelected = false;

    /**
     * 构造器
     */
    public DateWheelDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public DateWheelDialog(Context context, int themeResId) {
        super(context, themeResId);

        // All three calendars start at the current time; initCalendar stays null until
        // updateSelectedDate runs.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or Android throws because content
        // was already added.
        super.onCreate(savedInstanceState);

        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除标题栏后 view周围有默认的padding，需要去除padding不然无法占满对话框宽度
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM); // 对话框底部显示
            getWindow().setWindowAnimations(R.style.BottomDialog_Animation); // 对话框底部显示的动画
            // 修改view的背景色
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.user_worth_date_wheel_layout);
        initView();
    }

    private void initView() {
        isViewInitialized = true;

        yearWheelItemView = findViewById(R.id.year_wheel_item_view);
        monthWheelItemView = findViewById(R.id.month_wheel_item_view);
        dayWheelItemView = findViewById(R.id.day_wheel_item_view);


        /*
          拦截titleBar点击
         */
        findViewById(R.id.titleBar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With no callback set, OK does nothing. Otherwise the dialog is dismissed only when
        // onDateGetDone returns false, so a true return keeps it open.
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //被拦截了就别自己dismiss
                if (callBack != null && !callBack.onDateGetDone(v, selectedCalendar.getTime())) {
                    dismiss();
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Runs on every show, so the window spans the full width and its height fits the
            // wheels.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置日期控件的最小可选日期和最大可选日期
     *
     * @param mStartDate       最小可选日期
     * @param mEndDate         最大可选日期
     * @param keepLastSelected 是否保存上一次的选择，即滚轮的影响 比如选中的是2020-06-30 滚轮 更换成2020-07 时，选中2020-07-30
     */
    public void setDateArea(Date mStartDate, Date mEndDate, boolean keepLastSelected) {
        // Requires show() to have run, because the wheels it fills come from the inflated layout.
        ensureIsViewInitialized();

        // Equal start and end dates are allowed; only a start after the end is rejected.
        if (mStartDate.after(mEndDate)) {
            throw new IllegalArgumentException("start date should be before end date");
        }
        this.startCalendar.setTime(mStartDate);
        this.endCalendar.setTime(mEndDate);

        // 设置滚轮的当前选中时间  ， 点开dialog会被initCalendar 覆盖掉
        selectedCalendar.setTimeInMillis(mStartDate.getTime());
        logCalendar(selectedCalendar, "setDateArea ");

        this.keepLastSelected = keepLastSelected;

        initAreaDate();
    }

    /**
     * 初始化 日期滚轮的 数值区间
     */
    private void initAreaDate() {

        // 截取年
        int startYear = startCalendar.get(Calendar.YEAR);
        // The year wheel covers the whole range, but months and days here come from the start date
        // alone. Months run from the start month to December, and days from the start day to the
        // last day of the start month. For start 2020-06-15 and end 2022-03-10 this gives years
        // 2020–2022, months 6–12 and days 15–30.
        int endYear = endCalendar.get(Calendar.YEAR);

        // 截取月
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        int endMonth = MAX_MONTH;

        // 截取日
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        int endDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        yearItems = updateItems(0, startYear, endYear);
        monthItems = updateItems(1, startMonth, endMonth);
        dayItems = updateItems(2, startDay, endDay);

        yearWheelItemView.setItems(yearItems);
        monthWheelItemView.setItems(monthItems);
        dayWheelItemView.setItems(dayItems);
    }

    /**
     * Builds the consecutive values start..end inclusive; callers pass type 0 for years, 1 for
     * months and 2 for days. For (1, 6, 12) it yields 7 items, 6 through 12. A start equal to end
     * + 1 gives an empty array; any larger start makes a negative size and throws.
     */
    private DateItem[] updateItems(int type, int start, int end) {
        DateItem[] dateItems = new DateItem[end - start + 1];

        int i = -1;
        while (start <= end) {
            dateItems[++i] = new DateItem(type, start++);
        }
        return dateItems;
    }

    /**
     * 日期选择
     */
    public void updateSelectedDate(Date selectDate) {

        // Must follow setDateArea, because the range check reads startCalendar and endCalendar and
        // initSelectedDate indexes the item arrays that setDateArea builds.
        ensureIsViewInitialized();

        // A date before the start or after the end is replaced by the current time, or by the
        // start date when the current time is also outside the range.
        if (selectDate.before(startCalendar.getTime()) || selectDate.after(endCalendar.getTime())) {
            selectDate = new Date(System.currentTimeMillis());
            if (selectDate.before(startCalendar.getTime()) || selectDate.after(endCalendar.getTime())) {
                selectDate = startCalendar.getTime();
            }
        }
        // A fresh instance replaces the field. The listeners read the field when they fire, so
        // they update this new instance.
        this.selectedCalendar = Calendar.getInstance();
        this.selectedCalendar.setTime(selectDate);
        logCalendar(selectedCalendar, "点开Dialog ");

        // initCalendar is kept only when the selection lies in the end year, which makes
        // initSelectedDate cap months and days at the end date. Example: with start in an earlier
        // year, end 2022-03-10 and selection 2022-02-20 give months 1–3 and days 1–20.
        if (endCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)) {
            this.initCalendar = Calendar.getInstance();
            this.initCalendar.setTime(selectDate);
        } else {
            this.initCalendar = null;
        }
        initSelectedDate();
        // Listeners are attached only after the wheels have been positioned.
        initOnScrollListener();
    }

    private void initOnScrollListener() {

        yearWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int selectedIndex) {
                // Calendar is lenient, so a day missing from the new year rolls over: 2020-02-29
                // set to 2021 becomes 2021-03-01.
                selectedCalendar.set(Calendar.YEAR, yearItems[selectedIndex].getValue());
                onYearChanged();
            }
        });

        monthWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int selectedIndex) {
                int baseSelectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
                Log.d(TAG, "Calendar onSelected: 之前选中的日历的月份：" + baseSelectedMonth);
                int willSelectedMonth = monthItems[selectedIndex].getValue();
                Log.d(TAG, "Calendar onSelected: 将要选中的日历月份" + willSelectedMonth);
                // Adding the month difference, rather than setting MONTH, lets Calendar.add clamp
                // the day to the new month's length. From 2020-01-31, moving to month 2 adds 1 and
                // gives 2020-02-29 instead of rolling into March.
                selectedCalendar.add(Calendar.MONTH, willSelectedMonth - baseSelectedMonth);
                onMonthChanged();
            }
        });

        dayWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int selectedIndex) {
                // Sets the day of month directly from the value stored at the chosen index.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayItems[selectedIndex].getValue());
            }
        });
    }

    private Calendar copyCalendar(Calendar c, int newYear, int newMonth, int newDay) {
        Calendar ret = Calendar.getInstance();
        ret.clear();

        ret.set(Calendar.YEAR, c.get(Calendar.YEAR));
        ret.set(Calendar.MONTH, newMonth);
        ret.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DATE));

        ret.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
        ret.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
        ret.set(Calendar.MILLISECOND, c.get(Calendar.MILLISECOND));

        return ret;
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone; the
     * result only goes to the debug log.
     */
    private void logCalendar(Calendar calendar, String tag) {
        Date date = calendar.getTime();
        Log.d(TAG, "logCalendar ---- : " + tag + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
    }

    /**
     * 处理年滚轮值改变
     */
    private void onYearChanged() {

        // 在年滚轮改变之前滚轮的年间最值和当前选中值
        int oldMinYear = startCalendar.get(Calendar.YEAR);
        // Month bounds depend on whether the selected year is the start year, the end year, both
        // or neither. With start 2020-06 and end 2022-03: 2020 gives 6–12, 2022 gives 1–3 and 2021
        // gives 1–12. A range within one year gives the start month to the end month.
        int oldMaxYear = endCalendar.get(Calendar.YEAR);
        int oldSelectedYear = selectedCalendar.get(Calendar.YEAR);

        // 上述对应的月份
        int oldMinMonth = startCalendar.get(Calendar.MONTH) + 1;
        int oldMaxMonth = endCalendar.get(Calendar.MONTH) + 1;
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;

        int minMonth;
        int maxMonth;
        if (isSameValue(oldSelectedYear, oldMinYear)) {
            minMonth = oldMinMonth;

            if (isSameValue(oldSelectedYear, oldMaxYear)) {
                maxMonth = oldMaxMonth;
            } else {
                maxMonth = MAX_MONTH;
            }
        } else {
            if (isSameValue(oldSelectedYear, oldMaxYear)) {
                minMonth = MIN_MONTH;
                maxMonth = oldMaxMonth;
            } else {
                minMonth = MIN_MONTH;
                maxMonth = MAX_MONTH;
            }
        }

        // 上述得到的是所要显示的月份滚轮的最大最小值
        monthItems = new DateItem[maxMonth - minMonth + 1];

        int index = -1;
        // Stays -1 when the previous month falls outside the new bounds, which forces index 0
        // below.
        int selectedIndex = -1;
        while (minMonth <= maxMonth) {
            monthItems[++index] = new DateItem(1, minMonth);
            if (isSameValue(selectedMonth, minMonth)) {
                selectedIndex = index;
            }
            minMonth++;
        }

        if (keepLastSelected && selectedIndex != -1) {
            // 保留上一次选中的位置
        } else {
            selectedIndex = 0;
        }
        monthWheelItemView.setItems(monthItems);
        monthWheelItemView.setSelectedIndex(selectedIndex);
    }

    /**
     * 月改变会引起日的显示值改变
     */
    private void onMonthChanged() {

        // Day bounds follow the same pattern. The start year and month begin at the start day, the
        // end year and month stop at the end day, and every other month runs from 1 to its actual
        // length. For 2021-02 the list is 1–28; with start 2020-06-15 and 2020-06 selected it is
        // 15–30.
        int oldMinYear = startCalendar.get(Calendar.YEAR);
        int oldMaxYear = endCalendar.get(Calendar.YEAR);
        int oldSelectedYear = selectedCalendar.get(Calendar.YEAR);

        // 上述对应的月份
        int oldMinMonth = startCalendar.get(Calendar.MONTH) + 1;
        int oldMaxMonth = endCalendar.get(Calendar.MONTH) + 1;
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;

        int oldMinDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        int oldMaxDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        int selectedDay = selectedCalendar.get(Calendar.DATE);

        int minDay;
        int maxDay;
        if (isSameValue(oldSelectedYear, oldMinYear) && isSameValue(selectedMonth, oldMinMonth)) {// 如果选择的是最小年、月

            minDay = oldMinDay;
            maxDay = selectedCalendar.getActualMaximum(Calendar.DATE);
            logCalendar(selectedCalendar, "if ");
        } else if (isSameValue(oldSelectedYear, oldMaxYear) && isSameValue(selectedMonth, oldMaxMonth)) {// 如果选择的是最大年、月

            minDay = MIN_DAY;
            maxDay = oldMaxDay;
            logCalendar(selectedCalendar, "else if ");
        } else {

            minDay = MIN_DAY;
            maxDay = selectedCalendar.getActualMaximum(Calendar.DATE);
            logCalendar(selectedCalendar, "else ");
        }


        // The size is the inclusive count, so 1–28 gives 28 items.
        this.dayItems = new DateItem[maxDay - minDay + 1];
        int index = -1;
        int selectedIndex = -1;
        while (minDay <= maxDay) {
            this.dayItems[++index] = new DateItem(2, minDay);
            if (isSameValue(selectedDay, minDay)) {
                selectedIndex = index;
            }
            minDay++;
        }


        if (keepLastSelected && selectedIndex != -1) {
            // 保留上一次选中的位置
        } else {
            selectedIndex = 0;
        }

        dayWheelItemView.setItems(this.dayItems);
        dayWheelItemView.setSelectedIndex(selectedIndex);
    }

    /**
     * 根据selectedCalendar 更新回显
     */
    private void initSelectedDate() {

        // Month is shifted to 1-based to match the values stored in the DateItem arrays.
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        int selectedDay = selectedCalendar.get(Calendar.DATE);

        // 回显年滚轮
        int yearPosition = findSelectedIndexByValue(yearItems, selectedYear);
        // Passes false for the scroll flag of setSelectedIndex.
        yearWheelItemView.setSelectedIndex(yearPosition, false);

        // Only in the end year: months run from the start month (January when the range starts in
        // an earlier year) to the end month, and days run from 1 to the larger of the
        // selected day and the end day.
        if (null != this.initCalendar) {

            // The month to select comes from initCalendar, which at this point holds the same date
            // as selectedCalendar.
            selectedMonth = this.initCalendar.get(Calendar.MONTH) + 1;
            int maxMonth = this.endCalendar.get(Calendar.MONTH) + 1;

            // 更换monthItems
            this.monthItems = updateItems(1, startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) + 1 : MIN_MONTH, maxMonth);
            monthWheelItemView.setItems(this.monthItems);

            int minDay = MIN_DAY;
            // Taking the larger of the two keeps the selected day in the list even when it is
            // after the end day.
            int maxDay = Math.max(this.initCalendar.get(Calendar.DATE), endCalendar.get(Calendar.DATE));

            this.dayItems = updateItems(2, minDay, maxDay);
            dayWheelItemView.setItems(this.dayItems);
        } else {
            // Outside the end year, months reach December and days reach the last day of the
            // selected month. Only the start year and the start month are trimmed at the lower
            // end.
            boolean isStartYear = selectedYear == startCalendar.get(Calendar.YEAR);
            this.monthItems = updateItems(1, isStartYear ? startCalendar.get(Calendar.MONTH) + 1 : MIN_MONTH, MAX_MONTH);
            monthWheelItemView.setItems(this.monthItems);

            boolean isStartMonth = isStartYear && selectedMonth == startCalendar.get(Calendar.MONTH) + 1;
            this.dayItems = updateItems(2, isStartMonth ? startCalendar.get(Calendar.DATE) : MIN_DAY, selectedCalendar.getActualMaximum(Calendar.DATE));
            dayWheelItemView.setItems(this.dayItems);
        }
        // 回显月滚轮
        int monthPosition = findSelectedIndexByValue(monthItems, selectedMonth);
        monthWheelItemView.setSelectedIndex(monthPosition, false);


        // 回显日滚轮
        int dayPosition = findSelectedIndexByValue(dayItems, selectedDay);
        dayWheelItemView.setSelectedIndex(dayPosition, false);
    }

    /**
     * Linear search by value. A value not in the array returns 0, so the wheel falls back to its
     * first item.
     */
    private int findSelectedIndexByValue(DateItem[] dateDescs, int initValue) {

        for (int i = 0; i < dateDescs.length; i++) {
            if (isSameValue(initValue, dateDescs[i].getValue())) {
                return i;
            }
        }
        return 0;
    }

    private boolean isScrolling() {
        return yearWheelItemView.isScrolling()
                || monthWheelItemView.isScrolling()
                || dayWheelItemView.isScrolling();
    }

    /**
     * Throws before onCreate has run, that is, before the first show().
     */
    private void ensureIsViewInitialized() {
        if (!isViewInitialized) {
            throw new IllegalStateException("View wasn't initialized, call show() first.");
        }
    }


    private boolean isSameValue(int a, int b) {
        return a == b;
    }

    /**
     * Return true to keep the dialog open, or false to let it dismiss.
     */
    public interface CallBack {
        boolean onDateGetDone(View view, Date selectedDate);
    }

}
