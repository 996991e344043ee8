/*
 * Full-screen dialog with a transparent background that cannot be cancelled by touch, hosting a
 * VWindow and passing its slide events to a Callback. The constructor configures the window.
 * onCreate, which the platform runs when the dialog is first shown, creates the VWindow and wires
 * its callback. load only reaches the VWindow after that point. show stretches the window to fill
 * the screen after showing it.
 */
package com.velladex.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class VDialog extends Dialog {

    private VWindow vWindow;
    private Callback callback;

    public VDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setGravity(getGravity());
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Subclasses override this to place the dialog. It is called from the constructor, so an
     * override must not depend on subclass fields.
     */
    protected int getGravity(){
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vWindow = new VWindow(getContext());
        vWindow.setBackgroundColor(Color.TRANSPARENT);
        vWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(vWindow);

        // A slide success is forwarded without closing the dialog. A slide dismiss closes it
        // without notifying the callback. A click on close does both, closing first.
        vWindow.setCallback(new VWindow.Callback() {
            @Override
            public void onSlideSuccess() {
                if (callback != null){
                    callback.onSlideSuccess();
                }
            }

            @Override
            public void onSlideDismiss() {
                dismiss();
            }

            @Override
            public void onSlideClickClose() {
                dismiss();
                if (callback != null){
                    callback.onSlideClickClosed();
                }
            }
        });
    }

    /**
     * Before onCreate has run, vWindow is null and the path is dropped, so call this after show().
     */
    public void load(String path){
        if (vWindow != null){
            vWindow.load(path);
        }
    }

    @Override
    public void show() {
        super.show();

        if (getWindow() != null) {
            // Sets both dimensions to MATCH_PARENT after super.show(), so the shown dialog window
            // fills the screen.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onSlideClickClosed();
        void onSlideSuccess();
    }
}
