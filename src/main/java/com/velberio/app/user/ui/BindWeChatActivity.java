/*
 * Shows a QR image fetched by PersonPresenter and lets the user save it and then jump into an
 * external scanner. On creation the presenter is asked for the image URL, and the answer comes
 * back through onWXQrcodeGetDone, which loads it into mIVQr. The download button first asks for
 * storage permission, and only then has the presenter save the image in mIVQr. When
 * onSaveWeChatQRGetDone reports a non-empty uri, the screen records an event, fires an intent at
 * the package in TENCENT_PACKAGE_NAME and closes itself if that intent starts.
 */
package com.velberio.app.user.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;
import com.velberio.app.user.contract.IPersonContract;
import com.velberio.app.user.presenter.PersonPresenter;
import com.velladex.base.mvp.CommonBaseMVPActivity;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.widget.BJGToast;
import com.ralrovik.common.util.PermissionUtilNew;

public class BindWeChatActivity extends CommonBaseMVPActivity implements IPersonContract.BindWechatView {
    ImageView mIVQr;

    /**
     * The intent is limited to this package, so no other app can answer it; if the package is
     * absent, startActivity throws ActivityNotFoundException.
     */
    private static final String TENCENT_PACKAGE_NAME = "com.tencent.mm";
    /**
     * This action and the boolean extra below together ask the target app for its scanner shortcut
     * screen.
     */
    private static final String TENCENT_ACTIVITY_BIZSHORTCUT = "com.tencent.mm.action.BIZSHORTCUT";
    private static final String TENCENT_EXTRA_ACTIVITY_BIZSHORTCUT = "LauncherUI.From.Scaner.Shortcut";
    View mAppBar;
    private PersonPresenter mPresonPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setStatusBarDarkModeNew(this, true);
        addPresenter(mPresonPresenter = new PersonPresenter());
        // The request is asynchronous; its URL or error arrives later in onWXQrcodeGetDone.
        mPresonPresenter.requestWXQrcode();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.download_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDownLoadQR();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mAppBar = findViewById(R.id.appbar);
        mIVQr = findViewById(R.id.qr_wechat);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.user_activity_bind_wechat;
    }

    @Override
    protected void marginTopHeight(int height) {
        super.marginTopHeight(height);
        // The cast assumes the app bar sits directly in a ConstraintLayout; any other parent would
        // throw ClassCastException.
        ConstraintLayout.LayoutParams mLP = (ConstraintLayout.LayoutParams) mAppBar.getLayoutParams();
        mLP.topMargin = height;
        mAppBar.setLayoutParams(mLP);
    }

    void onClickDownLoadQR() {
        PermissionUtilNew.getStoragePermission(this, new PermissionUtilNew.Callback() {
            @Override
            public void onPermissionGetDone(boolean allGranted) {
                // If permission is refused, only a toast is shown and nothing is saved.
                if (allGranted) {
                    mPresonPresenter.saveWeChatQR(mIVQr);
                } else {
                    BJGToast.make(BindWeChatActivity.this, "请允许读写存储卡权限").show();
                }
            }
        });
    }

    @Override
    public void onWXQrcodeGetDone(String qrcodeUrl, Exception e) {
        // On error the image view is left as it was and qrcodeUrl is ignored.
        if (e != null) {
            BJGToast.make(this, "获取二维码失败").show();
            return;
        }
        ImageUtil.getInstance().setImageUrl(mIVQr, qrcodeUrl);
    }

    @Override
    public void onSaveWeChatQRGetDone(String uri, Exception e) {
        // Success is judged only by a non-empty uri; the exception is not read.
        if (TextUtils.isEmpty(uri)) {
            BJGToast.make(this, "保存失败").show();
        } else {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.SaveWechatQr, null);
            gotoWeChatQrScan(BindWeChatActivity.this);
        }
    }

    private boolean gotoWeChatQrScan(Activity activity) {
        Intent intent = new Intent(TENCENT_ACTIVITY_BIZSHORTCUT);
        intent.setPackage(TENCENT_PACKAGE_NAME);
        intent.putExtra(TENCENT_EXTRA_ACTIVITY_BIZSHORTCUT, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // finish runs only after a successful start, so when the app is missing this screen stays
        // open and the user can try again.
        try {
            activity.startActivity(intent);
            finish();
            return true;
        } catch (ActivityNotFoundException ignored) {
            BJGToast.make(BindWeChatActivity.this, "您好像没有安装微信").show();
            return false;
        }
    }
}
