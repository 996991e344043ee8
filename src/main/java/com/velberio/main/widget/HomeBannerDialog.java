/*
 * Dialog content for a home banner: a HomeBannerLayout built from the image url. Tapping the image
 * reports clickUrl to the optional Callback and then hides; tapping the close button only hides.
 */
package com.velberio.main.widget;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.widget.dialog.Dialog;
import com.velladex.base.widget.dialog.DialogContentView;

public class HomeBannerDialog extends Dialog {
    private String imageUrl;
    private String clickUrl;
    private Callback callback;

    public HomeBannerDialog(String imageUrl, String clickUrl) {
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
    }

    @Override
    protected DialogContentView getContentView(Activity context) {
        DialogContentView contentView = new DialogContentView(context);
        // The layout is built anew on each call, from the imageUrl fixed at construction.
        HomeBannerLayout layout = new HomeBannerLayout(context, imageUrl);
        layout.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets clickUrl exactly as passed in, before the dialog hides.
                if (callback != null) {
                    callback.onHomeBannerClick(clickUrl);
                }
                hide();
            }
        });
        layout.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // The banner layout fills the content view, so its dim background covers all of it.
        contentView.addView(layout, new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onHomeBannerClick(String clickUrl);
    }
}
