/*
 * Shows a recommendation paragraph beside a fixed icon and turns inline "[text;url]" markers into
 * red clickable words. setup builds both children once, and setContent must be called afterwards
 * because it writes into the TextView that setup created. setContent first rewrites the string and
 * collects each marker's text and url in a map. It then finds each text again in the rewritten
 * string to attach a span. A click on a span passes that url to the registered Callback.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velladex.base.util.LayoutUtils;
import com.telriro.detail.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ZDMDetailRecommendView extends RelativeLayout {
    /**
     * Created in setup; setContent writes its spanned text here.
     */
    private TextView mRecommendView;

    public ZDMDetailRecommendView(Context context) {
        super(context);
        setup();
    }

    public ZDMDetailRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }
    public void setContent(String content) {
        HashMap<String, String> map = new HashMap<>();
        // Lazy ".+?" parts make each match stop at the first "]" after a ";", so several markers
        // on one line are matched one by one.
        Pattern pattern = Pattern.compile("\\[{1}.+?;.+?\\]{1}");
        Matcher matcher;
        // Replace each "[text;url]" marker with " text " and remember its link
        do {
            // Each pass re-scans the already rewritten content from its start, so markers replaced
            // earlier are not seen again.
            matcher = pattern.matcher(content);
            if (matcher.find()) {
                int startIndex = matcher.start();
                int endIndex = matcher.end();
                String marker = content.substring(startIndex, endIndex);
                String newStr = marker.replace("[", "");
                newStr = newStr.replace("]", "");
                // "[a;b;c]" gives parts a, b and c; only a and b are used, and a later marker with
                // the same text overwrites the earlier url in the map.
                String[] parts = newStr.split(";");
                if (parts.length >= 2) {
                    map.put(parts[0], parts[1]);
                }
                // The added spaces let the lookaround pattern below find the word; for example
                // "Buy [shop;u] now" becomes "Buy  shop  now" with shop mapped to u.
                content = content.replace(marker, " " + parts[0] + " ");
            }
        } while (matcher.find());
        SpannableString ss = new SpannableString(content);
        // Indents only the first line by 24dp, which keeps it clear of the icon drawn at the same
        // top-left corner; later lines start at 0.
        ss.setSpan(new LeadingMarginSpan.Standard(LayoutUtils.dpToPx(getContext(), 24), 0), 0,
                ss.length(), 0);
        for (String key : map.keySet()) {
            final String url = map.get(key);
            if (Uri.parse(url) == null) {
                continue;
            }
            // Pattern.quote treats the link text literally, and the lookarounds need whitespace on
            // both sides, matching the padding added above.
            String regex = "(?<=\\s)" + Pattern.quote(key) + "(?=\\s)";
            Matcher searchMatch = null;
            try {
                searchMatch = Pattern.compile(regex).matcher(content);
                // Only the first match gets a span, so a repeated link text is clickable once.
                if (searchMatch.find()) {
                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#FF3434"));
                        }

                        @Override
                        public void onClick(View view) {
                            if (callback != null) callback.onZDMDetailRecommendUrlClick(url);
                        }
                    }, searchMatch.start(), searchMatch.end(), 0);
                }
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
            }
        }
        mRecommendView.setText(ss, TextView.BufferType.SPANNABLE);
        // Clickable spans receive no taps unless LinkMovementMethod is set.
        mRecommendView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * With no callback set, taps on links do nothing.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onZDMDetailRecommendUrlClick(String url);
    }

    private void setup() {
        // The icon is added first and takes the RelativeLayout's default top-left position; the
        // text view is laid over it at full width.
        ImageView iconView = new ImageView(getContext());
        LayoutParams iconLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLP.topMargin = LayoutUtils.dpToPx(getContext(), 1) + 1;
        iconView.setLayoutParams(iconLP);
        iconView.setImageResource(R.mipmap.detail_recommend_icon);
        addView(iconView);

        TextView recommendView = new TextView(getContext());
        LayoutParams recommendViewLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        recommendView.setLayoutParams(recommendViewLP);
        // Adds 11dp to each line and scales the line height by 0.6.
        recommendView.setLineSpacing(LayoutUtils.dpToPx(getContext(), 11), 0.6f);
        recommendView.setTextSize(14);
        recommendView.setTextColor(Color.parseColor("#6F6F70"));
        addView(recommendView);
        mRecommendView = recommendView;
    }

}
