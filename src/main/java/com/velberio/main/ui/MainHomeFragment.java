/*
 * Home page fragment that shows and toggles the state of a core service found through GoRouter,
 * plus a search bar and example links. Support from helpHomeViewModel.isSupported and availability
 * from coreService.isAvailable decide what updatePermissionView shows. The state is synced on
 * becoming visible and one second after each resume. Taps on the permission background change it
 * and store the user's choice in "_user_checked_close_flow". On the first visible entry without
 * support, a guide dialog is scheduled for five seconds later, and its confirm button runs the
 * same tap handler.
 */
package com.velberio.main.ui;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.wyjson.router.GoRouter;
import com.velberio.main.R;
import com.velberio.main.viewmodel.AppConfigViewModel;
import com.velberio.main.viewmodel.HelpHomeViewModel;
import com.velladex.base.arouter.ICoreService;
import com.velladex.base.ui.ButterKnifeFragment;
import com.velladex.base.util.DensityUtil;
import com.velladex.base.util.SpUtil;
import com.velladex.base.util.permission.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MainHomeFragment extends ButterKnifeFragment implements PermissionGuideDialog.PermissionGuideListener {

    private AppConfigViewModel appConfigViewModel;
    private HelpHomeViewModel helpHomeViewModel;
    @BindView(R.id.main_appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.main_home_top_layout)
    ConstraintLayout mHomeTopLayout;
    @BindView(R.id.main_permission_check_background_iv)
    View mIVPermissionBackrgound;
    @BindView(R.id.main_permission_checked_view)
    View mIVPermissionChecked;
    @BindView(R.id.main_permission_unchecked_view)
    View mIVPermissionUnChecked;
    @BindView(R.id.main_home_nestedscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.main_home_status_bar)
    View mViewStatusBar;

    private ICoreService coreService;

    private boolean shouldShowGuide;

    private PermissionGuideDialog guideDialog;

    private Disposable timerDisposable;

    /**
     * Bound to the creating thread's Looper; its only job is to run refreshPermissionState when
     * the delayed message from onResume arrives.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshPermissionState();
        }
    };

    private void refreshPermissionState() {
        // The lookup is retried because the service may have been null in onCreateView; it stays
        // null if the route gives no service.
        if (coreService == null) {
            coreService = GoRouter.getInstance().getService(ICoreService.class, "/bjg_core/start/service");
        }
        if (helpHomeViewModel.isSupported(getActivity())) {
            if (coreService != null) {
                if (!coreService.isAvailable()) {
                    // A stored true means the user turned the service off, and then the view is
                    // left as it is.
                    if (!(SpUtil.get(getActivity()).getBoolean("_user_checked_close_flow", false))) {
                        if (mIVPermissionUnChecked.getVisibility() == View.VISIBLE) {
                            // performClick goes through the bound click listener into
                            // clickServiceOpen. With support present and the service unavailable,
                            // that calls initCore and shows the checked state.
                            mIVPermissionBackrgound.performClick();
                        } else {
                            updatePermissionView(false);
                        }
                    }
                } else {
                    updatePermissionView(true);
                }
            } else {
                updatePermissionView(false);
            }
        } else {
            if (coreService != null) {
                // Without support, the service is started and the unchecked state is shown, as in
                // onVisibleChanged.
                coreService.start(getActivity());
                updatePermissionView(false);
            } else {
                updatePermissionView(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // helpHomeViewModel is per fragment, while appConfigViewModel comes from the activity and
        // is the same instance that MainHomeActivity fetches config into.
        helpHomeViewModel = ViewModelProviders.of(this).get(HelpHomeViewModel.class);
        appConfigViewModel = ViewModelProviders.of(getActivity()).get(AppConfigViewModel.class);
        initView(rootView);
        // Resolved before initListener; it may be null, and each use checks for that.
        coreService = GoRouter.getInstance().getService(ICoreService.class, "/bjg_core/start/service");
        initListener();
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_home_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mNestedScrollView.getLayoutParams();
            // The top margin is the status bar height plus 5 dp in pixels, applied only on API 21
            // and above.
            params.topMargin = DensityUtil.getStatusBarHeight(getActivity().getApplicationContext())
                    + DensityUtil.dp2px(getActivity(), 5.0F);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 滚动超过顶部栏高度后状态栏改为白色背景
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, with a 300 px app bar, scrollY 300 keeps the top background and 301
                // switches to white.
                if (scrollY <= mAppBar.getHeight()) {
                    mViewStatusBar.setBackgroundResource(R.drawable.main_home_top_background);
                } else {
                    mViewStatusBar.setBackgroundColor(Color.WHITE);
                }
            }
        });
    }

    @OnClick({R.id.main_one_example, R.id.main_now_apply})
    public void onClickOneExample() {
        // Both the example view and the apply view land here; the default item's key is sent as
        // "ProductUrl" to the product detail route.
        GoRouter.getInstance().build("/bjg_detail/product/all").withString("ProductUrl", appConfigViewModel.createDefaultItem().key).go();
    }

    @OnClick(R.id.main_permission_check_background_iv)
    public void clickServiceOpen() {
        // Without support, the pending guide is cancelled before the settings screen opens.
        if (!helpHomeViewModel.isSupported(getActivity())) {
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            PermissionHelper.getInstance().openSetting(getActivity());
        } else {
            if (coreService != null) {
                // Unavailable: the service gets an intent for MainHomeActivity and initCore, the
                // checked state shows and the close flag is cleared. Available: start is called,
                // the unchecked state shows and the flag is set, which stops
                // refreshPermissionState from re-enabling it. A null service ignores the tap.
                if (!coreService.isAvailable()) {
                    coreService.handleIntent(new Intent(getActivity(), MainHomeActivity.class));
                    coreService.initCore(getActivity());
                    updatePermissionView(true);
                    SpUtil.get(getActivity()).putBoolean("_user_checked_close_flow", false);
                } else {
                    coreService.start(getActivity());
                    updatePermissionView(false);
                    SpUtil.get(getActivity()).putBoolean("_user_checked_close_flow", true);
                }
            }
        }
    }

    @OnClick(R.id.help_search_bar)
    public void intoSearch() {
        GoRouter.getInstance().build("/bjg_search/search/home").go();
    }

    private void updatePermissionView(boolean isAvailable) {
        // Exactly one of the checked and unchecked views is visible after each call.
        mIVPermissionBackrgound.setBackgroundResource(isAvailable ? R.drawable.main_home_permission_check_selected_background : R.drawable.main_home_permission_check_default_background);
        mIVPermissionChecked.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        mIVPermissionUnChecked.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            boolean isSupport = helpHomeViewModel.isSupported(getActivity());
            // The guide is scheduled only while the first-entry flag is still true and support is
            // missing. The flag is written false right after, so later visits do not schedule it
            // while it stays false.
            if (SpUtil.get(getActivity()).getBoolean("_first_into_app", true) && !isSupport) {
                shouldShowGuide = true;
                scheduleGuide();
            } else {
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                shouldShowGuide = false;

            }
            SpUtil.get(getActivity()).putBoolean("_first_into_app", false);
            if (coreService != null) {
                if (isSupport) {
                    if (coreService.isAvailable()) {
                        updatePermissionView(true);
                    } else {
                        updatePermissionView(false);
                    }
                } else {
                    coreService.start(getActivity());
                    updatePermissionView(false);
                }
            } else {
                updatePermissionView(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One refresh runs 1000 ms after resume; onPause removes it if the fragment pauses first,
        // so it does not run while paused.
        refreshHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onConfirm() {
        // The dialog confirm reuses the tap handler; while isSupported is false, this opens the
        // settings.
        clickServiceOpen();
    }

    /**
     * 延迟 5 秒后弹出权限引导框
     */
    private void scheduleGuide() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // The flag is read when the timer fires, not when it is scheduled.
                        if (!shouldShowGuide) {
                            return;
                        }
                        if (guideDialog == null) {
                            guideDialog = new PermissionGuideDialog();
                            guideDialog.setListener(MainHomeFragment.this);
                        }
                        // The dialog instance is reused; dismissing it when it is already added
                        // keeps show from adding the same fragment twice.
                        if (guideDialog.isAdded()) {
                            guideDialog.dismiss();
                        }
                        guideDialog.show(getChildFragmentManager(), "open");
                    }
                }, new Consumer<Throwable>() {
                    // Supplying an error consumer keeps RxJava from routing a failure to
                    // OnErrorNotImplementedException; errors are ignored.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }
}
