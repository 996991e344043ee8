package com.velberio.share.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Share result toast: an icon above a message, centred. Open toasts are kept by ToastManager.
 */
public class BJGToast {

    private final Toast toast;

    private BJGToast(Activity activity, int duration, int iconRes, String message) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        layout.addView(icon, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        layout.addView(text);

        toast = new Toast(activity.getApplicationContext());
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static BJGToast make(Activity activity, int duration, int iconRes, String message) {
        return new BJGToast(activity, duration, iconRes, message);
    }

    public void show() {
        ToastManager.shared().add(this);
        toast.show();
    }

    public void hide() {
        toast.cancel();
    }

    public void onDestory() {
        hide();
        ToastManager.shared().remove(this);
    }
}
