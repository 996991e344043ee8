/*
 * Shows a promotion description in an orange text view and turns each promotion item's text inside
 * it into a tappable, coloured span. A caller builds a Data with Data.toData, passes it to
 * setDataSource and then calls reload, which rebuilds every span from scratch. Before adding
 * spans, reload collects the non-null ids of all items into a list. A tap on any span sends that
 * list and the tapped item's url to the CallBack. The callback is read when the tap happens, so it
 * can be set before or after reload.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velladex.base.model.plan.PromoPlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoDetailView extends LinearLayout {

    private TextView detailTv;
    private Data dataSource;
    private CallBack callBack;
    private List<String> ids;

    public PromoDetailView(Context context) {
        this(context, null);
    }

    public PromoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the single child TextView. LinkMovementMethod is what routes taps to ClickableSpans,
     * and the transparent highlight removes the coloured background that would otherwise flash on
     * press.
     */
    public PromoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detailTv = new TextView(getContext());
        detailTv.setTextSize(12);
        detailTv.setTextColor(Color.parseColor("#FF6F00"));
        detailTv.setIncludeFontPadding(false);
        detailTv.setMovementMethod(LinkMovementMethod.getInstance());
        detailTv.setHighlightColor(Color.TRANSPARENT);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        detailTv.setLayoutParams(layoutParams);
        addView(detailTv);
    }

    public void setDataSource(Data data) {
        dataSource = data;
    }

    /**
     * Returns early when there is no data or an empty detail, leaving whatever text and spans an
     * earlier reload set.
     */
    public void reload() {
        if (dataSource == null || TextUtils.isEmpty(dataSource.detail))
            return;
        ids = new ArrayList<>();

        SpannableString spannableString = new SpannableString(dataSource.detail);
        // Adds every non-null id, including empty ones and ids whose text never appears, so each
        // click reports ids for the whole item list, not just the tapped item.
        for (PromoPlan.PromoList p : dataSource.items) {
            if (p.id != null)
                ids.add(p.id);
        }
        for (PromoPlan.PromoList p : dataSource.items) {
            // An item gets a span only if it has an id or a url.
            if (TextUtils.isEmpty(p.id) && TextUtils.isEmpty(p.url))
                continue;
            String text = p.text;
            final PromoPlan.PromoList item = p;
            // Only the first occurrence of the item's text is spanned.
            int start = dataSource.detail.indexOf(text);
            // text not present in the detail string: nothing to highlight
            if (start < 0)
                continue;
            int end = dataSource.detail.indexOf(text) + text.length();
            // extend the clickable range by one character when possible
            if (end < dataSource.detail.length()) {
                end += 1;
            }
            // The handler reads the callBack and ids fields at tap time, so a callback set after
            // reload still receives the click, together with the list from the latest reload.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callBack != null) {
                        callBack.onPromoClick(ids, item.url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The superclass sets the link colour and underline. The colour is then forced
                    // back to orange, and the underline stays.
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FF6F00"));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Colours exactly the matched text, without the extra character that the clickable
            // range may include.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6F00")), dataSource.detail.indexOf(text), dataSource.detail.indexOf(text) + text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        detailTv.setText(spannableString);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {

        default void onPromoClick(List<String> ids, String url) {
        }
    }

    public static class Data {
        /**
         * Only toData assigns this, so a Data built any other way has a null detail and reload
         * ignores it.
         */
        private String detail;
        public List<PromoPlan.PromoList> items;
        public Map<String, String> subs;

        /**
         * The stored detail has ';' replaced by a full-width comma. The containment check below
         * still uses the unreplaced promoString. subs stays null when the list is null or empty,
         * while items is never null.
         */
        public static Data toData(String promoString, List<PromoPlan.PromoList> promoLists) {
            Data data = new Data();
            data.detail = promoString.replace(";", "，");
            Map<String, String> map = null;
            if (null != promoLists && !promoLists.isEmpty()) {
                map = new HashMap<>();
                for (PromoPlan.PromoList p : promoLists) {
                    // If two items share an id, the later item's text overwrites the earlier one.
                    if (p.id != null && promoString.contains(p.text)) {
                        map.put(p.id, p.text);
                    }
                }
            }
            data.subs = map;
            data.items = promoLists != null ? promoLists : new ArrayList<>();
            return data;
        }
    }
}
