/*
 * Binds detail_item_developer_config to a holder with a SwitchCompat and a TextView title inside a
 * RelativeLayout root. Both inflate overloads lead into bind, which finds config_switch and then
 * title below the root. It returns a holder only if both exist, and otherwise throws
 * NullPointerException with the resource name of the first missing id.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailItemDeveloperConfigBinding implements ViewBinding {

    /**
     * Typed RelativeLayout, unlike the ConstraintLayout roots of the other detail item holders, so
     * getRoot returns that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat configSwitch;

    @NonNull
    public final TextView title;

    private DetailItemDeveloperConfigBinding(@NonNull RelativeLayout rootView,
                                             @NonNull SwitchCompat configSwitch, @NonNull TextView title) {
        this.rootView = rootView;
        this.configSwitch = configSwitch;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemDeveloperConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater for layout params only. addView is done here when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static DetailItemDeveloperConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_developer_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemDeveloperConfigBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId:
        {
            // config_switch is resolved first, so it is the name reported when both views are
            // missing.
            id = R.id.config_switch;
            SwitchCompat configSwitch = ViewBindings.findChildViewById(rootView, id);
            if (configSwitch == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The RelativeLayout cast is unchecked; a layout whose top element is another type
            // fails with ClassCastException.
            return new DetailItemDeveloperConfigBinding((RelativeLayout) rootView, configSwitch,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
