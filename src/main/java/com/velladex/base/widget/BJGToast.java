/*
 * Shows a short, centered message as a BJGDialog. The only way to create one is make, which builds
 * the dialog, passes 2000 to setDuration, centers it, and then fills it with a TipView that holds
 * the message. TipView is a RelativeLayout containing a centered vertical LinearLayout, which
 * wraps one white TextView on the toast_type_2 background with padding on every side.
 */
package com.velladex.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velladex.base.R;

public class BJGToast extends BJGDialog {

    /**
     * make does not call any show method. The caller receives the toast and decides when to
     * display it.
     */
    public static BJGToast make(Activity activity, String message) {
        BJGToast bjgToast = new BJGToast(activity);
        bjgToast.setup(message);
        return bjgToast;
    }

    private BJGToast(Activity activity) {
        super(activity);
        setDuration(2000);
        setGravity(Gravity.CENTER);
    }

    private void setup(String message) {
        TipView view = new TipView(getContext());
        setContentView(view);
        view.setup(message);
    }

    private class TipView extends RelativeLayout {

        public TipView(Context context) {
            super(context);
        }

        public void setup(String message) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The box sizes to its text and sits in the middle.
            layoutParams.addRule(CENTER_IN_PARENT, TRUE);
            layout.setLayoutParams(layoutParams);
            addView(layout);

            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textViewLayoutParams);
            // The maximum and minimum widths keep the box no narrower than qb_px_120 for a short
            // message and wrap a long one at qb_px_250. Centered gravity keeps wrapped lines
            // centered.
            textView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_250));
            textView.setGravity(Gravity.CENTER);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX sets it without scaling it a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_14));
            textView.setText(message);
            textView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_120));
            layout.addView(textView);
            layout.setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_16), getResources().getDimensionPixelSize(R.dimen.qb_px_14), getResources().getDimensionPixelSize(R.dimen.qb_px_16), getResources().getDimensionPixelSize(R.dimen.qb_px_14));
            layout.setBackgroundResource(R.drawable.toast_type_2);
            textView.setTextColor(Color.WHITE);
        }
    }
}
