/*
 * Switches a tab between a login screen and a favorites screen, depending on whether the user is
 * logged in. Both child fragments are created when the layout is requested: favorites through
 * GoRouter, and login directly with a noBack argument. Each is added once to its own container on
 * the first resume. Each resume, a LiveEventBus re-login signal, and an EventBus ReLogin message
 * while resumed all run showFragments, which toggles the containers by LoginUtil's state. The
 * EventBus registration in getLayoutRes is paired with unregistration in onDestroy.
 */
package com.velberio.main.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.velberio.app.user.ui.LoginFragment;
import com.velberio.app.user.util.LoginUtil;
import com.velberio.main.R;
import com.velladex.base.event.EventCode;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.base.util.StatusUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.wyjson.router.GoRouter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends CommonBaseFragment{

    FrameLayout mCollectionFrameLayout,mLoginFrameLayout;
    FragmentTransaction transaction;
    private CommonBaseFragment login,collection;

    @Override
    protected int getLayoutRes() {
        // The router result is cast straight to CommonBaseFragment, so the route must resolve to
        // such a fragment.
        collection = (CommonBaseFragment) GoRouter.getInstance().build("/velberio_user/favorites/fragment").go();
        collection.setInitAppBarHeight(true);
        login = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("noBack",true);
        login.setArguments(bundle);
        login.setInitAppBarHeight(true);
        EventBus.getDefault().register(this);
        return R.layout.main_collection_base_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is tied to this fragment's lifecycle, and only a true value triggers a
        // refresh.
        LiveEventBus.get(EventCode.Companion.getRE_LOGIN_CODE(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    showFragments();
                }
            }
        });
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        mCollectionFrameLayout = rootView.findViewById(R.id.main_collection_base_collection);
        mLoginFrameLayout = rootView.findViewById(R.id.main_collection_base_login);
    }




    @Override
    public void onReLoadData() {
        super.onReLoadData();
    }

    @Override
    public void onReLoadDataFailed() {
        super.onReLoadDataFailed();
    }

    @Override
    public BJGFragment getCurrentFragment() {
        // A logged-in user hands over to the favorites fragment's own current fragment; every
        // other case uses the base behaviour.
        if (LoginUtil.getInstance().isLogin()){
            if (collection==null){
                return super.getCurrentFragment();
            }
            if (!(collection instanceof BJGFragment)){
                return super.getCurrentFragment();
            }
            return collection.getCurrentFragment();
        }
        return super.getCurrentFragment();
    }

    private boolean isVisible;
    private boolean isAdded;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLogin(MessageEvent messageEvent) {
        // Acts only when doMain is "CollectionList", obj is "ReLogin", and the fragment is between
        // onResume and onPause, as tracked by isVisible.
        if (messageEvent.doMain != null
                && messageEvent.doMain.equals("CollectionList")
                && messageEvent.obj.equals("ReLogin")
                && isVisible) {
            showFragments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // Adding runs before showing, because showCollection issues a show transaction for the
        // favorites fragment.
        addFragments();
        showFragments();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    private void addFragments(){
        // The flag stops the two add transactions from running again on later resumes.
        if (isAdded) return;
        isAdded = true;
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.main_collection_base_collection,collection).commit();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.main_collection_base_login,login).commit();
    }

    private void showFragments(){
        if (LoginUtil.getInstance().isLogin()){
            showCollection();
        }else{
            showLogin();
        }
    }

    public void showLogin(){
        // Returns early if views are not bound yet, for example when an event arrives before
        // bindView.
        if (mLoginFrameLayout == null) {
            return;
        }
        // The login screen sets the status bar mode with true, and the favorites screen with
        // false.
        StatusUtil.setStatusBarDarkModeNew(this, true);
        mLoginFrameLayout.setVisibility(View.VISIBLE);
        mCollectionFrameLayout.setVisibility(View.GONE);
    }

    public void showCollection(){
        if (mCollectionFrameLayout == null) {
            return;
        }
        StatusUtil.setStatusBarDarkModeNew(this, false);
        mCollectionFrameLayout.setVisibility(View.VISIBLE);
        mLoginFrameLayout.setVisibility(View.GONE);
        transaction = getChildFragmentManager().beginTransaction();
        transaction.show(collection).commit();
        HashMap<String, String> map = new HashMap<>(2);
        map.put("position", "底部菜单栏");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the favorites fragment.
        collection.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
