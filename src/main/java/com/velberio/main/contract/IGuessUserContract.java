/*
 * Defines a paged product list: the presenter exposes load and load-more calls, the model answers
 * through DatasListener with the page, and the view gets products or a failure for each page.
 */
package com.velberio.main.contract;

import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.MVPView;

import java.util.List;

/** 猜你喜欢  */
public interface IGuessUserContract extends IBaseContract {
    /** 处理业务数据获取  */
    interface Presenter {
        void loadData() ;
        void loadMoreData();
        boolean hasMore();
    }

    interface View extends MVPView {
        void onProductSuccess(List<QWProduct> qProducts, int page);
        void onProductFailed(int code,String msg,int page);
    }
    /** 商品列表提供者 */
    interface Model {
        /**
         * Same paging shape as BaseProductFragmentModel, but fixed to QWProduct and without a
         * model type.
         */
        void loadData(DatasListener<QWProduct> l);
        /** 下一页页数据 */
        void loadMoreData(DatasListener<QWProduct> l);
        boolean hasMore();
    }
}
