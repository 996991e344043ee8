/*
 * Fills the full-screen window overlay from RomSpecialView with rom_special_default_layout. A tap
 * anywhere on that content removes the whole overlay from the window.
 */
package com.velladex.base.widget.special.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velladex.base.R;

/**
 *@name DefaultSpecialView
 */

public class DefaultSpecialView extends RomSpecialView{

    public DefaultSpecialView(Context context) {
        super(context);
    }

    @Override
    protected View contentView(Context context) {
        // Passing false only borrows this FrameLayout's layout params; the base constructor adds
        // the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.rom_special_default_layout,this,false);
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
