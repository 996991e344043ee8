/*
 * Provides a dialog that reads a typed code, checks it, and reports a yes or no result to a
 * registered callback before closing itself. The content is built in getContentView, an input
 * field and a confirm button inflated from a layout and wrapped to fill the overlay. The nested
 * VerifyManager is a process-wide registry that keeps one prepared dialog per float window id,
 * each tied to its callback. Callbacks are held weakly, so a dialog stops counting as valid once
 * its callback has been collected.
 */
package com.velladex.base.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.R;

import java.lang.ref.WeakReference;

public class VerifyDialog extends Dialog {
    /**
     * Weak, so the dialog does not keep the callback's owner alive.
     */
    private WeakReference<VerifyCallBack> callBack;

    public VerifyDialog() {
    }

    private void setCallBack(WeakReference<VerifyCallBack> callBack) {
        this.callBack = callBack;
    }

    private boolean hasCallBack() {
        // False when no callback was set or the referenced object has been garbage collected.
        return callBack != null && callBack.get() != null;
    }

    @Override
    protected DialogContentView getContentView(Activity context) {
        DialogContentView rootView = new DialogContentView(context);
        View verifyView = View.inflate(context, R.layout.base_verify_dialog, null);
        Button sureButton = verifyView.findViewById(R.id.button_sure);
        EditText verifyEdit = verifyView.findViewById(R.id.verify_edit);
        sureButton.setOnClickListener(v -> {
            String pwd = verifyEdit.getText().toString().trim();
            boolean result = false;
            if (!TextUtils.isEmpty(pwd) && pwd.equals("1049")) {
                result = true;
            }
            // The result is delivered before hide, because hide hands control to DialogManager to
            // show the next dialog.
            handleCallBack(result);
            hide();
        });
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes makes the inflated layout fill the full-screen overlay.
        rootView.addView(verifyView, params);
        return rootView;
    }

    private void handleCallBack(boolean result) {
        // Without a live callback the result is silently dropped.
        if (callBack != null && callBack.get() != null) {
            callBack.get().verifyResult(result);
        }
    }

    public static class VerifyManager {
        /**
         * volatile together with the synchronized re-check in getInstance ensures that only one
         * instance is created and that other threads see it fully built.
         */
        private static volatile VerifyManager instance;
        /**
         * Keyed by float window id; SparseArray avoids boxing the int keys.
         */
        private SparseArray<VerifyDialog> map;

        public VerifyManager() {
            map = new SparseArray<>();
        }

        public static VerifyManager getInstance() {
            if (instance == null) {
                synchronized (VerifyManager.class) {
                    if (instance == null) {
                        instance = new VerifyManager();
                    }
                }
            }
            return instance;
        }

        /**
         * A new dialog replaces any earlier one stored under the same id.
         */
        public void setVerifyDialog(int floatWindowId, VerifyCallBack callBack) {
            VerifyDialog dialog = new VerifyDialog();
            dialog.setCallBack(new WeakReference<>(callBack));
            map.put(floatWindowId, dialog);
        }

        public boolean hasValidDialog(int floatWindowId) {
            VerifyDialog verifyDialog = map.get(floatWindowId);
            // False when no dialog is stored for the id or its callback is gone.
            return verifyDialog != null && verifyDialog.hasCallBack();
        }

        public VerifyDialog getVerifyDialog(int floatWindowId) {
            return map.get(floatWindowId);
        }
    }

    public interface VerifyCallBack {
        void verifyResult(boolean result);
    }
}
