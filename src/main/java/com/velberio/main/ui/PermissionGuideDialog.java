package com.velberio.main.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velberio.main.R;

/**
 * Guide asking the user to turn on the price-compare service; confirming hands over to the listener.
 */
public class PermissionGuideDialog extends DialogFragment {

    public interface PermissionGuideListener {
        void onConfirm();
    }

    private PermissionGuideListener listener;

    public void setListener(PermissionGuideListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.main_permission_guide_message)
                .setPositiveButton(R.string.main_permission_guide_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
    }
}
