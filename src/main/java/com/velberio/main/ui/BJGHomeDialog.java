/*
 * Full-screen dialog fragment with a transparent window that plays an animated GIF drawable and
 * offers two buttons: a close button that only dismisses, and an open button that notifies an
 * optional OnOpenListener and then dismisses.
 */
package com.velberio.main.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velberio.main.R;
import com.bumptech.glide.Glide;

public class BJGHomeDialog extends DialogFragment {

    private ImageView closeButton;

    private OnOpenListener openListener;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog chrome, leaving the layout and the
        // main_dialogTheme style to define the look.
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.main_dialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window size is set after super.onStart, when the dialog exists; the null check covers a
        // fragment shown without a dialog.
        Dialog dialog = getDialog();
        if (dialog != null){
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_bjg_home_dialog_layout, container, false);
        closeButton = view.findViewById(R.id.main_delete);
        ImageView sourceView = view.findViewById(R.id.main_bjg_home_dialog_image);
        // asGif makes Glide decode the resource as an animated GIF; the id is boxed to Integer so
        // the resource-id load overload is chosen.
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.main_guide)).into(sourceView);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.main_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies first, then dismisses; with no listener set the button only closes the
                // dialog.
                if (openListener != null){
                    openListener.onOpen();
                }
                dismiss();
            }
        });
        return view;
    }


    public interface OnOpenListener{
        void onOpen();
    }
}
