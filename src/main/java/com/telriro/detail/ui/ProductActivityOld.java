package com.telriro.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velberio.app.collection.contract.CollectionContract;
import com.velberio.app.collection.presenter.CollectionPresenter;
import com.velberio.app.user.contract.UserContract;
import com.velberio.app.user.db.UserInfoDao;
import com.velberio.app.user.db.UserTokenDao;
import com.velberio.app.user.manager.UserManager;
import com.velberio.app.user.presenter.UserPresenter;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBaseMVPActivity;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.widget.ToastHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ProductActivityOld extends CommonBaseMVPActivity
        implements CollectionContract.CollectView,
        UserContract.UserView {
    private Product product;

    private CollectionPresenter collectPresenter;

    private ToastHelper toastHelper;

    protected UserPresenter userPresenter;

    protected boolean loginResultOk;
    private final int requestCodeLogin = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        collectPresenter = new CollectionPresenter();
        addPresenter(collectPresenter);
        toastHelper = new ToastHelper(this, true);

        userPresenter = new UserPresenter();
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

    public void loadCollectStatus() {
        if (product == null) {
            return;
        }

        collectPresenter.checkCollected(product.getId());
    }

    public void toggleCollect() {
        if (product == null) {
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            if (!collectPresenter.isCollected()) {
                collectPresenter.addCollection(product);
            } else {
                if (collectPresenter.getCollection() != null) {
                    collectPresenter.removeCollection(collectPresenter.getCollection());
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public void onCollectSuccess() {
        toastHelper.show("收藏成功", 1000L);
        HashMap<String, String> map = new HashMap<>(2);
        map.put("position", "淘神券");
        BuriedPointProvider.onEvent(this, BuriedPointProvider.Events.Detail.COLLECT_SUCCESS, map);
    }

    @Override
    public void onCollectStateLoaded(boolean flag, String schema) {

    }

    @Override
    public void onLoginStateChecked(boolean readState) {

    }

    @Override
    public void onCollectStateFailed(int code, String detail) {

    }

    @Override
    public void onCollectFailed(int code, String detail) {
        if (code != -3) {
            toastHelper.show("收藏失败", 1000L);
        } else {
            // session expired: clear the stored user and ask for a new login
            UserInfoDao.getInstance().clear();
            UserTokenDao.getInstance().clear();
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, requestCodeLogin);
        }
    }

    @Override
    public void onCancelCollectSuccess(boolean isSuccess) {
        toastHelper.show("取消收藏成功", 1000L);
    }

    @Override
    public void onCancelCollectFailed(int code, String detail) {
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
        if (requestCode == requestCodeLogin) {
            if (product == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                loginResultOk = true;
                collectPresenter.checkCollected(product.getId());
            }
        }
    }

    public void onOpenUrl(String url) {

    }

    public void onShare(String title) {

    }
}
