/*
 * Shows the agreement dialog through the shared DialogManager until the read flag in shared
 * preferences is set. When show gets no callback, it falls back to SecretDialogImpl. That class
 * opens a web view activity with the user agreement for type 0 and the privacy agreement for any
 * other type. hide dismisses the dialog and forgets it.
 */
package com.velberio.main.manager;

import android.content.Context;
import android.content.Intent;

import com.velberio.main.widget.SecretDialog;
import com.velladex.base.ui.SecertWebViewActivity;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.dialog.DialogManager;

public class SecretManager {
    private SecretDialog dialog;
    private Context context;
    public static SecretManager getInstance(Context context){
        return new SecretManager(context);
    }
    private SecretManager(Context context) {
        this.context = context;
    }

    private void internalShow(SecretDialog.OnClickCallBack onClickCallBack){
        boolean read = SharedPreferenceUtil.getInstance(context).getBoolean("_read_secret", false);
        if (!read) {
            // The dialog is built once per manager and keeps its first callback; later calls reuse
            // it until hide clears the field.
            if (dialog == null)
                dialog = new SecretDialog(onClickCallBack);
            DialogManager.shared().show(dialog);
        }
    }

    public void show(Context context,SecretDialog.OnClickCallBack onClickCallBack) {
        if (onClickCallBack == null) {
            // The fallback uses the context passed to this call, not the one held by the manager.
            onClickCallBack = new SecretDialogImpl(context);
        }
        internalShow(onClickCallBack);
    }

    public boolean isReadSecret(){
        return  SharedPreferenceUtil.getInstance(context).getBoolean("_read_secret", false);
    }

    public void hide(){
        if (dialog != null) {
            dialog.hide();
            dialog = null;
        }
    }

    public static class SecretDialogImpl implements SecretDialog.OnClickCallBack{

        private Context context;

        public SecretDialogImpl(Context context) {
            this.context = context;
        }

        @Override
        public void onClickUserSecret(int type) {
            Intent intent = new Intent(context, SecertWebViewActivity.class);
            // Any type other than 0 selects the privacy page for both title and address.
            intent.putExtra("_web_view_title", type == 0 ? "用户使用协议" : "用户隐私协议");
            intent.putExtra("_web_view_load_url", type == 0 ? "https://m.shop.example/H5/licence" : "https://m.shop.example/H5/help/licence");
            context.startActivity(intent);
        }
    }
}
