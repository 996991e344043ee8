/*
 * Hosts a list of tracked products and switches between it and a login overlay depending on
 * whether a user service reports a login. onResume and the login-success event both call
 * onCheckLoginState, which either asks WorthListPresenter for the first page and the tip or embeds
 * WorthLoginFragment in the overlay. The presenter reports results through the WorthListView
 * callbacks, which feed WorthAdapter and drive the refresh layout, state page and empty layout.
 * WorthAdapter calls back for edit mode, selection and item taps, and the fragment turns these
 * into delete requests and navigation. EventBus registration lasts from onCreate to onDestroy.
 */
package com.velberio.app.worth;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.user.R;
import com.velberio.app.worth.adapter.WorthAdapter;
import com.velberio.app.worth.contract.WorthContract;
import com.velberio.app.worth.model.WorthProduct;
import com.velberio.app.worth.presenter.WorthListPresenter;
import com.velberio.arouter.service.IClipService;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.ui.IUIConfig;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.spans.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wyjson.router.GoRouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorthFragment extends CommonBaseMVPFragment implements WorthContract.WorthListView, OnRefreshLoadMoreListener, WorthAdapter.Callback {
    FrameLayout mLoginLayout;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    StatePageView mStatePageView;
    /**
     * Holds two lists of products, in-progress and out, plus the selection state; created in
     * bindView, so it is null before the view exists.
     */
    private WorthAdapter mWorthAdapter;
    private WorthListPresenter mListPresenter;
    ImageView mIVTopImage;
    ViewGroup mEditBottomLayout;
    TextView mTVCheckAll;
    ViewGroup mEmptyLayout;
    TextView mTVTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, before bindView, so the view callbacks always have
        // a presenter to call.
        mListPresenter = new WorthListPresenter();
        addPresenter(mListPresenter);
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.user_fragment_worth_layout;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        mLoginLayout = view.findViewById(R.id.login_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mStatePageView = view.findViewById(R.id.state_page_view);
        mIVTopImage = view.findViewById(R.id.top_image);
        mEditBottomLayout = view.findViewById(R.id.edit_bottom_layout);
        mTVCheckAll = view.findViewById(R.id.check_all);
        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mTVTitle = view.findViewById(R.id.title);
        // Consumes clicks so they don't reach the views underneath the login overlay
        view.findViewById(R.id.login_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddWorth();
            }
        });
        view.findViewById(R.id.center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickWorthCenter();
            }
        });
        view.findViewById(R.id.check_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCheckAll();
            }
        });
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelete();
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mWorthAdapter = new WorthAdapter();
        mWorthAdapter.setCallback(this);
        mRecyclerView.setAdapter(mWorthAdapter);
        // Sets up the empty state once here; the state page is later shown or hidden by
        // onCheckLoginState, finishLoad and isError.
        mStatePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
        mStatePageView.getEmptyPage().text1.setText("暂无商品");

        SpannableString spannableString = new SpannableString(getString(R.string.user_worth_empty_sub_text));
        // Puts an image span over the single character at index 4 (range 4 to 5) of the title
        // string resource, so that character shows as the icon.
        spannableString.setSpan(new CenterAlignImageSpan(R.mipmap.user_worth_icon, 0, 0), 4, 5, 1);
        mTVTitle.setText(spannableString);
    }

    @Override
    protected void marginTopHeight(int height) {
        super.marginTopHeight(height);
        // The cast assumes the top image sits directly in a ConstraintLayout; the margin is the
        // height supplied by the base class plus a 10-unit dimension.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIVTopImage.getLayoutParams();
        params.topMargin = height + getContext().getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_10);
        mIVTopImage.setLayoutParams(params);
    }

    void onClickAddWorth() {
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.ClickBuyedProductButton, null);
        startActivity(new Intent(getContext(), AddWorthActivity.class));
    }

    void onClickWorthCenter() {
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.ClickJDWorthCenter, null);
        // Opens a fixed web page through RouteUtils in the hosting activity.
        RouteUtils.openUrl(getActivity(), "https://msitepp-fm.jd.com/rest/priceprophone/priceProPhoneMenu", null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume picks up a login or logout that happened while the fragment was
        // not visible.
        onCheckLoginState();
    }

    private void onCheckLoginState() {
        if (isLogined()) {
            mLoginLayout.setVisibility(View.GONE);
            // The first page is requested only when nothing is shown yet and the presenter has not
            // loaded before, so returning to the screen does not reload a filled list; the tip is
            // requested on every check.
            if (mWorthAdapter.getItemCount() <= 0 && !mListPresenter.isLoaded()) {
                mStatePageView.show(StatePageView.State.loading);
                mListPresenter.refresh();
            }
            mListPresenter.requestTip();
        } else {
            // When logged out, clears the clip service (if registered), then replaces any earlier
            // login fragment in the overlay container, so repeated checks leave just one.
            IClipService clipService = GoRouter.getInstance().getService(IClipService.class);
            if (clipService != null) {
                clipService.clearClip();
            }
            getChildFragmentManager().beginTransaction().replace(R.id.login_layout, new WorthLoginFragment()).commit();
            mLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddWorthDataChanged(WorthContract.WorthEditModel.Message message) {
        if (isLogined()) {
            // Only the AddWorth code triggers a reload, and only for a logged-in user; other codes
            // are ignored.
            if (message.getCode() == WorthContract.WorthEditModel.Message.AddWorth) {
                mListPresenter.refresh();
                mListPresenter.requestTip();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChanged(WorthLoginFragment.Message message) {
        // A login result with another code, or a null message, is ignored here.
        if (message != null && message.getCode() == WorthLoginFragment.MessageCode.LoginSuccess) {
            onCheckLoginState();
        }
    }

    private boolean isLogined() {
        // A missing user service counts as logged out.
        IUserService userService = GoRouter.getInstance().getService(IUserService.class);
        return userService != null && userService.isLogin();
    }

    @Override
    public void onInWorthGetDone(List<WorthProduct> list, boolean isFirstPage, Exception e) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (e != null) {
            // Any error that is not a network error is treated as the end of the data, so
            // load-more is switched off; a network error leaves it on for a retry.
            boolean hasNoMore = !ExceptionManager.isNetError(e);
            finishLoad(hasNoMore);
            isError(isFirstPage, e);
            // A re-login error sends the user back through onCheckLoginState, which shows the
            // login overlay if the session is gone.
            if (ExceptionManager.isReLoginException(e)) {
                onCheckLoginState();
            }
            return;
        }
        mEmptyLayout.setVisibility(View.GONE);
        // A successful page clears an earlier no-more-data state and re-enables load-more, undoing
        // what an error may have set.
        mSmartRefreshLayout.resetNoMoreData();
        mSmartRefreshLayout.setEnableLoadMore(true);
        finishLoad(false);
        // The first page replaces the in-progress list, later pages append to it.
        if (isFirstPage) {
            mWorthAdapter.setInWorths(list);
        } else {
            mWorthAdapter.putInWorths(list);
        }
    }

    @Override
    public void onOutWorthGetDone(List<WorthProduct> list, boolean isFirstPage, Exception e) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (e != null) {
            boolean hasNoMore = !ExceptionManager.isNetError(e);
            finishLoad(hasNoMore);
            if (isFirstPage) {
                // Unlike the in-progress callback, a first-page failure here shows the error only
                // when the adapter is empty, so rows already shown stay visible.
                if (mWorthAdapter.getItemCount() <= 0) {
                    isError(isFirstPage, e);
                }
            }
            if (ExceptionManager.isReLoginException(e)) {
                onCheckLoginState();
            }
            return;
        }
        mEmptyLayout.setVisibility(View.GONE);
        mSmartRefreshLayout.resetNoMoreData();
        mSmartRefreshLayout.setEnableLoadMore(true);
        finishLoad(false);
        if (isFirstPage) {
            mWorthAdapter.setOutWorths(list);
        } else {
            mWorthAdapter.putOutWorths(list);
        }
    }

    @Override
    public void onIngWorthCountGetDone(int count) {
        // The count is passed straight to the adapter, which decides how it is displayed.
        mWorthAdapter.setIngWorthCount(count);
    }

    @Override
    public void bindWx(boolean isBindStatus) {

    }

    @Override
    public void onDeleteWorthsGetDone(List<WorthProduct> ingWorthList, List<WorthProduct> outWorthList, Exception e) {
        if (e != null) {
            Toast.makeText(getContext(), "删除失败，请稍后重试~", Toast.LENGTH_SHORT).show();
        } else {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.DeleteOrder, null);
            mWorthAdapter.remove(ingWorthList, outWorthList);
            // When the removal empties the adapter, the empty layout replaces the list and the
            // edit bar is hidden, since nothing is left to select.
            if (mWorthAdapter.getItemCount() <= 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEditBottomLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mListPresenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mListPresenter.loadMore();
    }

    /**
     * Shared by both list callbacks: always hides the state page and stops the refresh; hasNoMore
     * decides whether load-more ends with the no-more-data footer and is disabled.
     */
    private void finishLoad(boolean hasNoMore) {
        mStatePageView.hide();
        mSmartRefreshLayout.finishRefresh();
        if (hasNoMore) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Receives isFirstPage as isRefresh. For a first page a network error shows the network-error
     * page and anything else shows the empty layout; for a later page the empty layout stays
     * hidden and only non-network errors disable load-more.
     */
    private void isError(boolean isRefresh, Exception e) {
        if (!isRefresh) {
            mEmptyLayout.setVisibility(View.GONE);
            if (!ExceptionManager.isNetError(e)) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (ExceptionManager.isNetError(e)) {
                mStatePageView.show(StatePageView.State.neterr);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public IUIConfig.UIType getUIType() {
        // The UI type follows the login state, so it can differ between calls.
        if (isLogined()) {
            return IUIConfig.UIType.Worth;
        }
        return IUIConfig.UIType.Default;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onEditStateChanged(boolean isEdit) {
        mEditBottomLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.ClickEdit, null);
        }
    }

    /**
     * Mirrors the select-all state last reported by the adapter; onClickCheckAll asks the adapter
     * for the opposite.
     */
    private boolean isSelectedAll;

    @Override
    public void onSelectProductsChanged(boolean isSelectedAll) {
        this.isSelectedAll = isSelectedAll;
        // Swaps the check-all icon between selected and default to match the reported state.
        Drawable drawable = getResources().getDrawable(isSelectedAll ? R.mipmap.user_selected : R.mipmap.user_default);
        mTVCheckAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    void onClickCheckAll() {
        mWorthAdapter.setSelectAll(!isSelectedAll);
    }

    void onClickDelete() {
        // Both selection lists go to the presenter, which reports back through
        // onDeleteWorthsGetDone.
        List<WorthProduct> inWorthList = mWorthAdapter.getIngSelecteds();
        List<WorthProduct> outWorthList = mWorthAdapter.getOutSelecteds();
        mListPresenter.delete(inWorthList, outWorthList);
    }

    @Override
    public void onClickItemProduct(WorthProduct worthProduct, boolean isOutWorth) {
        // Only the tracking event differs between the two lists; both open the same URL from the
        // presenter.
        if (isOutWorth) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.ClickItemOutWorth, null);
        } else {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.ClickItemIngWorth, null);
        }
        RouteUtils.openUrl(getActivity(), mListPresenter.getJDPriceMatchUrl(), null, null);
    }
}
