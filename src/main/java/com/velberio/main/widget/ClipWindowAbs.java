/*
 * Base for overlay windows that confirm or dismiss a url. The constructor inflates the subclass
 * layout to fill this FrameLayout and lets initViews run. It then attaches click handlers to
 * whatever sure and cancel views the subclass returns. Each click forwards the current url to the
 * ClipClickListener if one is set.
 */
package com.velberio.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ClipWindowAbs extends FrameLayout{
    /**
     * Null until setUrl; the handlers read it at click time, so later calls change what they
     * report.
     */
    protected String url;

    public ClipWindowAbs(Context context) {
        this(context,null);
    }

    public ClipWindowAbs(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ClipWindowAbs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutRes, initViews and the view getters all run here, before any subclass field is
        // assigned, so overrides may rely only on the inflated views.
        View v = LayoutInflater.from(context).inflate(getLayoutRes(),this,false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(layoutParams);
        addView(v);
        initViews();
        // A null view skips that button; the getter is called again to pass the view on.
        if (getSureView()!=null) {
            setOnSureClick(getSureView());
        }
        if (getCancleView()!=null) {
            setOnCancleClick(getCancleView());
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 确定取消链接
     */
    public void setOnSureClick(View view){
        if (view == null) return;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clipClickListener != null) {
                    clipClickListener.onClipClickSure(url);
                }
            }
        });
    }

    /**
     * 取消确定链接
     */
    public void setOnCancleClick(View view){
        if (view == null) return;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clipClickListener != null) {
                    clipClickListener.onClipClickCancel(url);
                }
            }
        });
    }

    protected abstract int getLayoutRes();
    protected void initViews(){}
    protected abstract View getSureView();
    protected abstract View getCancleView();


    private ClipClickListener clipClickListener;
    public void setClipClickListener(ClipClickListener clipClickListener) {
        this.clipClickListener = clipClickListener;
    }
}
