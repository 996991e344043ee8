/*
 * Compound view that inflates a title-and-icon layout and fills it from the user_tabTitle and
 * user_tabIcon XML attributes. The constructors chain down to the three-argument one, which
 * inflates, reads the attributes, then binds the two child views.
 */
package com.velberio.app.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;

public class UserItemTabLayout extends ConstraintLayout {
    private TextView mTV;
    private ImageView mIV;
    private String title;
    private int imageRes=0;

    public UserItemTabLayout(Context context) {
        this(context, null);
    }

    public UserItemTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context,R.layout.user_item_tab_layout,this);
        // Attributes must be read before the setText and setImageResource calls below, which use
        // the fields this fills.
        initAttrs(context,attrs);
        mTV = findViewById(R.id.user_item_tab_layout_title);
        mIV =  findViewById(R.id.user_item_tab_layout_iv);
        mTV.setText(title);
        mIV.setImageResource(imageRes);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserItemTabLayout);
        title = a.getString(R.styleable.UserItemTabLayout_user_tabTitle);
        // Falls back to the user_delete icon when no tabIcon is given, while a missing title stays
        // null and shows as empty text.
        imageRes = a.getResourceId(R.styleable.UserItemTabLayout_user_tabIcon, R.mipmap.user_delete);
        a.recycle();
    }
}
