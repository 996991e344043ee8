/*
 * Shows the user's profile page: an avatar and nickname header, a login entry, a checkbox that
 * opens the system accessibility settings for the auto service, and a menu list filled by a
 * PersonPresenter. setListener creates the presenter and bindView wires the views and adapter.
 * Each onResume looks up the router services, reloads the menu, refreshes the header from the
 * login state and re-checks the auto service. Opening the settings records in preAutoRuning
 * whether the service was running, and a later resume compares that with the live state to log a
 * close event. Menu taps reach onClickItemMenu, which routes each item to its navigation method.
 */
package com.velberio.app.user.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.collection.widget.LinearSpacingItemDecorationNew;
import com.velberio.app.services.AutoCheckService;
import com.velberio.app.services.AutoSharedPreferenceManager;
import com.velberio.app.setting.SettingActivity;
import com.velberio.app.user.R;
import com.velberio.app.user.adapter.MenuAdapter;
import com.velberio.app.user.bean.User;
import com.velberio.app.user.contract.IPersonContract;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.model.MenuItem;
import com.velberio.app.user.presenter.PersonPresenter;
import com.velberio.app.user.util.LoginUtil;
import com.velberio.app.webview.UserWebViewActivity;
import com.velberio.arouter.service.IAccessibilityService;
import com.velberio.arouter.service.IAutoService;
import com.velberio.arouter.service.ICoreService;
import com.velberio.arouter.service.IFloatBallService;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.ui.AutoPermissionTipActivity;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.ChannelUtil;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.permission.FloatWindowManager;
import com.velladex.base.vm.BJGAppConfigViewModel;
import com.velladex.base.widget.CheckBox;
import com.velladex.base.widget.GooglePlayAutoDialog;
import com.velladex.base.widget.special.SpecialView;
import com.bumptech.glide.request.RequestOptions;
import com.wyjson.router.GoRouter;

import java.util.HashMap;
import java.util.List;

public class MineFragment extends CommonBaseMVPFragment implements IPersonContract.PersonView, MenuAdapter.OnItemMenuClickListener {
    TextView mTVNickName;
    ImageView mIVHead;
    ConstraintLayout autoSettingLayout;
    CheckBox autoServiceBtn;
    RecyclerView mRVMenu;

    /**
     * Request code for the LoginActivity launch; onActivityResult matches it to refresh the header
     * after a successful login.
     */
    private final int LOGIN_REQUEST_CODE = 100;
    /**
     * Resolved through GoRouter in onResume and kept afterwards; jumpToAccessibilitySettings uses
     * it directly, so onResume must have run before the checkbox is tapped.
     */
    private IAccessibilityService iAccessibilityService;
    private ICoreService iCoreService;

    /**
     * Request code for the accessibility settings screen; when that screen returns,
     * onActivityResult detaches the SpecialView and stops AutoCheckService.
     */
    private static final int CODE_REQUEST_ACCESSIBILITY_SERVICE = 10001;
    /**
     * Set to true whenever the settings screen is opened and cleared by updateAutoSettingUI once
     * the auto service is seen running.
     */
    private boolean isCheckedAuto;
    private MenuAdapter mMenuAdapter;
    /**
     * Running state of the auto service at the last settings jump or resume check; a true value
     * followed by a stopped service makes updateAutoSettingUI log AUTO_CLOSE_SUCCESS once.
     */
    private boolean preAutoRuning;

    private PersonPresenter personPresenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.user_mine_fragment;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Created here, before the first onResume calls loadMenu on it, and handed to the base MVP
        // fragment through addPresenter.
        personPresenter = new PersonPresenter();
        addPresenter(personPresenter);
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        mTVNickName = rootView.findViewById(R.id.user_mine_iv_nickname);
        mIVHead = rootView.findViewById(R.id.user_mine_iv_head);

        autoSettingLayout = rootView.findViewById(R.id.user_auto_setting_layout);
        autoServiceBtn = rootView.findViewById(R.id.user_auto_setting_checkbox);

        mRVMenu = rootView.findViewById(R.id.user_recycler_view);

