/*
 * Two-pane category browser. The left list holds top-level categories loaded by CateGoryPresenter,
 * and the right pane is a child CateGoryDetailFragment showing the selected category's
 * subcategories. Selecting a row marks it in the adapter and sends its index to the detail
 * fragment, which calls back into onGetCateGory to read those subcategories from this fragment's
 * adapter. On a successful load, empty categories are pruned two levels deep, the first category
 * is selected, and a timestamp may be saved to shared preferences. StatePageView shows loading,
 * empty and retry pages.
 */
package com.velberio.main.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velberio.main.adapter.CateGoryAdapter;
import com.velberio.main.contract.ICateGoryContract;
import com.velberio.main.presenter.CateGoryPresenter;
import com.velladex.base.model.CateGory;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.widget.StatePageView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CateGoryFragment extends CommonBaseMVPFragment implements CateGoryAdapter.OnCategoryLinstener,ICateGoryContract.CateGoryView,ICateGoryContract.OnGetCateGoryCallBack{

    LinearLayout header;
    RecyclerView mRv;
    StatePageView statePageView;

    private Fragment detailFragment;
    private FragmentTransaction transaction;
    private CateGoryAdapter adapter;
    private CateGoryPresenter presenter;


    @Override
    protected int getLayoutRes() {
        // Created here so it already exists when bindView adds it and when updateFragment forwards
        // positions to it.
        detailFragment = new CateGoryDetailFragment();
        return R.layout.main_fragment_category_layout;
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        header = rootView.findViewById(R.id.main_fragment_category_head);
        mRv = rootView.findViewById(R.id.main_fragment_category_rv);
        statePageView = rootView.findViewById(R.id.state_page_view);
        if (isInitAppBar()){
            initAppBarHeight();
        }
        presenter = new CateGoryPresenter();
        addPresenter(presenter);
        // The detail fragment is attached to its container here. Its own onResume then queries
        // onGetCateGory.
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.main_framgent_detail_fragment,detailFragment).commit();
    }

    @Override
    public void initAppBarHeight() {
        super.initAppBarHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.getLayoutParams();
        // Pushes the header down by the status bar height when isInitAppBar is set.
        layoutParams.topMargin = LayoutUtils.statusBarHeight(getActivity().getApplicationContext());
        header.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusUtil.setStatusBarDarkMode(requireActivity(), true);
        // A load starts only when no state page is showing and the adapter has no data. A resume
        // after a successful load or an error leaves the screen as it is.
        if (statePageView.getState()== StatePageView.State.none&& adapter.getData()==null){
            statePageView.show(StatePageView.State.loading);
            presenter.getAllCateGory();
        }
    }

    @Override
    public void onReLoadData() {
        super.onReLoadData();
        if (statePageView!=null){
            statePageView.show(StatePageView.State.loading);
        }
        if (presenter != null) {
            presenter.getAllCateGory();
        }
    }

    @Override
    public void onReLoadDataFailed() {
        super.onReLoadDataFailed();
        if (statePageView==null) return;
        statePageView.show(StatePageView.State.empty);
        statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
        statePageView.getEmptyPage().text1.setText("\u6682\u65e0\u5206\u7c7b");
    }

    @Override
    public BJGFragment getCurrentFragment() {
        // Hands over to the detail fragment only when the adapter exists, has at least one row,
        // and the detail fragment is a BJGFragment; every other case uses the base behaviour.
        if (adapter==null){
            return super.getCurrentFragment();
        }
        if (adapter.getItemCount()<=0){
            return  super.getCurrentFragment();
        }
        if (detailFragment==null){
            return super.getCurrentFragment();
        }
        if (!(detailFragment instanceof BJGFragment)){
            return super.getCurrentFragment();
        }
        return (BJGFragment) detailFragment;
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter = new CateGoryAdapter(getContext(),mRv);
        adapter.setListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(adapter);
    }

    @Override
    public void onCateGoryClickPosition(int position) {
        // The row is highlighted first, so the selection and the detail pane stay in step.
        adapter.setSelect(position);
        updateFragment(position);
    }

    private void updateFragment(int position){
        if (detailFragment instanceof CateGoryDetailFragment){
            ((CateGoryDetailFragment) detailFragment).updatePosition(position);
        }
    }

    @Override
    public void onAllCateGorySuccess(List<CateGory> list) {
        statePageView.hide();
        if (list==null||list.isEmpty()){
            statePageView.show(StatePageView.State.empty);
            statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
            statePageView.getEmptyPage().text1.setText("\u6682\u65e0\u5206\u7c7b");
        }else{
            // Depth 2 removes top-level categories that have no subcategories, and second-level
            // ones that have none of their own; the third level is left as it is.
            clearSubEmptyList(list, 2);
            adapter.setData(list);
            // The detail fragment starts at -1 because it gets no arguments, so this first call to
            // index 0 always loads the first category's subcategories.
            updateFragment(0);
            if (cacheAvail()){
                // The stored value is the current time plus 432000. It is written only when
                // cacheAvail is true: nothing stored yet (0), or a stored value earlier than now
                // minus 432000. Storing at time t gives t+432000, and the value is rewritten only
                // once the time passes t+864000.
                SharedPreferenceUtil.getInstance(getActivity()).saveLong("_last_get_category", System.currentTimeMillis() + 432000L);
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        statePageView.show(StatePageView.State.neterr);
        // The retry button shows loading and requests the categories again.
        statePageView.getErrorPage().text2.setOnClickListener(v -> {
            statePageView.show(StatePageView.State.loading);
            presenter.getAllCateGory();
        });
    }

    /**
     * 获取当前select cate的子分类
     */
    @Override
    public List<CateGory> onGetCateGory(int position) {
        // Returns null when the data is not loaded yet, the index is past the end, or the entry is
        // null.
        if (adapter.getData()!=null) {
            if (adapter.getData().size() > position) {
                if (adapter.getData().get(position) != null) {
                    return adapter.getData().get(position).getSub();
                }
            }
        }
        return null;
    }


    private boolean cacheAvail(){
        long lastGetTime = SharedPreferenceUtil.getInstance(getActivity()).getLong("_last_get_category", 0l);
        return lastGetTime==0||lastGetTime<System.currentTimeMillis()-432000L;
    }


    /**
     * 删除空分类
     */
    private void clearSubEmptyList(List<CateGory> categories, int depth){
        // depth is the remaining depth to check. At 0, this level is left untouched.
        if (depth==0){
            return;
        }
        if (categories==null||categories.isEmpty()){
            return;
        }
        List<CateGory> remove = new ArrayList<>();
        // Removals are gathered first and applied after the loop, because removing during a
        // for-each over the same list would throw ConcurrentModificationException. A parent is
        // checked before its children are pruned, so one whose subcategories are all removed stays
        // in the list with an empty sub list. Example with depth 2: [A(sub empty), B(sub [C(sub
        // null), D(sub [E])])] becomes [B(sub [D])].
        for (CateGory sub : categories){
            List<CateGory> subs = sub.getSub();
            if (subs==null || subs.isEmpty()){
                remove.add(sub);
            }else{
                clearSubEmptyList(subs, depth-1);
            }
        }
        if (!remove.isEmpty()){
            categories.removeAll(remove);
        }
    }

}
