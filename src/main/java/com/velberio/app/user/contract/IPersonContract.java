/*
 * Declares contracts for a person screen: loading a menu list, requesting a WeChat QR code, and
 * saving a bitmap of that code.
 */
package com.velberio.app.user.contract;

import android.graphics.Bitmap;
import android.view.View;

import com.velberio.app.user.model.MenuItem;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.mvp.MVPView;

import java.util.List;

public interface IPersonContract {
    /**
     * onMenuSuccess has an empty default body, so a view that shows no menu need not override it.
     */
    interface PersonView extends MVPView {
        default void onMenuSuccess(List<MenuItem> menuList) {
        }
    }

    interface BindWechatView extends PersonView {
        void onWXQrcodeGetDone(String data, Exception e);

        void onSaveWeChatQRGetDone(String fileName, Exception e);
    }

    interface Model {
        void loadMenu(MVPResultListener<List<MenuItem>> cb);
    }

    interface Presenter {
        void loadMenu();
    }

    interface PersonModel {
        void requestWXQrcode(MVPResultListener<String> callback);

        void saveWeChatQR(Bitmap bitmap, MVPResultListener<String> callback);
    }

    /**
     * Unlike PersonModel.saveWeChatQR, saveWeChatQR here takes a View rather than a Bitmap.
     */
    interface PersonPresenter {
        void requestWXQrcode();

        void saveWeChatQR(View view);
    }
}
