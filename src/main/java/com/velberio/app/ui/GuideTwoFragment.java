/*
 * Shows the second guide screen with an animated image and leads the user into the home activity,
 * either at once or after the floating-window permission is granted. The open-float button saves a
 * flag and then either asks FloatWindowManager for the permission or, if it is already held,
 * starts the core service and enters home. onResume fetches the core service and re-checks the
 * permission on each return. If the permission is held it may enter home; if not, it posts one
 * message to the handler, which re-checks one second later. onPause cancels that pending message.
 */
package com.velberio.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.velberio.app.R;
import com.velberio.arouter.service.ICoreService;
import com.velberio.main.ui.BJGHomeActivity;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.base.ui.FlowPermissionActivity;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.permission.FloatWindowManager;
import com.velladex.core.arouter.CoreServiceIMPL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.HashMap;

public class GuideTwoFragment extends CommonBaseFragment {

    private ICoreService iCoreService;
    ImageView mImage;
    /**
     * Preference key saved as true on the open-float tap; both the resume check and the delayed
     * check require it, so automatic entry only follows a permission request made from this
     * screen.
     */
    private final String CLICK_GUIDE_PERMISSION = "_click_guide_permission";

    @Override
    protected int getLayoutRes() {
        return R.layout.guide_two_fragment;
    }

    @Override
    protected void bindView(View root) {
        super.bindView(root);
        mImage = root.findViewById(R.id.app_guide_image);
        root.findViewById(R.id.app_guide_into_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoApp(v);
            }
        });
        root.findViewById(R.id.app_guide_open_float).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFloat(v);
            }
        });
        // Tip activity handed to FloatWindowManager before the permission request in openFloat.
        flowPermissionActivity = new FlowPermissionActivity();
    }

    public void intoApp(View v) {
        if (com.velladex.base.util.AntiShake.check(v.getId())) return;
        // Passing false skips the event recording and sets the auto-tip extra to false.
        intoMainAct(false);
    }

    public void openFloat(View v) {
        if (AntiShake.check(v.getId())) return;
        // Saved before the permission check so the check in onResume can proceed once the user
        // comes back with the permission granted.
        SharedPreferenceUtil.getInstance(getActivity()).saveBoolean(CLICK_GUIDE_PERMISSION, true);
        if (!FloatWindowManager.getInstance().checkPermission(getActivity())) {
            FloatWindowManager.getInstance().setPermissionTipAct(flowPermissionActivity);
            FloatWindowManager.getInstance().applyPermission(getActivity(), null);
        } else {
            // Uses the service fetched in onResume.
            if (!iCoreService.isServiceRunning()) {
                iCoreService.startService(getActivity());
            }
            intoMainAct(true);
        }
    }

    private FlowPermissionActivity flowPermissionActivity;

    @Override
    public void onResume() {
        super.onResume();
        iCoreService = CoreServiceIMPL.getInstance(getContext());
        if (iCoreService != null) {
            // Gives the core service an intent that opens the home activity.
            iCoreService.setPendingIntent(new Intent(getActivity(),BJGHomeActivity.class));
        }
        Glide.with(this).asGif().load(R.drawable.app_gif).into(mImage);
        // The GIF is started only when the view already holds a drawable.
        GifDrawable gifDrawable = (GifDrawable) mImage.getDrawable();
        if (gifDrawable != null) {
            gifDrawable.start();
        }
        // Closes a permission tip screen that is still open when the user comes back here.
        if (null != FlowPermissionActivity.instance) {
            FlowPermissionActivity.instance.finish();
        }
        // Example: returning with the permission granted, the flag true and the service stopped
        // starts the service and enters home with the auto tip on.
        if (FloatWindowManager.getInstance().checkPermission(getActivity())) {
            //判断悬浮窗权限
            if (null != iCoreService && !iCoreService.isServiceRunning()
                    && SharedPreferenceUtil.getInstance(getActivity()).getBoolean(CLICK_GUIDE_PERMISSION, false)) {
                SharedPreferenceUtil.getInstance(getActivity()).saveBoolean("_in_guide_act_ed", true);
                iCoreService.startService(getActivity());
                intoMainAct(true);
            }
        } else {
            // The handler does not post again, so each resume schedules at most one delayed
            // re-check, 1000 ms later.
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending re-check so no entry into home happens while the fragment is paused.
        mHandler.removeMessages(0);
        GifDrawable gifDrawable = (GifDrawable) mImage.getDrawable();
        if (null != gifDrawable) {
            gifDrawable.stop();
        }
    }

    /**
     * Marks the guide as done in preferences, passes showAutoTip as an intent extra, and finishes
     * the host activity so pressing back does not return to the guide.
     */
    private void intoMainAct(boolean showAutoTip) {
        if (showAutoTip) {
            buriedPoint();
        }
        SharedPreferenceUtil.getInstance(getActivity()).saveBoolean("_in_guide_act_ed", true);
        Intent intent = new Intent(getActivity(), BJGHomeActivity.class);
        intent.putExtra("_need_show_auto_tip", showAutoTip);
        startActivity(intent);
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    /**
     * Records two events, open-float and open-float-success, with the same position map.
     */
    private void buriedPoint() {
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "引导页");
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.FloatModel.OPEN_FLOAT, map);
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.FloatModel.OPEN_FLOAT_SUCCESS, map);
    }

    private final String TAG = "GuideTwoFragment";

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (FloatWindowManager.getInstance().checkPermission(getActivity())) {
                //判断悬浮窗权限
                if (SharedPreferenceUtil.getInstance(getActivity()).getBoolean(CLICK_GUIDE_PERMISSION, false) && null != iCoreService && !iCoreService.isServiceRunning()) {
                    iCoreService.startService(getActivity());
                    intoMainAct(true);
                }
            }
        }
    };

    private boolean isChecked;

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any FloatWindowManager UI once the fragment is no longer visible.
        FloatWindowManager.getInstance().dismiss();
    }
}
