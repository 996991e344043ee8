/*
 * Adds category types to the base contract: a view receives the full category list or a failure, a
 * presenter starts the fetch, and the model reports through the shared single-result listener.
 */
package com.velberio.main.contract;

import com.velladex.base.model.CateGory;
import com.velladex.base.mvp.MVPView;
import com.velladex.base.provider.CateGoryProvider;

import java.util.List;

public interface ICateGoryContract  extends IBaseContract{

    /**
     * 分类列表回调 设置给外部使用，按分类标识 cgType 获取
     */
    interface OnGetCateGoryCallBack{
        /**
         * Lets outside code ask for the category list of one cgType.
         */
        List<CateGory> onGetCateGory(int cgType);
    }

    interface CateGoryView extends MVPView{
        void onAllCateGorySuccess(List<CateGory> cateGories);
        void onFailed(int code,String msg);
    }

    /**
     * 分类业务处理
     */
    interface CateGoryBasePresenter{

        void getAllCateGory();
    }

    /**
     * 分类数据获取
     */
    interface CateGoryBaseModel {
        /**
         * Delivers one CateGoryProvider.CateGoryData object, while the view receives a List of
         * CateGory, so the presenter converts between them.
         */
        void getAllCateGory(DataListener<CateGoryProvider.CateGoryData> cateGoryDataDataListener);
    }



}
