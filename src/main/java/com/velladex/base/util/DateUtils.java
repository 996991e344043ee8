/*
 * Date helpers built on SimpleDateFormat. Formatting and parsing happen in GMT+8, while field
 * extraction uses the device's default time zone. formatUpdatetime turns a timestamp string into a
 * relative or short label.
 */
package com.velladex.base.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 判断是否同一天
     */
    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        // Compares day strings made by the millisecond overload.
        String day1 = dateFormat(timeStamp1, "yyyy-MM-dd");
        String day2 = dateFormat(timeStamp2, "yyyy-MM-dd");
        return day1.equals(day2);
    }


    public static String dateFormat(float timestamp, String formatString) {
        SimpleDateFormat mFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        // The cast applies before the multiply, so any fraction of a second is dropped, then
        // seconds become milliseconds.
        Date date = new Date((long)timestamp*1000);
        return mFormat.format(date);
    }

    public static String dateFormat(long timestamp, String formatString) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Device-local fields are rebuilt as a string and parsed and formatted in the same zone,
        // so they print unchanged. For example, hour 9, minute 5 and second 7 appear as 09:05:07
        // in HH:mm:ss.
        return dateString(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second, DEFAULT_FORMAT, formatString);
    }

    public static String formatPriceNum(Double value, String pattern) {
        if (value == null) {
            return null;
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }

    public static String dateString(String src, String srcFormat, String dstFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(srcFormat, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            Date date = sdf.parse(src);
            sdf.applyPattern(dstFormat);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty string means the source did not match srcFormat.
        return "";
    }

    public static Date dateFromString(String src) {
        return dateFromString(src, DEFAULT_FORMAT);
    }

    public static Date dateFromString(String src, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            return sdf.parse(src);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null means the source did not match the format.
        return null;
    }

    /**
     * 格式化更新时间
     *
     * @param value src格式 yyyy-MM-dd HH:mm:ss
     * @return 30分钟以内的, 展示XX分钟前
     * 70秒前，也就是1分钟前，所以是一分钟
     * 当天的展示 HH:mm
     * 以前的展示时间 -- MM月dd日
     */
    public static String formatUpdatetime(String value) {

        if (TextUtils.isEmpty(value)) {
            return "";
        }

        Date valueDate = dateFromString(value, DEFAULT_FORMAT);
        if (valueDate == null) {
            return "";
        }

        long now = new Date().getTime();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        Date today = dateFromString(year + "-" + month + "-" + day + " 00:00:00",
                DEFAULT_FORMAT);

        long gapTodaySec = 0;

        if (today != null) {
            long todayBegin = today.getTime();
            //相差的秒数
            gapTodaySec = (todayBegin - now) / 1000;
        }

        // Negative for past times. For example, 70 s ago gives -70, so minute is 1 and "1分钟前" is
        // shown, while 45 s ago gives minute 0 and "刚刚".
        long second = (valueDate.getTime() - now) / 1000;

        long ONE_DAY = 3600 * 24;
        long THIRTY_MINUTE = 30 * 60;


        //30分钟以内的，展示XX分钟前
        if (second >= -THIRTY_MINUTE && second < 0) {
            int minute = (int) (-second / 60);
            if (minute <= 0) {
                return "刚刚";
            }
            return minute + "分钟前";
        }

        // gapTodaySec is the negative gap back to the start of today. At 10:00 it is -36000, and a
        // value at 23:00 the previous day gives -39600, which is smaller, so the month and day are
        // shown. Future values take the HH:mm branch.
        if (second < -ONE_DAY || second < gapTodaySec) {
            //当天以前的展示 MM月dd日
            return dateString(value, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
        } else {//当天的展示 HH:mm
            return dateString(value, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        }
    }

}
