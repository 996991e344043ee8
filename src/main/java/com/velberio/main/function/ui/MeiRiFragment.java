/*
 * Screen that shows the MeiRi list with pull-to-refresh and a state page for loading, network
 * error and empty states. It loads on resume while the list is empty, on a tap of the error page
 * and on pull-down. Each of these ends in onMeiRiGetDone, which stops the refresh and then either
 * shows the rows or switches the state page. Tapping a row opens its link and records a tracking
 * event.
 */
package com.velberio.main.function.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velberio.main.function.adapter.MeiRiAdapter;
import com.velberio.main.function.bean.MeiRi;
import com.velberio.main.function.contract.FunctionContract;
import com.velberio.main.function.presenter.MeiRiPresenter;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MeiRiFragment extends CommonBaseMVPFragment implements FunctionContract.MeiRiView, OnRefreshListener, MeiRiAdapter.Callback {

    StatePageView mStatePageView;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    private MeiRiPresenter mMeiRiPresenter;

    private MeiRiAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMeiRiPresenter = new MeiRiPresenter();
        addPresenter(mMeiRiPresenter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.main_fragment_meiri_layout;
    }

    @Override
    protected void marginTopHeight(int height) {
        super.marginTopHeight(height);
        // Pushes the refresh layout down by the given height. Its parent must be a
        // ConstraintLayout, or the cast throws ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        params.topMargin = height;
        mRefreshLayout.setLayoutParams(params);
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        mStatePageView = rootView.findViewById(R.id.state_page_view);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MeiRiAdapter();
        mAdapter.setCallback(this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Consume clicks on the state page so they don't reach views below it
        mStatePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Retrying from the error page shows the loading state before requesting again.
        mStatePageView.getErrorPage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStatePageView.show(StatePageView.State.loading);
                mMeiRiPresenter.requestMeiRi();
            }
        });

        mStatePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
        mStatePageView.getEmptyPage().text1.setText("暂无数据~");

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusUtil.setStatusBarDarkModeNew(this, true);
        // Loads only while the list is empty, so coming back after a successful load keeps the
        // rows on screen. After a failure the adapter stays empty, and the next resume tries
        // again.
        if (mAdapter.getItemCount() <= 0) {
            mStatePageView.show(StatePageView.State.loading);
            mMeiRiPresenter.requestMeiRi();
        }
    }

    @Override
    public void onStartLoading() {
        mStatePageView.show(StatePageView.State.loading);
    }

    @Override
    public void onMeiRiGetDone(List<MeiRi> meiRis, Exception e) {
        // The refresh indicator is stopped on both outcomes.
        mRefreshLayout.finishRefresh();
        if (e != null) {
            // Only network errors get the error page with its retry tap; any other failure shows
            // the empty page.
            if (ExceptionManager.isNetError(e)) {
                mStatePageView.show(StatePageView.State.neterr);
            } else {
                mStatePageView.show(StatePageView.State.empty);
            }
        } else {
            // On success the state page is hidden to reveal the list, and earlier rows are
            // replaced, not added to.
            mAdapter.setDataSources(meiRis);
            mStatePageView.hide();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down requests without showing the loading page, so the current rows stay visible
        // until the result arrives.
        mMeiRiPresenter.requestMeiRi();
    }

    @Override
    public void onClickItemMeiRi(MeiRi meiRi) {
        // Falls back to the web URL only when the deep link is null. An empty deep link is kept
        // and then stopped by the check below: a deep link of "" with a URL set opens nothing.
        String url = meiRi == null ? null : meiRi.getDeeplink() == null ? meiRi.getUrl(): meiRi.getDeeplink();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RouteUtils.openUrl(getActivity(), url, meiRi.getUrl(), null);
        // The tracking event is recorded only after a URL was opened, since the early return above
        // skips it.
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.MeiRi.ClickItemMeiRiBiLing, null);
    }
}
