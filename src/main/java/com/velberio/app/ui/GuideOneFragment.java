/*
 * Shows the first guide screen and hands a tap on its how-to-use button to a callback the host
 * registers through the setter. The tap only reaches the callback when AntiShake.check lets it
 * through and a callback has been set.
 */
package com.velberio.app.ui;

import android.view.View;

import com.velberio.app.R;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.base.util.AntiShake;

public class GuideOneFragment extends CommonBaseFragment {

    private OnGuideOneCallBack onGuideOneCallBack;

    @Override
    protected int getLayoutRes() {
        return R.layout.guide_one_fragment;
    }

    @Override
    protected void bindView(View root) {
        super.bindView(root);
        root.findViewById(R.id.app_guide_how_to_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHowToUse(v);
            }
        });
    }

    public void onHowToUse(View v) {
        // When AntiShake.check returns true for this view's id, the tap is dropped so a burst of
        // taps produces at most one callback.
        if (com.velladex.base.util.AntiShake.check(v.getId())) return;
        // The callback is optional; with none registered the tap simply does nothing.
        if (null != onGuideOneCallBack) {
            onGuideOneCallBack.onHowToUse(v);
        }
    }

    public void setOnGuideOneCallBack(OnGuideOneCallBack call) {
        this.onGuideOneCallBack = call;
    }

    /**
     * desc   :新手引导界面的第一个界面的回调事件
     */
    public interface OnGuideOneCallBack {
        void onHowToUse(View v);
    }
}
