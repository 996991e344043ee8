/*
 * Clip window variant whose layout also shows the url as its title text.
 */
package com.velberio.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velberio.main.R;

public class ClipTitleWindow extends ClipWindowAbs{
    private String title;
    private TextView mTVTitle;
    public ClipTitleWindow(Context context) {
        this(context,null);
    }

    public ClipTitleWindow(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ClipTitleWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned only after the super constructor has inflated the layout and wired the buttons,
        // so that work must not touch mTVTitle.
        mTVTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void setUrl(String url) {
        // The base keeps url for the button callbacks; this copy only feeds the text view.
        super.setUrl(url);
        title =url;
        mTVTitle.setText(url);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.main_clip_title_window_layout;
    }

    @Override
    protected View getSureView() {
        return findViewById(R.id.main_clip_layout_bottom_sure);
    }

    @Override
    protected View getCancleView() {
        return findViewById(R.id.main_clip_layout_bottom_cancle);
    }
}
