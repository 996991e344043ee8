/*
 * Holds the paging state shared by product-list models: loadData resets page to 0, loadMoreData
 * keeps it, and both call requestProduct, which subclasses override to fetch one page, store it in
 * products, set hasMore, advance page and notify the listener. The error consumer and setPosi are
 * helpers for those overrides.
 */
package com.velberio.main.model.sub;

import com.velberio.main.contract.IBaseContract;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.provider.BaseProvider;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BaseProductModel extends BaseProvider implements IBaseContract.BaseProductFragmentModel<QWProduct> {

    private static final String TAG = "BaseProductModel";
    public static final int TYPE = -1;
    /**
     * Pages loaded so far; subclasses request page + 1, so 0 means the next fetch is the first
     * page.
     */
    protected int page = 0;
    protected List<QWProduct> products;
    protected boolean hasMore = false;
    /**
     * Kept so a subclass can dispose the previous request before it starts another.
     */
    protected Disposable mDisposable;

    @Override
    public void loadData(final IBaseContract.DatasListener<QWProduct> listener) {
        // With page at 0, subclasses send pg=1 and replace products rather than append to them.
        page = 0;
        requestProduct(listener);
    }

    @Override
    public void loadMoreData(final IBaseContract.DatasListener<QWProduct> listener) {
        requestProduct(listener);
    }

    protected void requestProduct(final IBaseContract.DatasListener<QWProduct> listener) {

    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * On a failed first page, stale products are cleared. page is not advanced on failure, but the
     * listener gets the same 1-based number a success would report.
     */
    protected ConsumerError getErrConsumer(final IBaseContract.DatasListener<QWProduct> listener) {
        return new ConsumerError() {
            @Override
            public void accept(ApiException e) {
                if (page == 0 && products != null) {
                    products.clear();
                }
                listener.onDatasFailed(e.getCode(), e.getDisplayMsg(), page + 1);
            }
        };
    }

    @Override
    public String getNetPosi() {
        return "default";
    }

    @Override
    public int getModelType() {
        return TYPE;
    }

    /**
     * Sets posi only on products whose posi is null or empty, so values already present are kept.
     */
    protected void setPosi(List<QWProduct> products, String posi) {
        for (Product product : products) {
            if (product.getPosi() != null && !product.getPosi().isEmpty()){

            }else{
                product.setPosi(posi);
            }
        }
    }

}
