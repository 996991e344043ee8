/*
 * Settings screen that wires each row to a handler, most of which return early when
 * AntiShake.check flags the view id. It offers cache clearing through a confirm dialog and a
 * result tip that closes after one second. Updates go through IUpdateModelService or the store,
 * and the two licence pages open in a web view. It also covers account write-off, logout through
 * LogoutPresenter, and a GeXingHua switch kept in a private preferences file. initView builds the
 * views, dialogs and listeners, setListener creates the presenter and requests update data, and
 * onResume shows the account rows only while logged in.
 */
package com.velberio.app.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;
import com.velberio.app.user.contract.ILogoutContract;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.presenter.LogoutPresenter;
import com.velberio.app.user.ui.UserBaseMVPActivity;
import com.velberio.app.user.ui.WriteOffActivity;
import com.velberio.app.user.util.LoginUtil;
import com.velberio.app.webview.UserWebViewActivity;
import com.velberio.app.widget.VelberioTipDialog;
import com.velberio.app.widget.NormalTipDialog;
import com.velberio.arouter.service.IUpdateModelService;
import com.velberio.update.weight.VelbeRioAppUpdateView;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.AppUtils;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.CacheUtil;
import com.velladex.base.util.GlideCacheUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.widget.CheckBox;
import com.velladex.base.widget.update.OnUpdateClickListener;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SettingActivity extends UserBaseMVPActivity implements ILogoutContract.View {

    TextView mTVVersionName;
    ConstraintLayout mTopLayout;
    Button mBtnLogout;
    View mLayoutWriteOff;
    CheckBox mCBGeXingHua;
    /**
     * Request code that onActivityResult matches to close this screen after a successful
     * write-off.
     */
    private static final int WriteOffRequestCode = 1001;

    private VelberioTipDialog cacheDialog;
    private VelberioTipDialog logoutDialog;
    private NormalTipDialog normalTipDialog;

    //退出登录
    private LogoutPresenter presenter;

    /**
     * Turns true only when update data arrives and the version label exists; onClickUpdate does
     * nothing while it is false.
     */
    private boolean canUpdate;
    private VelbeRioAppUpdateView updateView;
    private IUpdateModelService iUpdateModelService;
    /**
     * Update details stored by onUpdataSuccess and handed to the update view; any of them may be
     * null.
     */
    private String codeName;
    private String log;
    private String apkUrl;

    @Override
    protected int getLayoutRes() {
        return R.layout.user_activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        mTVVersionName = findViewById(R.id.user_setting_app_version_name);
        mTopLayout = findViewById(R.id.user_setting_top_layout);
        mBtnLogout = findViewById(R.id.user_logout);
        mLayoutWriteOff = findViewById(R.id.user_setting_user_write_off);
        mCBGeXingHua = findViewById(R.id.cb_gexinghua);

        findViewById(R.id.user_setting_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickUpdate(view);
            }
        });
        findViewById(R.id.user_setting_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClearCache(view);
            }
        });
        findViewById(R.id.user_setting_user_licence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLicence(view);
            }
        });
        findViewById(R.id.user_setting_user_secret_licence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSecretLicence(view);
            }
        });
        findViewById(R.id.user_setting_user_write_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickWriteOff();
            }
        });

        findViewById(R.id.user_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLogout(view);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
        // updateView is reused for every update click rather than created per click.
        updateView = new VelbeRioAppUpdateView(this);
        iUpdateModelService = GoRouter.getInstance().getService(IUpdateModelService.class);
        StatusUtil.setStatusBarDarkMode(this, true);
        // The top bar must sit in a LinearLayout for this cast to work; its top margin is set to
        // the status bar height so the bar starts below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopLayout.getLayoutParams();
        layoutParams.topMargin = LayoutUtils.statusBarHeight(getApplication());
        mTopLayout.setLayoutParams(layoutParams);

        // Three separate dialogs: one confirms cache clearing, one confirms logout, and one shows
        // plain result tips.
        cacheDialog = new VelberioTipDialog(this);
        logoutDialog = new VelberioTipDialog(this);
        normalTipDialog = new NormalTipDialog(this);

        cacheDialog.setOnTipListener(new VelberioTipDialog.OnTipListener() {
            @Override
            public void onDismiss() {

            }

            // Clears Glide's image cache, then the app cache. It hides any tip already showing so
            // the new one replaces it, logs the event and schedules the tip to close one second
            // later.
            @Override
            public void onClickSure() {
                //点击确定
                GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                CacheUtil.clearAllCache(SettingActivity.this);
                if (normalTipDialog.isShown()) {
                    normalTipDialog.hide();
                }
                normalTipDialog.show("清理成功");
                BuriedPointProvider.buriedPointByParams(SettingActivity.this
                        , BuriedPointProvider.BuiredPoints.UserModel.SETTING_CLEAR_CACHE
                        , null);
                dismissCacheSuccessDialog();
            }
        });

        logoutDialog.setOnTipListener(new VelberioTipDialog.OnTipListener() {
            @Override
            public void onDismiss() {

            }

            // Confirming asks the presenter to log out; the outcome comes back through
            // logoutSuccess or lgoutError. presenter is assigned in setListener, so that must have
            // run before this is tapped.
            @Override
            public void onClickSure() {
                //退出登录
                presenter.logout();
            }
        });
        // Each check-state change the widget reports is written to preferences by toggleGeXingHua.
        mCBGeXingHua.setOnCheckedChangedListener(new CheckBox.OnCheckedChangedListener() {
            @Override
            public void OnCheckedChanged(View view, boolean isOn) {
                toggleGeXingHua(isOn);
            }
        });
        // A click only flips the state; saving happens through the change listener above.
        mCBGeXingHua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCBGeXingHua.setChecked(!mCBGeXingHua.isChecked());
            }
        });
        // Applies the stored value, true by default, after both listeners are attached, so if the
        // widget reports this change too it only rewrites the same value.
        mCBGeXingHua.setChecked(isOpenGeXingHua());
    }

    private Disposable cacheSuccessDisposable;

    /**
     * Disposes any earlier timer so repeated clears leave one pending dismissal; after 1000 ms the
     * tip is hidden on the main thread. For example, clearing at t=0 s and again at t=0.5 s hides
     * the tip at about t=1.5 s, not at t=1 s.
     */
    private void dismissCacheSuccessDialog() {
        if (cacheSuccessDisposable != null) {
            cacheSuccessDisposable.dispose();
        }
        cacheSuccessDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        normalTipDialog.hide();
                    }
                });
    }

    /**
     * Stops the pending dismissal and hides the tip before teardown, so the timer cannot reach a
     * dialog of a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (cacheSuccessDisposable != null) {
            cacheSuccessDisposable.dispose();
        }
        if (normalTipDialog.isShown()) {
            normalTipDialog.hide();
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // presenter is assigned inside the argument to addPresenter; the logout dialog's confirm
        // handler uses this field.
        addPresenter(presenter = new LogoutPresenter());
        // The label first reads as up to date with the installed version; a successful update
        // callback overwrites it.
        mTVVersionName.setText("已是最新(v" + AppUtils.getVersionName(this) + ")");
        iUpdateModelService.getUpdateData(new IUpdateModelService.OnUpdateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpdataSuccess(String codeName, String log, String apkUrl) {
                SettingActivity.this.codeName = codeName;
                SettingActivity.this.log = log;
                SettingActivity.this.apkUrl = apkUrl;
                if (mTVVersionName != null) {
                    mTVVersionName.setText("可升级至v" + codeName);
                    canUpdate = true;
                }
            }

            @Override
            public void onUpdataError(int errorCode, String error) {

            }
        });
    }

    /**
     * Left empty, so a failed logout keeps the user on this screen with no message.
     */
    @Override
    public void lgoutError(int code, String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginUtil.getInstance().isLogin()) {
            mBtnLogout.setVisibility(View.VISIBLE);
            mLayoutWriteOff.setVisibility(View.VISIBLE);
        } else {
            mBtnLogout.setVisibility(View.GONE);
            mLayoutWriteOff.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the update view when both the version name and log are present, or when an APK URL
     * exists; otherwise it opens the store. In the view, the listener opens the store only when
     * isCancel is true.
     */
    public void onClickUpdate(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (!canUpdate) {
            return;
        }
        // For example, codeName "2.0" with a null log but a set apkUrl still shows the view; all
        // three null goes straight to the store.
        if ((codeName != null && log != null)||apkUrl!=null) {
            updateView.show(codeName, log, apkUrl);
            updateView.setOnUpdateClickListener(new OnUpdateClickListener() {
                @Override
                public void onUpdateClick(boolean isCancel) {
                    if (isCancel) {
                        toMarketUpdate();
                    }
                }
            });
        } else {
            toMarketUpdate();
        }
    }

    /**
     * Opens this package's page through a market: URI. With no app able to handle it, the
     * exception is printed and nothing else happens. The rate event is logged only after
     * startActivity succeeds.
     */
    private void toMarketUpdate() {
        try {
            String url = "market://details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            BuriedPointProvider.buriedPointByParams(this
                    , BuriedPointProvider.BuiredPoints.HelperModel.RATE, null);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only opens the confirmation; the clearing itself happens in cacheDialog's confirm handler.
     */
    public void onClearCache(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        cacheDialog.show("确定清除缓存吗？");
    }

    /**
     * Opens the user licence page in UserWebViewActivity, passing the title and URL as extras
     * under the _web_view_ keys.
     */
    public void onLicence(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        Intent intent = new Intent(this, UserWebViewActivity.class);
        intent.putExtra("_web_view_title", getString(R.string.user_licence));
        intent.putExtra("_web_view_load_url", "https://m.comparehub.example/H5/licence");
        startActivity(intent);
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.UserModel.USER_LICENCE, null);

    }

    /**
     * Same flow as onLicence with the other page's title and URL; it logs the same USER_LICENCE
     * event.
     */
    public void onSecretLicence(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        Intent intent = new Intent(this, UserWebViewActivity.class);
        intent.putExtra("_web_view_title", getString(R.string.user_secret_licence));
        intent.putExtra("_web_view_load_url", "https://m.comparehub.example/H5/help/licence");
        startActivity(intent);
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.UserModel.USER_LICENCE, null);
    }

    @Override
    public void logoutSuccess() {
        Toast.makeText(getApplicationContext(), "已退出", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new MessageEvent("0,0", "_collection_price_down_count"));
        //清库
        UserManager.getInstance().delete();
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.UserModel.LOGOUT_SUCCESS, null);
        finish();
    }

    /**
     * Not checked by AntiShake; the result is handled in onActivityResult.
     */
    void onClickWriteOff() {
        WriteOffActivity.startWriteOffActivity(this, WriteOffRequestCode);
    }

    /**
     * Nothing happens when UserManager.findAll returns null, so the confirm dialog appears only
     * when stored user data exists.
     */
    public void onLogout(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (UserManager.getInstance().findAll() == null) {
            return;
        }
        logoutDialog.show("确定退出登录吗?");
    }

    public void onBackClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        finish();
    }

    /**
     * Closes settings only for the write-off request with RESULT_OK; a cancelled write-off leaves
     * the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WriteOffRequestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Opened lazily by whichever helper below runs first; both use the same file name and mode.
     */
    private SharedPreferences sharedPreferences;
    private static final String SP_NAME = "bjg_setting";
    private static final String OPEN_GEXINGHUA = "open_gexinghua";

    /**
     * Defaults to true when nothing has been stored yet.
     */
    private boolean isOpenGeXingHua() {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(OPEN_GEXINGHUA, true);
    }

    private void toggleGeXingHua(boolean full) {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // commit() writes synchronously, so the value is saved before the change listener returns.
        sharedPreferences.edit().putBoolean(OPEN_GEXINGHUA, full).commit();
    }

}
