/*
 * Groups the view, presenter and model interfaces for the MeiRi list: the presenter asks the
 * model, and the view receives either a list or an exception.
 */
package com.velberio.main.function.contract;

import com.velberio.main.function.bean.MeiRi;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.mvp.MVPView;

import java.util.List;

public interface FunctionContract {

    interface MeiRiView extends MVPView {

        void onMeiRiGetDone(List<MeiRi> meiRis, Exception e);
    }

    interface MeiRiPresenter {

        void requestMeiRi();
    }

    interface MeiRiModel {

        void requestMeiRi(MVPResultListener<List<MeiRi>> listener);

    }

}
