/*
 * Supplies RomSpecialView with content inflated from rom_special_vivo_layout, and makes a tap on
 * that content remove the overlay from the WindowManager.
 */
package com.velladex.base.widget.special.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velladex.base.R;

/**
 *@name VivoSpecialView
 *@Description vivo
 */

public class VivoSpecialView extends RomSpecialView{

    public VivoSpecialView(Context context) {
        super(context);
    }

    @Override
    protected View contentView(Context context) {
        // The base constructor adds this view itself, so it is inflated without being attached.
        return LayoutInflater.from(context).inflate(R.layout.rom_special_vivo_layout,this,false);
    }

    @Override
    protected void initContentView(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detachFromWindow();
            }
        });
    }
}
