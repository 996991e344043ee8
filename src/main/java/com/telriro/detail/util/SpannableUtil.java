/*
 * Builds the styled promotion line for the product detail page and puts it in a TextView. The
 * promo string is split into a left title and right text. The left title is styled by character
 * position: the first four characters, the fifth, the whole-number digits and the fraction each
 * get their own size. While styling, the method adds up an estimated pixel width with
 * measureSpanWidth. When the plan switch is on, it uses that width to decide whether the appended
 * clickable "查看省钱方案" badge needs a line break.
 */
package com.telriro.detail.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.velladex.base.span.BackgroundImageSpan;
import com.velladex.base.util.LayoutUtils;
import com.telriro.detail.R;

import java.lang.ref.WeakReference;

public class SpannableUtil {
    private static final String TAG = "SpannableUtil";

    /**
     * 商品详情页 促销文案
     */
    public static void setPromoString(TextView textView, String promoString, boolean promoPlanSwitch, Context context, OnSpannableClick onSpannableClick) {
        // Held weakly so the span stored in the TextView does not keep the listener alive; once it
        // is collected, taps do nothing.
        WeakReference<OnSpannableClick> clickRef = new WeakReference<>(onSpannableClick);
        if (promoString == null || context == null || textView == null) {
            return;
        }
        String spannableStr = promoString;
        String[] splitPromo;
        // Pieces are split on a double &nbsp; if present, otherwise on single spaces. All pieces
        // after the first are joined as grey right-hand text.
        if (spannableStr.contains("&nbsp;&nbsp;")) {
            splitPromo = spannableStr.split("&nbsp;&nbsp;");
        } else {
            splitPromo = spannableStr.split(" ");
        }

        // Html.fromHtml decodes entities and tags in the piece, so offsets below count displayed
        // characters.
        String realLeftTitle = Html.fromHtml(splitPromo[0]).toString();
        if (realLeftTitle.contains("到手价")) {
            realLeftTitle = realLeftTitle.replace("到手价", "到手价 ");
        }
        // Starts as null: the first += gives a literal "null" prefix, which the replace below
        // strips, as it does when there is no right-hand piece.
        String rightTitle = null;
        for (int i = 1; i < splitPromo.length; i++) {
            rightTitle += Html.fromHtml(splitPromo[i]).toString() != null ? Html.fromHtml(splitPromo[i]).toString() : "";
        }
        String text = (realLeftTitle + "  " + rightTitle).replace("null", "");

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF7800"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(context, 13), false);
        // Characters 0 to 3 get 13dp, and their width starts the running total used later for line
        // fitting.
        builder.setSpan(absoluteSizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int drawedWidth = SpannableUtil.measureSpanWidth(absoluteSizeSpan.getSize(), text, 0, 4);

        builder.setSpan(styleSpan, 0, realLeftTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan, 0, realLeftTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        absoluteSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(context, 11));
        // Character 4 alone is drawn at 11dp.
        builder.setSpan(absoluteSizeSpan, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        drawedWidth += SpannableUtil.measureSpanWidth(absoluteSizeSpan.getSize(), text, 4, 5);

        AbsoluteSizeSpan integerSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(context, 17));
        AbsoluteSizeSpan fractionSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(context, 11));
        // 小数点位置
        int indexDot = -1;
        // Digits start at index 5, so indexDot is relative to that offset; for a 10-character
        // title ending in "12.34", indexDot is 2.
        String numberPart = realLeftTitle.length() >= 5 ? realLeftTitle.substring(5) : "";
        if (numberPart.contains(".")) {
            indexDot = numberPart.indexOf(".");
        }

        if (indexDot > 0) {// 存在小数部分
            // Continuing that example, the integer span covers text 5 to 7 ("12") and the fraction
            // span covers 7 to 10 (".34"). indexDot+4+1 is the dot's absolute position.
            builder.setSpan(integerSizeSpan, 5, indexDot + 4 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            drawedWidth += SpannableUtil.measureSpanWidth(integerSizeSpan.getSize(), text, 5, indexDot + 4 + 1);

            builder.setSpan(fractionSizeSpan, indexDot + 4 + 1, realLeftTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            drawedWidth += SpannableUtil.measureSpanWidth(fractionSizeSpan.getSize(), text, indexDot + 4 + 1, realLeftTitle.length());

        } else if (realLeftTitle.length() >= 5) {
            builder.setSpan(integerSizeSpan, 5, realLeftTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            drawedWidth += SpannableUtil.measureSpanWidth(integerSizeSpan.getSize(), text, 5, realLeftTitle.length());
        }
        absoluteSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(context, 13));
        // The right part, including the two-space separator, is 13dp and greyed below.
        builder.setSpan(absoluteSizeSpan, realLeftTitle.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        drawedWidth += SpannableUtil.measureSpanWidth(absoluteSizeSpan.getSize(), text, realLeftTitle.length(), text.length());

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9C8B7B")), realLeftTitle.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (promoPlanSwitch) {
            builder.append("查看省钱方案");
            // text is kept in step with builder so that start and end, derived from text, index
            // the six appended characters in builder.
            text = text + "查看省钱方案";
            int start = text.length() - 6;
            int end = text.length();
            BackgroundImageSpan backgroundImageSpan = new BackgroundImageSpan(
                    R.drawable.detail_promo_plan_drawable,
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.detail_promo_plan_drawable, null));
            backgroundImageSpan.setMargin(new Rect(LayoutUtils.dpToPx(context, 10), LayoutUtils.dpToPx(context, 3), 0, LayoutUtils.dpToPx(context, 2)));
            backgroundImageSpan.setTextColor(Color.parseColor("#FF6F00"));
            builder.setSpan(backgroundImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            absoluteSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(context, 10));
            builder.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickRef != null && clickRef.get() != null) {
                        clickRef.get().onPromoPlanClick(widget);
                    }
                }
            };
            builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int contentWidth = LayoutUtils.measureView(textView)[0] - textView.getPaddingLeft() - textView.getPaddingRight();
            // Space left on the last wrapped line, assuming lines fill exactly: with a content
            // width of 600 and 1000 drawn, 1000 % 600 = 400, leaving 200.
            int roomLeftOnLine = contentWidth - drawedWidth % contentWidth;
            int spannablePlanWidth = SpannableUtil.measureSpanWidth(absoluteSizeSpan.getSize(), text, start, end) + backgroundImageSpan.getPaddingWidth();
            // If the badge is wider than the room even without its left margin, the margin is
            // dropped and the text is left to wrap inside the badge.
            if (spannablePlanWidth > roomLeftOnLine) {// "查看省钱方案" 内部文字 self换行
                backgroundImageSpan.setMargin(new Rect(0, LayoutUtils.dpToPx(context, 3), 0, LayoutUtils.dpToPx(context, 2)));
            } else {
                // The badge fits only without its margin, so a newline is inserted before it and
                // the margin is dropped for the new line.
                if (spannablePlanWidth + backgroundImageSpan.getMarginWidth() > roomLeftOnLine) {// 需要换行
                    builder.insert(start, "\n");
                    backgroundImageSpan.setMargin(new Rect(0, LayoutUtils.dpToPx(context, 3), 0, LayoutUtils.dpToPx(context, 2)));
                }
            }
        }
        // LinkMovementMethod is what routes taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置点击后的颜色为透明，否则会一直出现高亮
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(builder);

    }

    /**
     * Estimates the pixel width of content[start, end) with a fresh Paint that has only the text
     * size set, ignoring bold and any TextView typeface, and truncates it to int.
     */
    public static int measureSpanWidth(int absoluteSize, String content, int start, int end) {
        Paint paint = new Paint();
        paint.setTextSize(absoluteSize);
        return (int) paint.measureText(content, start, end);
    }

    public interface OnSpannableClick {
        /**
         * A default body lets callers implement the interface without handling the click.
         */
        default void onPromoPlanClick(View widget) {
        }
    }

}
