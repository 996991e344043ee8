/*
 * Declares the shared callback and MVP shapes for paged product lists: a model loads data and
 * reports through DatasListener with the page number, a presenter drives the model, and the view
 * receives the results.
 */
package com.velberio.main.contract;

import com.velladex.base.mvp.MVPView;

import java.util.List;

public interface IBaseContract {

    /** Model 获取数据使用 */
    interface DataListener<T> {
        /**
         * Single-result callback; a failure delivers a code and a message instead of data.
         */
        void onDataFailed(int code, String message) ;
        void onDataSuccess(T data) ;
    }

    /**
     * List callbacks carry the page number with the success or the failure.
     */
    interface DatasListener<T> {
        void onDatasSuccess(List<T> datas,int page);
        void onDatasFailed(int code, String message,int page) ;

    }

    /** 基础产品列表 View*/
    interface BaseProductFragmentView<T> extends MVPView{
        void onDataSuccess(List<T> datas, int page);
        /**
         * Takes the message before the code, the reverse of onDatasFailed, so a presenter
         * forwarding a failure has to swap the two arguments.
         */
        void onDataFailed(String message, int code, int page);
    }

    /** 基础UI列表 业务 */
    interface BaseProductFragmentModel<T> {
        /** @return 分区类型 */
        int getModelType() ;
        void loadData(DatasListener<T> listener) ;

        /** 下一页页数据 */
        void loadMoreData(DatasListener<T> listener) ;
        boolean hasMore() ;
        String getNetPosi();
    }

    interface BaseProductFragmentPresenter {
        /** 加载数据 */
        void loadData() ;

        /** 下一页页数据 */
        void loadMore() ;

        boolean hasMore() ;

        int getModelType() ;

        String getNetPosi();
    }
}
