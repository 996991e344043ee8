/*
 * Shows search results as a vertical product list with a horizontal row of category filters above
 * it. The list and filters come from a ZDMProductViewModel scoped to this fragment, and a fallback
 * product set comes from a TBAndTMViewModel scoped to the activity. initData builds both adapters,
 * registers the observers and then starts the first refresh. Paging uses the base fragment's
 * load-more helper: onLoadMore marks it as loading, and the product observer clears that mark. The
 * productsLoaded and tbAndTmLoaded flags let whichever source arrives second decide whether an
 * empty list gets the fallback products.
 */
package com.telriro.search.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velladex.base.model.FilterItem;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.util.DensityUtil;
import com.telriro.search.R;
import com.telriro.search.adapter.CouponFilterAdapter;
import com.telriro.search.adapter.ProductAdapter2;
import com.telriro.search.base.BaseSearchFragment;
import com.telriro.search.data.ProductModel;
import com.telriro.search.widget.LinearSpacingItemDecoration;
import com.telriro.search.viewmodel.TBAndTMViewModel;
import com.telriro.search.viewmodel.ZDMProductViewModel;

import java.util.List;

public class ZDMProductFragment extends BaseSearchFragment implements CouponFilterAdapter.CouponFilterListener {
    @BindView(R.id.search_recycler_view)
    RecyclerView mRVProduct;
    @BindView(R.id.search_filter_recycler_view)
    RecyclerView mRVFilter;
    @BindView(R.id.search_return_top)
    ImageView mIVToTop;

    private ZDMProductViewModel productViewModel;
    private TBAndTMViewModel tbAndTmViewModel;
    private boolean productsLoaded;
    private boolean tbAndTmLoaded;
    private ProductAdapter2 productAdapter;
    private CouponFilterAdapter filterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_zdm_product_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        bindRecyclerView(mRVProduct);
        getLoadMoreHelper().setBackTopView(mIVToTop);
    }

    @Override
    protected void initData() {
        mRVProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        productAdapter = new ProductAdapter2(getActivity());
        productAdapter.setKeyword(getSearchKeyword());
        mRVProduct.setAdapter(productAdapter);

        mRVFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The gap between filter items is 12.5dp, converted to pixels for the current screen
        // density.
        mRVFilter.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.dp2px(getActivity(), 12.5f), 0, false));
        filterAdapter = new CouponFilterAdapter(getActivity());
        filterAdapter.setListener(this);
        mRVFilter.setAdapter(filterAdapter);

        // Scoped to this fragment, so each fragment instance has its own list and paging state.
        productViewModel = ViewModelProviders.of(this).get(ZDMProductViewModel.class);
        productViewModel.getProductList().observe(this, new Observer<List<ProductModel>>() {
            @Override
            public void onChanged(List<ProductModel> products) {
                // Set on the first delivery of any size; the TB/TM observer checks it.
                productsLoaded = true;
                productAdapter.setProducts(products);
                // The flag is read again on each delivery, so the adapter always gets the value
                // for the latest response.
                productAdapter.setHasMore(productViewModel.isMoreAvailable());
                // Clears the loading mark set in onLoadMore; no other place in this class clears
                // it.
                getLoadMoreHelper().setLoading(false);

                if (productAdapter.getProducts().size() == 0) {
                    // tbAndTmLoaded is only set inside the observer registered after
                    // tbAndTmViewModel is assigned, so the model is non-null here.
                    if (tbAndTmLoaded)
                        productAdapter.setTbAndTmProducts(tbAndTmViewModel.getProducts());
                }
            }
        });

        productViewModel.getCategoryList().observe(this, new Observer<List<FilterItem>>() {
            @Override
            public void onChanged(List<FilterItem> items) {
                // A null or empty category list hides the whole filter row with View.GONE.
                mRVFilter.setVisibility(items == null || items.size() == 0 ? View.GONE : View.VISIBLE);
                filterAdapter.setData(items);
            }
        });
        productViewModel.setKeyword(getSearchKeyword()).refresh();

        observeTbAndTmData();
    }

    private void observeTbAndTmData() {
        // Scoped to the activity, so this reads the instance the activity shares rather than one
        // owned by this fragment.
        tbAndTmViewModel = ViewModelProviders.of(getActivity()).get(TBAndTMViewModel.class);
        tbAndTmViewModel.getProductsLiveData().observe(this, new Observer<List<ProductDetail>>() {
            @Override
            public void onChanged(List<ProductDetail> products) {
                tbAndTmLoaded = true;
                // The TB/TM products are applied only if the product list has already arrived empty.
                // Otherwise the product observer applies them later if the list comes back empty.
                if (productsLoaded && productAdapter.getProducts().size() == 0)
                    productAdapter.setTbAndTmProducts(products);
            }
        });
    }

    @Override
    public int getPreloadCount() {
        return 3;
    }

    @Override
    public boolean hasMore() {
        return productViewModel.isMoreAvailable();
    }

    @Override
    public void onLoadMore() {
        // Loading is marked before the request starts; the product observer clears it when the
        // next list arrives.
        getLoadMoreHelper().setLoading(true);
        productViewModel.loadMore();
    }

    @Override
    public void onFilterItemClick(int index) {
        // index is a position in the currently published category list, the same list that filled
        // filterAdapter, so it must lie within that list's bounds.
        FilterItem filterItem = productViewModel.getCategoryList().getValue().get(index);
        mRVProduct.scrollToPosition(0); //回到顶部
        // setTab stores the chosen key, and refresh then requests the list again under that key.
        productViewModel.setTab(filterItem.key).refresh();
    }
}
