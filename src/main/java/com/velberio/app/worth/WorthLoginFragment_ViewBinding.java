/*
 * Binds WorthLoginFragment's top view, description text and check box, and sends debounced clicks
 * on the submit view to onClickSubmit. The target and submit view are kept so that unbind can null
 * the fields and remove the listener, and a repeated unbind returns early.
 */
package com.velberio.app.worth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorthLoginFragment_ViewBinding implements Unbinder {
    private WorthLoginFragment target;

    /**
     * Saved only so unbind can detach its click listener.
     */
    private View viewSubmit;

    @UiThread
    public WorthLoginFragment_ViewBinding(final WorthLoginFragment target, View source) {
        this.target = target;
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mTVDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mTVDesc'", TextView.class);
        target.mCB = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCB'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClickSubmit'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the fields are cleared, so a second call exits at the null
        // check.
        WorthLoginFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mTopView = null;
        target.mTVDesc = null;
        target.mCB = null;

        // Detaches the listener, which captured the fragment, then drops the view.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
