/*
 * Product detail activity that tracks whether the shown product is in the user's collection and
 * lets the user add or remove it. It is registered with EventBus from onCreate until onDestroy,
 * creates a collection presenter and a person presenter, and gets the presenter's results through
 * the ICollectionContract.View callbacks. Collection actions need a product set through setProduct
 * and a logged-in user; otherwise, or when the server reports code -3, it opens the login route
 * with requestCodeLogin, and onActivityResult rechecks the collection state once login succeeds.
 * Layout id, URL opening and sharing are left to subclasses.
 */
package com.telriro.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.presenter.CollectionPresenter;
import com.velberio.app.user.contract.IPersonContract;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.presenter.PersonPresenter;
import com.velberio.app.user.util.LoginUtil;
import com.velladex.base.model.Product;
import com.velladex.base.net.CookieJarManager;
import com.velladex.base.mvp.CommonBaseMVPActivity;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.widget.ToastHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ProductActivityOld extends CommonBaseMVPActivity
        implements ICollectionContract.View,
        IPersonContract.PersonView {
    private Product product;

    private CollectionPresenter collectPresenter;

    private ToastHelper toastHelper;

    protected PersonPresenter userPresenter;

    /**
     * Set true only when the login screen returns RESULT_OK; it is never reset here, and it is
     * protected so subclasses can read it.
     */
    protected boolean loginResultOk;
    /**
     * Request code shared by all three login navigations, so onActivityResult can tell their
     * results apart from others.
     */
    private final int requestCodeLogin = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        collectPresenter = new CollectionPresenter();
        addPresenter(collectPresenter);
        toastHelper = new ToastHelper(this, true);

        userPresenter = new PersonPresenter();
        addPresenter(userPresenter);
    }

    @LayoutRes
    protected int getLayoutId() {
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductMessage(Product.Message event) {
        if (event == null) {
            return;
        }
        if (event.getProduct() == null) {
            return;
        }
    }

    /**
     * Subclasses fill these before calling openProductUrl or shareProduct, which hand them
     * unchanged to the onOpenUrl and onShare hooks.
     */
    protected String pendingUrl;
    protected String pendingTitle;

    public void openProductUrl() {
        onOpenUrl(pendingUrl);
    }

    public void shareProduct() {
        onShare(pendingTitle);
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Does nothing without a product; otherwise the result comes back through the collection-state
     * callbacks.
     */
    public void loadCollectStatus() {
        if (product == null) {
            return;
        }

        collectPresenter.checkCollection(product.getId());
    }

    /**
     * When logged in, the presenter's current collected flag picks the action: collect when false,
     * cancel when true. When not logged in, it only opens login; after a successful login the
     * state is rechecked, and the toggle is not repeated.
     */
    public void toggleCollect() {
        if (product == null) {
            return;
        }

        if (LoginUtil.getInstance().isLogin()) {
            if (!collectPresenter.isCollected()) {
                collectPresenter.toCollection(product);
            } else {
                // Cancelling needs the presenter's collection id; when it is null the tap has no
                // effect.
                if (collectPresenter.collectionId() != null) {
                    collectPresenter.cancelCollection(collectPresenter.collectionId());
                }
            }
        } else {
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, requestCodeLogin);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public void onCollectionSuccess() {
        toastHelper.show("收藏成功", 1000L);
        // Capacity 2 for the single entry put below.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("position", "淘神券");
        BuriedPointProvider.onEvent(this, BuriedPointProvider.Events.Detail.COLLECT_SUCCESS, map);
    }

    @Override
    public void onCollectionState(boolean flag, String schema) {

    }

    public void onLoginStateChecked(boolean readState) {

    }

    @Override
    public void onCollectionStateError(int code, String detail) {

    }

    @Override
    public void onCollectionError(int code, String detail) {
        // Any code other than -3 only shows a failure toast.
        if (code != -3) {
            toastHelper.show("收藏失败", 1000L);
        } else {
            // session expired: clear the stored user and ask for a new login
            UserManager.getInstance().delete();
            CookieJarManager.shared().clear();
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, requestCodeLogin);
        }
    }

    @Override
    public void onCollectionCancle(boolean isSuccess) {
        toastHelper.show("取消收藏成功", 1000L);
    }

    @Override
    public void onCollectionCancleError(int code, String detail) {
        // Unlike the collect path, code -3 here opens login without deleting the stored user or
        // clearing cookies.
        if (code != -3) {
            toastHelper.show("取消收藏失败", 1000L);
        } else {
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, requestCodeLogin);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or a missing product leaves loginResultOk and the collection state
        // untouched; only RESULT_OK triggers the recheck.
        if (requestCode == requestCodeLogin) {
            if (product == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                loginResultOk = true;
                collectPresenter.checkCollection(product.getId());
            }
        }
    }

    /**
     * Empty hooks reached from openProductUrl and shareProduct, meant to be overridden.
     */
    public void onOpenUrl(String url) {

    }

    public void onShare(String title) {

    }
}
