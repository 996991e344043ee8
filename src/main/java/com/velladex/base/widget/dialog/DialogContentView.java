package com.velladex.base.widget.dialog;

import android.content.Context;
import android.graphics.Color;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Full-screen root of a Dialog: dims what lies below and holds the dialog's own view.
 */
public class DialogContentView extends ConstraintLayout {

    public DialogContentView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#99000000"));
    }
}
