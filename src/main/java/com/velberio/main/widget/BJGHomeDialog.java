/*
 * Supplies the content for a base-library dialog: an inflated layout with an animated guide image,
 * a delete button that hides the dialog, and an open button that calls the optional
 * OnMainDialogClickListener and then hides it.
 */
package com.velberio.main.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.main.R;
import com.velladex.base.widget.dialog.Dialog;
import com.velladex.base.widget.dialog.DialogContentView;
import com.bumptech.glide.Glide;

public class BJGHomeDialog extends Dialog {
    private OnMainDialogClickListener onMainDialogClickListener;

    private ImageView mIVDelete;

    @Override
    protected DialogContentView getContentView(Activity context) {
        DialogContentView contentView = new DialogContentView(context);
        View view = View.inflate(context, R.layout.main_bjg_home_dialog_layout, null);

        mIVDelete = view.findViewById(R.id.main_delete);

        ImageView ivGuide = view.findViewById(R.id.main_bjg_home_dialog_image);
        // Integer.valueOf makes Glide take the resource-id overload of load, and asGif decodes the
        // drawable as an animation.
        Glide.with(context).asGif()
                .load(Integer.valueOf(R.drawable.main_guide)).into(ivGuide);
        mIVDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        view.findViewById(R.id.main_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before hide; without a listener the button only hides.
                if (onMainDialogClickListener != null) {
                    onMainDialogClickListener.onOpen();
                }
                hide();
            }
        });
        // The inflated view fills the content view in both directions.
        contentView.addView(view, new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    public void setOnMainDialogClickListener(OnMainDialogClickListener onMainDialogClickListener) {
        this.onMainDialogClickListener = onMainDialogClickListener;
    }

    public interface OnMainDialogClickListener {
        void onOpen();
    }
}
