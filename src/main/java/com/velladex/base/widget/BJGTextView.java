/*
 * A text view with two extras: a strike-through line driven by the deleted XML attribute at
 * construction, and setSpacing, which spreads characters apart. The setText override records each
 * text passed in as originalText. applySpacing rebuilds the displayed text from originalText by
 * putting a non-breaking space between characters and scaling those spaces. applySpacing writes
 * through super.setText rather than setText, so its result never replaces originalText, and
 * repeated setSpacing calls start again from the unspaced text.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velladex.base.R;

public class BJGTextView extends AppCompatTextView {

    private float spacing = Spacing.NORMAL;//The value of spacing
    private CharSequence originalText;//The original text
    private boolean deleted;

    public BJGTextView(Context context) {
        this(context, null);
    }

    public BJGTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(context, attrs);
        // The flag is set or cleared explicitly, so the strike-through appears exactly when
        // deleted is true.
        if (deleted) {
            int flag = getPaintFlags();
            flag |= Paint.STRIKE_THRU_TEXT_FLAG;
            setPaintFlags(flag);
        } else {
            int flag = getPaintFlags();
            flag &= ~Paint.STRIKE_THRU_TEXT_FLAG;
            setPaintFlags(flag);
        }
        getPaint().setAntiAlias(true);
    }

    private void init() {
        setIncludeFontPadding(false);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without attributes, deleted keeps its default of false.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BJGTextView);
        deleted = a.getBoolean(R.styleable.BJGTextView_deleted, false);
        a.recycle();
    }

    public class Spacing {
        public static final float NORMAL = 0f;
    }

    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A later setText shows plain text. Spacing is applied again only when setSpacing is
        // called.
        originalText = text;
        super.setText(text, type);
    }

    /**
     * Set the text spacing
     */
    public void setSpacing(float mul) {
        this.spacing = mul;
        applySpacing();

    }

    private void applySpacing() {
        // When no text has been set, nothing is built and the displayed text stays as it is.
        if (originalText == null)
            return;
        // For "abc" the builder holds a, space, b, space, c. That is five characters, with the
        // spaces at odd indices 1 and 3, which are the positions the loop below scales. Each
        // ScaleXSpan uses (spacing + 1) / 10, so the default spacing of 0 gives 0.1 and a spacing
        // of 9 gives 1.0, a full-width space.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

}
