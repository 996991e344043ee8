/*
 * Shows one configurable product list, such as query history, and lets the user open a product's
 * detail page or delete history entries. It supplies the adapter and model type that
 * BaseProductFragment asks for, and it handles the adapter's click callbacks through
 * OnItemClickListener. Deleting a single entry changes both the stored history JSON and the
 * adapter's list. Clearing the whole list goes through ProductManager instead. Whenever the list
 * ends up empty, the same empty page is shown.
 */
package com.velberio.main.ui.fragments10;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velberio.main.adapter.BaseProductAdapter;
import com.velberio.main.common.data.BaseFragmentData;
import com.velberio.main.model.sub.LatestModel;
import com.velberio.main.model.sub.SearchHistoryModel;
import com.velberio.main.model.sub.SortModel;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.db.ProductManager;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.List;

public class BJGHomeSubFragment extends BaseProductFragment implements BaseProductAdapter.OnItemClickListener {

    private BaseProductAdapter mAdapter;

    /**
     * The base class calls this from getLayoutRes to build its presenter, so a missing data object
     * is filled with the type -1 defaults at this point; getAdapter and onResume read data without
     * checking for null.
     */
    @Override
    protected int getModelType() {
        if (data == null) {
            data = BaseFragmentData.getDataFromType(-1);
        }
        return data.modeType;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter settings come from data, which getModelType must have filled in first;
        // mAdapter is the same object the base class stores and casts to IBaseProdcutAdapter.
        mAdapter = new BaseProductAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setCanClearAll(data.canClearAll);
        mAdapter.setLimit(data.productLimit);
        mAdapter.setRank(data.isRank);
        return mAdapter;
    }

    @Override
    public void onItemProductClick(Product item) {
        // Only QWProduct items open a detail page, and only when AntiShake.check returns false for
        // the item's id.
        if (item != null && !AntiShake.check(item.getId()) && item instanceof QWProduct) {
            // A product without a position string gets the presenter's network position, so that
            // _posi is never taken from an unset value.
            if (item.getPosi() == null) {
                item.setPosi(mPresenter.getNetPosi());
            }
            GoRouter.getInstance().build("/bjg_detail/product/all")
                    .withParcelable("_product_item", item)
                    .withString("_product_url", item.getUrl())
                    .withString("_product_title", item != null ? item.getTitle() : "")
                    .withString("_product_iconurl", item != null ? item.getImageUrl() : "")
                    .withString("_posi", item.getPosi())
                    .withInt("_product_from", getProductFrom())
                    .withBoolean("_product_from_history", true)
                    .withBoolean("_is_search_history", data.needAddQueryHistory)
                    .go();
        }
    }


    /**
     * Asks for confirmation, then removes the clicked product from the stored history and from
     * mDatas.
     */
    @Override
    public void onSingleItemClearClick(List<Product> mDatas, int position) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.main_delete_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.main_home_h);
        }
        dialog.findViewById(R.id.tv_history_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_history_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored history is read fresh on every confirmation rather than cached, so
                // the rewrite starts from the current stored list.
                MMKV mmkv = MMKV.mmkvWithID("bijiagou-history");
                String historyJson = mmkv.decodeString("com.bijiagou.app.user:ProductManager:History");
                ArrayList<ProductBean> arrayList = new ArrayList<>();
                if (!TextUtils.isEmpty(historyJson)) {
                    arrayList = GsonManager.getGson().fromJson(historyJson, new TypeToken<ArrayList<ProductBean>>() {
                    }.getType());
                }
                // Gson can return null for a JSON literal null, so the list is forced back to
                // empty before the loop.
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                // Matches on dp_id against the clicked product's id and removes only the first
                // match before stopping. If nothing matches, neither list changes and nothing is
                // written.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getDp_id().equals(mDatas.get(position).getId())) {
                        arrayList.remove(i);
                        mDatas.remove(position);
                        mmkv.encode("com.bijiagou.app.user:ProductManager:History", GsonManager.getGson().toJson(arrayList));
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Removing the last entry falls through to onItemClearClick(0), which shows the
                // empty page without opening another dialog.
                if (mDatas.size() == 0) {
                    onItemClearClick(0);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The prompt text is set after show(), and it replaces whatever text the shared layout
        // holds for this view.
        AppCompatTextView textView = dialog.findViewById(R.id.tv_sureornot);
        textView.setText("确定删除该商品的查询记录吗？");
    }

    @Override
    public void onItemClearClick(int itemCount) {
        // A count of zero means there is nothing to confirm, so it goes straight to the empty
        // page.
        if (itemCount == 0) {
            showEmptyView("无内容", "暂无查询记录，快去查价格吧");
            return;
        }

        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.main_delete_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.main_home_h);
        }

        dialog.findViewById(R.id.tv_history_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_history_sure).setOnClickListener(view -> {
            mAdapter.clearProduct();
            showEmptyView("无内容", "暂无查询记录，快去查价格吧");
            ProductManager.getInstance().deleteAllClip();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onDataFailed(String msg, int errCode, int page) {
        if (iAdapter == null) {
            return;
        }
        // A refresh (page 1) failing with 1005 means no history: empty the list and show the
        // empty page. All other failures use the base handling.
        if (page == 1 && errCode == 1005) {
            // 清空列表，显示空页面
            if (mAdapter.getItemCount() > 0) {
                mAdapter.clearProduct();
            }
            // This branch does not call super, so it has to clear the loader's loading flag
            // itself.
            loader.isLoading(false);
            showEmptyView("无内容", "暂无查询记录，快去查价格吧");
        } else {
            super.onDataFailed(msg, errCode, page);
        }
    }

    /**
     * Maps the presenter's model type to the _product_from value sent with a detail request; for
     * example, SearchHistoryModel.TYPE gives 11, and any unlisted type gives 0.
     */
    public int getProductFrom() {
        switch (mPresenter.getModelType()) {
            case SortModel.TYPE:
                return 10;
            case SearchHistoryModel.TYPE:
                return 11;
            case LatestModel.TYPE:
                return 12;
            default:
                return 0;
        }
    }

}
