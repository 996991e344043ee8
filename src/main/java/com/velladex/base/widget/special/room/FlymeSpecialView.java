/*
 * Gives RomSpecialView its content from rom_special_flyme_layout and makes a tap on it remove the
 * overlay. The base constructor calls contentView before initContentView, whatever their order in
 * this class.
 */
package com.velladex.base.widget.special.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velladex.base.R;

/**
 *@name FlymeSpecialView
 */

public class FlymeSpecialView extends RomSpecialView {

    public FlymeSpecialView(Context context) {
        super(context);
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

    @Override
    protected View contentView(Context context) {
        // Inflated against this FrameLayout but left unattached, because the base constructor adds
        // it itself.
        return LayoutInflater.from(context).inflate(R.layout.rom_special_flyme_layout,this,false);
    }
}
