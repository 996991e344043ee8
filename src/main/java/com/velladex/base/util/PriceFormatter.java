package com.velladex.base.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import java.text.DecimalFormat;

/**
 * Price texts for the detail and coupon screens. The spanned forms follow GWDHelper.getStylePrice:
 * the ¥ and the decimals take the first size, the integer digits the second.
 */
public class PriceFormatter {

    /**
     * Formats with a DecimalFormat pattern, which may carry text around the number
     * ("¥0.00", "领0.##元券"). A null value gives "".
     */
    public static String format(Double value, String pattern) {
        if (value == null) {
            return "";
        }
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * The plain number with at most two decimals ("12.5"); "" for null.
     */
    public static String format(Double value) {
        return format(value, "0.##");
    }

    /**
     * The spanned price, as formatTwoSizes.
     */
    public static SpannableString format(double value, int smallSize, int bigSize) {
        return GWDHelper.getStylePrice(value, smallSize, bigSize);
    }

    public static String formatNumber(double value, String pattern) {
        return format(value, pattern);
    }

    /**
     * "¥" and the price with at most two decimals: 12.50 gives "¥12.5".
     */
    public static String formatPrice(double value) {
        return GWDHelper.getPrice(value);
    }

    public static SpannableString formatPrice(double value, int smallSize, int bigSize) {
        return GWDHelper.getStylePrice(value, smallSize, bigSize);
    }

    public static SpannableString formatPriceSpan(double value, int smallSize, int bigSize) {
        return GWDHelper.getStylePrice(value, smallSize, bigSize);
    }

    public static SpannableString formatSpannable(double value, int smallSize, int bigSize) {
        return GWDHelper.getStylePrice(value, smallSize, bigSize);
    }

    public static SpannableString formatTwoSizes(double value, int smallSize, int bigSize) {
        return GWDHelper.getStylePrice(value, smallSize, bigSize);
    }

    /**
     * "¥" in symbolSize, then the price with at most two decimals in the view's own size. A null
     * price gives an empty text.
     */
    public static SpannableString formatSized(Double value, int symbolSize) {
        if (value == null) {
            return new SpannableString("");
        }
        SpannableString ss = new SpannableString(GWDHelper.getPrice(value));
        ss.setSpan(new AbsoluteSizeSpan(symbolSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * The url of the image scaled to size pixels where the image host serves scaled copies: an
     * alicdn image (Taobao/Tmall) gets the host's "_{size}x{size}.jpg" suffix; other urls, an empty
     * url or a size of 0 or less are returned as they are.
     */
    public static String resizeImageUrl(String url, int size) {
        if (url == null || url.isEmpty() || size <= 0 || !url.contains("alicdn.com")) {
            return url;
        }
        return url + "_" + size + "x" + size + ".jpg";
    }

    /**
     * Sales and comment counts: from 10000 up in 万 ("1.23万").
     */
    public static String formatCount(long count) {
        return GWDHelper.salesCount(count);
    }
}
