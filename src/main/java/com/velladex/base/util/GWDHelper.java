/*
 * Price and count formatting helpers. Prices use DecimalFormat patterns with a yen sign prefix.
 * SpannableString variants size the symbol, integer part and decimal part separately. Large sales
 * counts are shown in units of 万. add and subtract go through decimal strings so results avoid
 * binary rounding noise.
 */
package com.velladex.base.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能: 有关钱相关的都用这个来调用
 */

public class GWDHelper {
    public static String formatPriceNum(Double value) {
        // Groups thousands and keeps up to two decimals without trailing zeros, so 1234.5 gives
        // "1,234.5".
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");//Format to keep two decimal places
        return decimalFormat.format(value);
    }

    public static String formatPriceNumDefault(Double value) {
        // Same without grouping: 1234.5 gives "1234.5".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");//Format to keep two decimal places
        return decimalFormat.format(value);
    }

    public static String formatPriceNum(Double value, String pattern) {
        if (value == null) {
            return null;
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }

    public static String getPrice(Double price) {
        return getPrice(price, "0.##");
    }

    public static String getPrice(Double price, String pattern) {
        // A null price yields an empty string. 12.50 yields "¥12.5".
        if (price == null) return "";
        return rmbSymbol() + formatPriceNum(price, pattern);
    }

    public static String salesCount(long count) {
        // Values of 10000 or more are divided by 10000 and rounded half-up to two places. 12345
        // gives "1.23万", 25000 gives "2.50万", and 30000 gives "3.00", which becomes "3万" once the
        // ".00" is stripped.
        if (count >= 10000) {
            BigDecimal bigDecimal = new BigDecimal(count * 1f / 10000);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            String string = bigDecimal.toPlainString();
            Pattern pattern = Pattern.compile(".00$");
            Matcher matcher = pattern.matcher(string);
            if (matcher.find()) {
                string = string.substring(0, string.length() - 3);
            }
            return string + "万";
        }
        // Below 10000 the count is printed as is.
        return String.valueOf(count);
    }

    public static SpannableString getStylePrice(double value, int bigTextSize, int smallTextSize) {
        return getStylePrice(value, bigTextSize, smallTextSize, false);
    }

    public static SpannableString getStylePrice1(double value, int bigTextSize, int smallTextSize) {
        String str = rmbSymbol() + formatPriceNum(value, "0.##");
        int dotIndex = 0;
        if (str.contains(".")) {
            dotIndex = str.lastIndexOf(".");
        }
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new AbsoluteSizeSpan(bigTextSize),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The integer part runs from index 1 to the dot. Without a dot it runs to the end, so 12
        // gives "¥12" with only the symbol large.
        ss.setSpan(new AbsoluteSizeSpan(smallTextSize),
                1, dotIndex > 0 ? dotIndex : str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (dotIndex > 0) {
            // For 12.5 the text is "¥12.5" with the dot at index 3: [0,1) is large, [1,3) small
            // and [3,5) large.
            ss.setSpan(new AbsoluteSizeSpan(bigTextSize),
                    dotIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString getStylePrice(double value, int bigTextSize, int smallTextSize, boolean drawDeletLine) {
        String str = rmbSymbol() + formatPriceNum(value, "0.##");
        int dotIndex = 0;
        if (str.contains(".")) {
            dotIndex = str.lastIndexOf(".");
        }
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new AbsoluteSizeSpan(bigTextSize),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(smallTextSize),
                1, dotIndex > 0 ? dotIndex : str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (dotIndex > 0) {
            ss.setSpan(new AbsoluteSizeSpan(bigTextSize),
                    dotIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (drawDeletLine) {
            // The strikethrough covers the whole text, symbol included.
            ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }


    public static SpannableString getStylePrice2(double value, int bigTextSize) {
        return getStylePrice2(value, bigTextSize, "0.00");
    }

    public static SpannableString getStylePrice2(double value, int bigTextSize, String pattern) {
        String str = rmbSymbol() + " " + formatPriceNum(value, pattern);
        SpannableString ss = new SpannableString(str);
        // Span [0,2) covers the symbol and the following space. With the default "0.00" pattern, 5
        // gives "¥ 5.00".
        ss.setSpan(new AbsoluteSizeSpan(bigTextSize),
                0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static String getPriceForSymbol(String rmb, Double price) {
        if (price == null) {
            return null;
        }
        // Zero and negative prices give null, the same as a null price.
        if (price <= 0) {
            return null;
        }
        if (TextUtils.isEmpty(rmb)) {
            rmb = rmbSymbol();
        }
        // Always two decimals: 3 with an empty symbol gives "¥3.00".
        return rmb + formatPriceNum(price, "0.00");
    }


    public static String getPriceForSymbol(String rmb, Double price, String pattern) {
        if (price == null) {
            return null;
        }
        if (price <= 0) {
            return null;
        }
        if (TextUtils.isEmpty(rmb)) {
            rmb = rmbSymbol();
        }
        return rmb + formatPriceNum(price, pattern);
    }


    public static String rmbSymbol() {
        // U+00A5, the yen sign, shared by every price string here.
        return String.valueOf('\u00a5');
    }

    public static Double subtract(Double a, Double b) {
        if (a == null || b == null) {
            return null;
        }
        // Going through String.valueOf uses the shortest decimal form, so 0.3 minus 0.1 gives 0.2
        // rather than the double result 0.19999999999999998.
        BigDecimal c = new BigDecimal(String.valueOf(a));
        BigDecimal d = new BigDecimal(String.valueOf(b));
        return c.subtract(d).doubleValue();
    }

    public static Double add(Double a, Double b) {
        // Either operand null makes the sum null.
        if (a == null || b == null) {
            return null;
        }
        BigDecimal c = new BigDecimal(String.valueOf(a));
        BigDecimal d = new BigDecimal(String.valueOf(b));
        return c.add(d).doubleValue();
    }
}