        // The checkbox click only opens the accessibility settings; the checkbox's checked state
        // is not changed in this class.
        rootView.findViewById(R.id.user_auto_setting_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAccessibilitySettings(v);
            }
        });

        rootView.findViewById(R.id.user_mine_fragment_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(v);
            }
        });

        mRVMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVMenu.addItemDecoration(new LinearSpacingItemDecorationNew(
                getResources().getDimensionPixelOffset(com.velladex.base.R.dimen.qb_px_18),
                0,
                0));
        mMenuAdapter = new MenuAdapter(getActivity());
        // The fragment itself receives menu taps and dispatches them in onClickItemMenu.
        mMenuAdapter.setOnItemMenuClickListener(this);
        mRVMenu.setAdapter(mMenuAdapter);
    }

    /**
     * 跳转到辅助功能
     */
    public void jumpToAccessibilitySettings(View v) {
        // When AntiShake.check reports true for this view id, the tap is dropped and nothing else
        // in the method runs.
        if (AntiShake.check(v.getId())) {
            return;
        }
        // On the Google Play channel, while the app config asks for it, a GooglePlayAutoDialog is
        // shown first and the settings jump waits for the user to confirm; confirming calls
        // toggleGooglePlayAutoDialog on that config.
        if (ChannelUtil.isGoogleMarket() && BJGAppConfigViewModel.shared().showGooglePlayAutoDialog()) {
            GooglePlayAutoDialog dialog = new GooglePlayAutoDialog(requireActivity());
            dialog.setCallback(new GooglePlayAutoDialog.Callback() {
                @Override
                public void onClickSubmit() {
                    BJGAppConfigViewModel.shared().toggleGooglePlayAutoDialog();
                    // The second argument is true when the auto service is currently stopped;
                    // preAutoRuning is captured right after the jump so the next resume can spot a
                    // change.
                    iAccessibilityService.jumpAccessibilitySetting(getActivity(), !isAutoServiceRunning(), CODE_REQUEST_ACCESSIBILITY_SERVICE);
                    isCheckedAuto = true;
                    preAutoRuning = isAutoServiceRunning();
                    if (isAutoServiceRunning()) {
                        // Each jump made while the service runs adds one to the _open_auto_count
                        // preference, e.g. a stored 2 becomes 3.
                        int autoCount = SharedPreferenceUtil.getInstance(getActivity()).getInt("_open_auto_count");
                        SharedPreferenceUtil.getInstance(getActivity()).saveInt("_open_auto_count", autoCount + 1);
                    }
                    AutoSharedPreferenceManager.getInstance().needForEach();
                    // AutoCheckService runs while the settings screen is open and is stopped in
                    // onActivityResult when that screen returns.
                    getActivity().startService(new Intent(getActivity(), AutoCheckService.class));
                }
            });
            dialog.show();
            return;
        }

        // Without the dialog, the same steps as the confirm callback run at once: jump, record
        // state, bump the counter, start AutoCheckService.
        iAccessibilityService.jumpAccessibilitySetting(getActivity(), !isAutoServiceRunning(), CODE_REQUEST_ACCESSIBILITY_SERVICE);
        isCheckedAuto = true;
        preAutoRuning = isAutoServiceRunning();
        if (isAutoServiceRunning()) {
            int autoCount = SharedPreferenceUtil.getInstance(getActivity()).getInt("_open_auto_count");
            SharedPreferenceUtil.getInstance(getActivity()).saveInt("_open_auto_count", autoCount + 1);
        }
        AutoSharedPreferenceManager.getInstance().needForEach();
        getActivity().startService(new Intent(getActivity(), AutoCheckService.class));
    }

    /**
     * 跳转到登录
     */
    public void toLogin(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        // A logged-in user's tap does nothing; only a signed-out user gets the login screen, with
        // the result handled in onActivityResult.
        if (LoginUtil.getInstance().isLogin()) {
            return;
        }
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST_CODE);
    }

    private boolean isAutoServiceRunning() {
        // The service is looked up on every call; if the router returns none, the auto service is
        // reported as not running.
        IAutoService autoService = GoRouter.getInstance().getService(IAutoService.class);
        if (autoService != null) {
            return autoService.isServiceRunning();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Router services are fetched only while still null, so later resumes reuse the cached
        // instances.
        if (iCoreService == null) {
            iCoreService = GoRouter.getInstance().getService(ICoreService.class);
        }
        if (iAccessibilityService == null) {
            iAccessibilityService = GoRouter.getInstance().getService(IAccessibilityService.class);
        }

        StatusUtil.setStatusBarDarkMode(requireActivity(), true);

        // The menu is reloaded on every resume; the list comes back through onMenuSuccess.
        personPresenter.loadMenu();
        if (LoginUtil.getInstance().isLogin()) {
            setUserInfo();
        } else {
            mIVHead.setImageResource(R.mipmap.user_mine_head);
            mTVNickName.setText(getString(R.string.user_login));
        }

        updateAutoSettingUI();
        AutoPermissionTipActivity.complete();
    }

    /**
     * 设置个人信息
     */
    private void setUserInfo() {
        // Returns early if bindView has not yet set the views, for example on a result delivered
        // before the view exists.
        if (mTVNickName == null) {
            return;
        }

        // A null User means no stored record, so the signed-out header is shown even when
        // LoginUtil reports a login.
        User findUser = UserManager.getInstance().findAll();
        if (findUser != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.user_mine_head);
            requestOptions.error(R.mipmap.user_mine_head);
            // The avatar is circle-cropped, with the default head image used both while loading
            // and on a load error.
            requestOptions.optionalCircleCrop();
            ImageUtil.getInstance().setImageUrl(mIVHead, findUser.getAvatar(), requestOptions);
            mTVNickName.setText(findUser.getNickname());
        } else {
            mIVHead.setImageResource(R.mipmap.user_mine_head);
            mTVNickName.setText(getString(R.string.user_login));
        }
    }

    /**
     * 更新辅助功能的UI
     */
    private void updateAutoSettingUI() {
        // Detects a stop since the last check: with preAutoRuning true and the service now
        // stopped, AUTO_CLOSE_SUCCESS is logged and the flag becomes false, so the event fires
        // once per stop.
        if (preAutoRuning && !isAutoServiceRunning()) {
            BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.FloatModel.Auto.AUTO_CLOSE_SUCCESS, null);
            preAutoRuning = isAutoServiceRunning();
        }

        // 检测是否开启了悬浮窗权限
        FloatWindowManager.getInstance().checkPermission(getActivity());
        SharedPreferenceUtil.getInstance(getActivity()).getBoolean("_user_checked_close_flow", false);
        // The auto-setting row is hidden on every refresh, whatever the service state.
        autoSettingLayout.setVisibility(View.GONE);
        // 已开启自动跳转且淘宝或京东可用时，仅显示一次小惊喜的提示
        boolean show = SharedPreferenceUtil.getInstance(getContext()).getBoolean("_show_auto_demo_tip", true);
        if (isAutoServiceRunning() && show && isAvailableToBaoOrJD()) {
            SharedPreferenceUtil.getInstance(getContext())
                    .saveBoolean("_show_auto_demo_tip", false);
            GoRouter.getInstance().getService(IFloatBallService.class).showAutoDemo();
        }
        // A running service sets preAutoRuning, so a stop before the next resume is caught by the
        // check above.
        if (isAutoServiceRunning()) {
            isCheckedAuto = false;
            preAutoRuning = true;
        }
    }

    /**
     * 跳转到历史
     */
    public void toHistory() {
        startActivity(new Intent(getActivity(), UserHistoryActivity.class));
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.UserModel.INTO_HISTORY, null);
    }

    /**
     * 跳转到设置
     */
    public void toSetting() {
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.UserModel.INTO_SETTING, null);
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * 跳转到帮助
     */
    public void toHelper() {
        // Sized for the single position entry, which tags the USER_HELPER event with where help
        // was opened from.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("position", "来自个人中心");
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.HelperModel.USER_HELPER, map);

        Intent intent = new Intent(getActivity(), UserWebViewActivity.class);
        // The page address and the localized title travel to UserWebViewActivity as intent extras
        // under these keys.
        intent.putExtra("_web_view_load_url", "https://m.pricecompare.example/H5/help");
        intent.putExtra("_web_view_title", getString(R.string.user_use_helper));
        startActivity(intent);
    }

    /**
     * 跳转到反馈
     */
    public void toFeedBack() {
        GoRouter.getInstance().build("/bjg_help/feed/back").go();
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.HelperModel.INTO_FEED_BACK, null);
    }

    /**
     * 跳转到评论
     */
    public void toComment() {
        try {
            // A market URI for this app's own package; if no installed app handles it,
            // ActivityNotFoundException is caught and the RATE event, which follows startActivity,
            // is not logged.
            String url = "market://details?id=" + getActivity().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.HelperModel.RATE, null);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 淘宝或京东可用
     */
    private boolean isAvailableToBaoOrJD() {
        return RouteUtils.isToBaoAvailable(getContext()) || RouteUtils.isJDAvailable(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST_CODE) {
            // Only RESULT_OK refreshes the header; a cancelled login leaves it unchanged.
            if (resultCode == Activity.RESULT_OK) {
                setUserInfo();
            }
        } else if (requestCode == CODE_REQUEST_ACCESSIBILITY_SERVICE) {
            // getActivity can be null once the fragment is detached; the SpecialView and service
            // cleanup is then skipped.
            if (getActivity() != null) {
                SpecialView.getInstance(getActivity()).detachFromWindow();
                getActivity().stopService(new Intent(getActivity(), AutoCheckService.class));
            }
        }
    }

    @Override
    public void onMenuSuccess(List<MenuItem> menuItems) {
        // Presenter callback from loadMenu; the adapter receives the list as delivered.
        mMenuAdapter.setMenus(menuItems);
    }

    @Override
    public void onClickItemMenu(MenuItem menuItem) {
        // Any MenuItem value not listed falls through the switch with no action.
        switch (menuItem) {
            case BROWSING_HISTORY://浏览记录
                toHistory();
                break;
            case USE_HELP://使用帮助
                toHelper();
                break;
            case FEED_BACK://问题反馈
                toFeedBack();
                break;
            case SHARE_APP://分享应用
                GoRouter.getInstance().build("/bjg_share/share/app").go();
                break;
            case SETTING://我的设置
                toSetting();
                break;
            case GREATE_RATE://给个好评
                toComment();
                break;
        }
    }

    @Override
    public boolean isInitAppBar() {
        return true;
    }

}
