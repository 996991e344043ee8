package com.velladex.base.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card the product info of the history-price page sits in: androidx's CardView.
 */
public class CardView extends androidx.cardview.widget.CardView {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
