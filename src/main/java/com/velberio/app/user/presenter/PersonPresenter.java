/*
 * Backs the personal page and the WeChat-binding screen. It loads menu items, requests a WeChat QR
 * code, and saves a rendering of a view as an image. Each result goes to the attached view. The QR
 * results go only to a view that also implements BindWechatView.
 */
package com.velberio.app.user.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.velberio.app.user.contract.IPersonContract;
import com.velberio.app.user.model.MenuItem;
import com.velberio.app.user.model.PersonModel;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;

import java.util.List;

public class PersonPresenter extends CommonBasePresenter<IPersonContract.PersonView> implements IPersonContract.Presenter, IPersonContract.PersonPresenter {

    /**
     * Both fields are separate PersonModel instances. One is used through the menu contract and
     * the other through the QR and save contract.
     */
    private IPersonContract.Model model = new PersonModel();
    private IPersonContract.PersonModel mPersonModel = new PersonModel();

    @Override
    public void loadMenu() {
        model.loadMenu(new MVPResultListener<List<MenuItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MenuItem> list) {
                if (isViewAttached()) {
                    getMvpView().onMenuSuccess(list);
                }
            }

            @Override
            public void onEnd() {

            }

            // Menu load failures are not passed to the view, so the view gets no callback in that
            // case.
            @Override
            public void onFaile(int errType, String errorMessage) {

            }

        });
    }

    @Override
    public void saveWeChatQR(View view) {
        // The view is rendered synchronously on the calling thread before the save starts. A null
        // view gives a null bitmap, which is still passed to the model.
        Bitmap bitmap = view2Bitmap(view);
        mPersonModel.saveWeChatQR(bitmap, new MVPResultListener<String>() {
            @Override
            public void onSuccess(String path) {
                // For each result, exactly one of path and exception is non-null. The view gets it
                // only if it is attached and implements BindWechatView.
                if (isViewAttached() && getMvpView() instanceof IPersonContract.BindWechatView) {
                    ((IPersonContract.BindWechatView) getMvpView()).onSaveWeChatQRGetDone(path, null);
                }
            }

            @Override
            public void onFaile(Exception e) {
                if (isViewAttached() && getMvpView() instanceof IPersonContract.BindWechatView) {
                    ((IPersonContract.BindWechatView) getMvpView()).onSaveWeChatQRGetDone(null, e);
                }
            }
        });
    }

    @Override
    public void requestWXQrcode() {
        mPersonModel.requestWXQrcode(new MVPResultListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached() && getMvpView() instanceof IPersonContract.BindWechatView) {
                    ((IPersonContract.BindWechatView) getMvpView()).onWXQrcodeGetDone(data, null);
                }
            }

            @Override
            public void onFaile(Exception e) {
                // MVPResultListener evidently has a default onFaile(Exception). It runs first,
                // before the view gets the failure.
                MVPResultListener.super.onFaile(e);
                if (isViewAttached() && getMvpView() instanceof IPersonContract.BindWechatView) {
                    ((IPersonContract.BindWechatView) getMvpView()).onWXQrcodeGetDone(null, e);
                }
            }
        });
    }

    private Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        // Uses the view's current laid-out size. A view with width or height 0 makes createBitmap
        // throw. At ARGB_8888 a 300x300 view takes 300*300*4 = 360000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill is drawn first, so transparent parts of the view come out white in the
        // saved image instead of transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

}
