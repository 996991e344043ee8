/*
 * Displays the product list of the activity-scoped QWProductViewModel with load-more paging and a
 * back-to-top button. It falls back to TBAndTMViewModel products as recommendations when that list
 * is empty. Two flags record which list has arrived, so the recommendations are applied by
 * whichever observer runs second. Both observers are registered in initData and are tied to the
 * fragment's lifecycle.
 */
package com.telriro.search.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.velladex.base.model.ProductDetail;
import com.telriro.search.SearchResources;
import com.telriro.search.adapter.QWProductAdapter;
import com.telriro.search.base.BaseSearchFragment;
import com.telriro.search.model.Product;
import com.telriro.search.viewmodel.QWProductViewModel;
import com.telriro.search.viewmodel.TBAndTMViewModel;

import java.util.List;

public class QWProductFragment extends BaseSearchFragment {

    @BindView(SearchResources.SearchViewIds.search_recycler_view)
    RecyclerView mRVProduct;
    @BindView(SearchResources.SearchViewIds.search_return_top)
    ImageView mIVToTop;

    private QWProductViewModel qwViewModel;
    private QWProductAdapter productAdapter;


    /**
     * Set on the first product emission and on the first TB emission respectively, and never
     * reset.
     */
    private boolean hasProductData;
    private boolean hasTbData;

    private TBAndTMViewModel tbAndTmViewModel;

    @Override
    protected int getLayoutId() {
        return SearchResources.SearchLayoutIds.search_fragment_qw_product_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindRecyclerView(mRVProduct);
        getLoadMoreHelper().setBackTopView(mIVToTop);
    }

    @Override
    protected void initData() {
        productAdapter = new QWProductAdapter(getActivity());
        mRVProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        productAdapter.setLoadMoreListener(getLoadMoreListener());
        mRVProduct.setAdapter(productAdapter);


        qwViewModel = ViewModelProviders.of(getActivity()).get(QWProductViewModel.class);
        // Each emission replaces the adapter data with the whole list, updates hasMore and clears
        // the load-more flag. An empty list shows the TB products only if they have already
        // arrived.
        qwViewModel.getProducts().observe(this, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> productList) {
                hasProductData = true;
                productAdapter.setData(productList);
                productAdapter.setHasMore(qwViewModel.isMoreAvailable());
                getLoadMoreHelper().setLoading(false);
                if (productAdapter.getData().size() == 0 && hasTbData) {
                    productAdapter.setRecommendData(tbAndTmViewModel.getProducts());
                }
            }
        });


        observeTbData();
    }

    private void observeTbData() {
        tbAndTmViewModel = ViewModelProviders.of(getActivity()).get(TBAndTMViewModel.class);
        tbAndTmViewModel.getProductsLiveData().observe(this, new Observer<List<ProductDetail>>() {
            @Override
            public void onChanged(List<ProductDetail> productDetails) {
                hasTbData = true;
                // An empty product list that arrived first gets the TB products here as soon as
                // they come.
                if (hasProductData && productAdapter.getData().size() == 0) {
                    productAdapter.setRecommendData(productDetails);
                }
            }
        });
    }


    @Override
    public boolean hasMore() {
        return qwViewModel.isMoreAvailable();
    }


    @Override
    public void onLoadMore() {
        // Cleared again by the product observer when the next page arrives.
        getLoadMoreHelper().setLoading(true);
        qwViewModel.loadMore();
    }

    @Override
    public int getPreloadCount() {
        return 3;
    }
}
