/*
 * Forwards load, load-more and hasMore requests to a GuessUserModel created in the constructor,
 * and hands each load a new listener. That listener passes products with their page number, or the
 * failure code, message and page, to the view only while the view is attached, so replies that
 * arrive after detaching are dropped.
 */
package com.velberio.main.presenter;

import com.velberio.main.contract.IBaseContract;
import com.velberio.main.contract.IGuessUserContract;
import com.velberio.main.model.GuessUserModel;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.CommonBasePresenter;

import java.util.List;

public class GuessUserPresenter extends CommonBasePresenter<IGuessUserContract.View>
        implements IGuessUserContract.Presenter {

    private GuessUserModel model;

    public GuessUserPresenter() {
        model = new GuessUserModel();
    }

    @Override
    public void loadData() {
        model.loadData(new GuessProductListener());
    }

    @Override
    public void loadMoreData() {
        model.loadMoreData(new GuessProductListener());
    }

    @Override
    public boolean hasMore() {
        return model.hasMore();
    }

    private class GuessProductListener implements IBaseContract.DatasListener<QWProduct> {
        @Override
        public void onDatasSuccess(List<QWProduct> products, int page) {
            if (isViewAttached()) {
                getMvpView().onProductSuccess(products, page);
            }
        }

        @Override
        public void onDatasFailed(int code, String msg, int page) {
            if (isViewAttached()) {
                getMvpView().onProductFailed(code, msg, page);
            }
        }
    }
}
