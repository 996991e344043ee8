/*
 * Share panel that removes itself from the window manager when its cancel view is clicked, with
 * the click wired up through a ButterKnife binding.
 */
package com.velberio.share.widget;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.WindowManager;
import android.widget.TextView;

import com.velberio.share.R;

import butterknife.BindView;
import butterknife.OnClick;

public class BJGShareView extends ConstraintLayout {

    @BindView(R.id.share_cancle)
    TextView mTVCancle;

    public void dismiss() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // removeViewImmediate throws IllegalArgumentException when this view is not attached to
        // the window manager; that case is caught, so a repeated dismiss only prints the trace.
        try {
            wm.removeViewImmediate(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.share_cancle)
    public void cancle(){
        dismiss();
    }

    protected BJGShareView(Context context) {
        super(context);
    }
}
