/*
 * Binds the activity_test_config layout to typed fields for its toggles, buttons and text views.
 * inflate creates the view tree and passes it to bind, which finds fourteen required children in a
 * fixed order, stopping at the first missing one and throwing with its resource name. Only after
 * all are found does it cast the root and construct the holder. The holder stores view references
 * and nothing else.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;
import com.velladex.base.widget.CheckBox;

public final class ActivityTestConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The project's own CheckBox from com.velladex.base.widget, not android.widget.CheckBox; the
     * views with these IDs in the layout must be that class or a subclass.
     */
    @NonNull
    public final CheckBox cbToggleDebug;

    @NonNull
    public final CheckBox cbToggleProxy;

    @NonNull
    public final CheckBox cbToggleZl;

    /**
     * Buttons and text views below are declared with exact widget types, so bind needs each
     * matching view in the layout to be that type or a subclass.
     */
    @NonNull
    public final Button clearAutoScript;

    @NonNull
    public final TextView copyUmengDeviceId;

    @NonNull
    public final TextView copyUmengPushDeviceId;

    @NonNull
    public final TextView copyUserId;

    @NonNull
    public final Button jumpTbDetailKit;

    @NonNull
    public final Button jumpTbShop;

    @NonNull
    public final Button jumpTbShopCarKit;

    @NonNull
    public final TextView testConfigTitle;

    @NonNull
    public final TextView umengDeviceTv;

    @NonNull
    public final TextView umengPushDeviceTv;

    @NonNull
    public final TextView userIdTv;

    /**
     * Private, so a holder is only built by bind, after every one of the fourteen children has
     * been found.
     */
    private ActivityTestConfigBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbToggleDebug, @NonNull CheckBox cbToggleProxy,
            @NonNull CheckBox cbToggleZl,
            @NonNull Button clearAutoScript,
            @NonNull TextView copyUmengDeviceId, @NonNull TextView copyUmengPushDeviceId,
            @NonNull TextView copyUserId, @NonNull Button jumpTbDetailKit,
            @NonNull Button jumpTbShop,
            @NonNull Button jumpTbShopCarKit, @NonNull TextView testConfigTitle,
            @NonNull TextView umengDeviceTv,
            @NonNull TextView umengPushDeviceTv, @NonNull TextView userIdTv) {
        this.rootView = rootView;
        this.cbToggleDebug = cbToggleDebug;
        this.cbToggleProxy = cbToggleProxy;
        this.cbToggleZl = cbToggleZl;
        this.clearAutoScript = clearAutoScript;
        this.copyUmengDeviceId = copyUmengDeviceId;
        this.copyUmengPushDeviceId = copyUmengPushDeviceId;
        this.copyUserId = copyUserId;
        this.jumpTbDetailKit = jumpTbDetailKit;
        this.jumpTbShop = jumpTbShop;
        this.jumpTbShopCarKit = jumpTbShopCarKit;
        this.testConfigTitle = testConfigTitle;
        this.umengDeviceTv = umengDeviceTv;
        this.umengPushDeviceTv = umengPushDeviceTv;
        this.userIdTv = userIdTv;
    }

    /**
     * Returns the LinearLayout passed to bind, cast there, not a looked-up child.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; adding to it happens here when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ActivityTestConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_test_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestConfigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // id is overwritten before each lookup, so the message names the first missing child
            // in this order; with both cb_toggle_debug and user_id_tv absent, it reports
            // cb_toggle_debug.
            id = R.id.cb_toggle_debug;
            // findChildViewById returns a generic view type, and assigning it to the CheckBox
            // local inserts a cast, so a different view class under this ID throws
            // ClassCastException instead of the missing-ID error.
            CheckBox cbToggleDebug = ViewBindings.findChildViewById(rootView, id);
            if (cbToggleDebug == null) {
                break missingId;
            }

            id = R.id.cb_toggle_proxy;
            CheckBox cbToggleProxy = ViewBindings.findChildViewById(rootView, id);
            if (cbToggleProxy == null) {
                break missingId;
            }

            id = R.id.cb_toggle_zl;
            CheckBox cbToggleZl = ViewBindings.findChildViewById(rootView, id);
            if (cbToggleZl == null) {
                break missingId;
            }


            // The buttons follow the three toggles; a missing clear_auto_script is only reported
            // when all three toggles exist.
            id = R.id.clear_auto_script;
            Button clearAutoScript = ViewBindings.findChildViewById(rootView, id);
            if (clearAutoScript == null) {
                break missingId;
            }

            id = R.id.copy_umeng_device_id;
            TextView copyUmengDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (copyUmengDeviceId == null) {
                break missingId;
            }

            id = R.id.copy_umeng_push_device_id;
            TextView copyUmengPushDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (copyUmengPushDeviceId == null) {
                break missingId;
            }

            id = R.id.copy_user_id;
            TextView copyUserId = ViewBindings.findChildViewById(rootView, id);
            if (copyUserId == null) {
                break missingId;
            }

            id = R.id.jump_tb_detail_kit;
            Button jumpTbDetailKit = ViewBindings.findChildViewById(rootView, id);
            if (jumpTbDetailKit == null) {
                break missingId;
            }

            id = R.id.jump_tb_shop;
            Button jumpTbShop = ViewBindings.findChildViewById(rootView, id);
            if (jumpTbShop == null) {
                break missingId;
            }

            id = R.id.jump_tb_shop_car_kit;
            Button jumpTbShopCarKit = ViewBindings.findChildViewById(rootView, id);
            if (jumpTbShopCarKit == null) {
                break missingId;
            }

            id = R.id.test_config_title;
            TextView testConfigTitle = ViewBindings.findChildViewById(rootView, id);
            if (testConfigTitle == null) {
                break missingId;
            }

            id = R.id.umeng_device_tv;
            TextView umengDeviceTv = ViewBindings.findChildViewById(rootView, id);
            if (umengDeviceTv == null) {
                break missingId;
            }

            id = R.id.umeng_push_device_tv;
            TextView umengPushDeviceTv = ViewBindings.findChildViewById(rootView, id);
            if (umengPushDeviceTv == null) {
                break missingId;
            }

            id = R.id.user_id_tv;
            TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
            if (userIdTv == null) {
                break missingId;
            }

            // The root cast runs only after all fourteen lookups succeed, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new ActivityTestConfigBinding((LinearLayout) rootView, cbToggleDebug, cbToggleProxy, cbToggleZl,
                    clearAutoScript, copyUmengDeviceId, copyUmengPushDeviceId,
                    copyUserId, jumpTbDetailKit, jumpTbShop, jumpTbShopCarKit, testConfigTitle,
                    umengDeviceTv, umengPushDeviceTv, userIdTv);
        }
        // Reached only through a break; the numeric id of the failing lookup becomes its resource
        // name in the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
