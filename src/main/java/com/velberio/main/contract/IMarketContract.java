/*
 * Defines a single market list fetch: the presenter asks the model, which reports through
 * IMarketDataListener; the view declares no methods of its own.
 */
package com.velberio.main.contract;

import com.velladex.base.model.Market;
import com.velladex.base.mvp.MVPView;

import java.util.List;

/** 商城  */
public interface IMarketContract {
    /** 处理业务数据获取  */
    interface Presenter {
        void getMarkets() ;
    }

    /** 商城列表提供者 */
    interface Model {
        void requestMarkes(IMarketDataListener l) ;
    }

    interface View extends MVPView {


    }

    /**
     * Alongside success and error, gives hooks for the start and end of a request.
     */
    interface IMarketDataListener {
        void onStarted();
        void onMarketsSuccess(List<Market> markets);
        void onDataError(int code, String msg);
        void onCompeleted();
    }
}
