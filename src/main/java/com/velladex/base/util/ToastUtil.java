/*
 * Shows short toasts built from a custom view. One overload inflates the module's toast layout,
 * fills its text view and places the toast near the bottom. The other shows any given layout with
 * the default placement.
 */
package com.velladex.base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velladex.base.R;

public class ToastUtil {
    public static void show(Context context, String text){
        View view = LayoutInflater.from(context).inflate(R.layout.base_custom_toast_layout, null,false);
        TextView textView= view.findViewById(R.id.text);
        textView.setText(text);
        Toast toast = new Toast(context);
        // LayoutUtils converts 69dp to pixels, so the gap above the bottom edge stays the same
        // across screen densities.
        toast.setGravity(Gravity.BOTTOM, 0, LayoutUtils.dpToPx(context, 69f));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
    
    public static void show(Context context, int layoutId){
        View view = LayoutInflater.from(context).inflate(layoutId, null,false);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
