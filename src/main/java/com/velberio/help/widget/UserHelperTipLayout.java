/*
 * Compound view that inflates its own item layout and shows a title taken from the XML title
 * attribute. The three-argument constructor inflates first, then reads the attribute, then finds
 * the title view and sets its text. The view lookup only works because inflation has already
 * happened.
 */
package com.velberio.help.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.help.R;

public class UserHelperTipLayout extends ConstraintLayout {

    private TextView mTVTitle;
    private String title;

    public UserHelperTipLayout(Context context) {
        this(context, null);
    }

    public UserHelperTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHelperTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.help_item_user_help_layout, this);
        initAttrs(context, attrs);
        mTVTitle = findViewById(R.id.help_item_user_help_title);
        mTVTitle.setText(title);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        // With no attributes the title is null and the text view ends up empty; recycle returns
        // the array to the framework.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserHelperTipLayout);
        title = typedArray.getString(R.styleable.UserHelperTipLayout_title);
        typedArray.recycle();
    }
}
