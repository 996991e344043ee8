/*
 * Lists the subcategories of one top-level category chosen by index, reading them from the parent
 * fragment through ICateGoryContract.OnGetCateGoryCallBack instead of keeping its own copy. The
 * index is read from the arguments when the layout is requested and can later be replaced through
 * updatePosition. The list is fetched again on every resume. Tapping a subcategory opens search
 * results and logs a click event.
 */
package com.velberio.main.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velberio.main.adapter.CateGoryDetailAdapter;
import com.velberio.main.contract.ICateGoryContract;
import com.velladex.base.model.CateGory;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.base.util.BuriedPointProvider;
import com.wyjson.router.GoRouter;

import java.util.HashMap;
import java.util.List;

public class CateGoryDetailFragment extends CommonBaseFragment implements CateGoryDetailAdapter.OnCateGoryDetailClickListener{

    public static final String EXT_SUB_POSITION = "ext_sub_position";

    private static final String TAG = "CateGoryDetailFragment";

    RecyclerView mRv;
    private CateGoryDetailAdapter mAdapter;
    private int position;

    @Override
    protected int getLayoutRes() {
        // When the arguments or the key are missing, position stays -1, meaning no category is
        // chosen, and getSubCateGory then returns null.
        if (getArguments() != null){
            position = getArguments().getInt(EXT_SUB_POSITION,-1);
        } else {
            position = -1;
        }
        return R.layout.main_fragment_category_detail_layout;
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        mRv = rootView.findViewById(R.id.main_fragment_category_detail_rv);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter = new CateGoryDetailAdapter(getContext());
        mAdapter.setListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried again on each resume, so the list follows the parent's current data.
        mAdapter.setData(getSubCateGory());
    }

    private List<CateGory> getSubCateGory(){
        if (position == -1){
            return null;
        }else{
            Fragment parentFragment = getParentFragment();
            // Data is available only when this fragment is nested in a parent that implements the
            // callback; otherwise the result is null.
            if (parentFragment instanceof ICateGoryContract.OnGetCateGoryCallBack){
                ICateGoryContract.OnGetCateGoryCallBack callBack = (ICateGoryContract.OnGetCateGoryCallBack) parentFragment;
                return callBack.onGetCateGory(position);
            }else{
                return null;
            }
        }
    }

    @Override
    public void onSubCateGory(CateGory cateGory) {
        GoRouter.getInstance().build("/bjg_search/search/result").
                withBoolean("_from_category",true).
                withString("_search_title",cateGory.getSearchKey()).
                withParcelable("_category_item", cateGory).go();
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "分类");
        // Logs the subcategory click with the position parameter built above.
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.CateGoryModel.CATE_SUB_CLICK, map);
    }

    public void updatePosition(int position) {
        // Passing the same index skips the reload and keeps the scroll position. A new index
        // replaces the list and scrolls to the top: moving from 0 to 3 shows category 3's
        // subcategories from their first row.
        if (this.position == position){
            return;
        }
        this.position = position;
        mAdapter.setData(getSubCateGory());
        mRv.scrollToPosition(0);
    }

}
