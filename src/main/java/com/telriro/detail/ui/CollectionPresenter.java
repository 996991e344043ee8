package com.telriro.detail.ui;

import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.interfaces.ICollectionCancleDataListener;
import com.velberio.app.collection.interfaces.ICollectionDataListener;
import com.velberio.app.collection.interfaces.ICollectionStateDataListener;
import com.velberio.app.collection.model.CollectionModel;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.mvp.CommonBasePresenter;

/**
 * Collects and uncollects the coupon product through the favorites model and reports to the page.
 * The collected flag and the collection id are the model's cached state from the last reply.
 */
public class CollectionPresenter extends CommonBasePresenter<DetailView> {

    private final ICollectionContract.Model model;

    public CollectionPresenter() {
        model = new CollectionModel();
    }

    public void queryCollectStatus(String id) {
        model.getCollectionState(id, new ICollectionStateDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCollectionStateSuccess(boolean isCollection, String collectionId) {
                if (isViewAttached()) {
                    getMvpView().onCollectStatus(isCollection, collectionId);
                }
            }

            @Override
            public void onDataError(int code, String msg) {
                if (isViewAttached()) {
                    getMvpView().onError(code, msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });
    }

    public boolean isCollected() {
        return model.isCollection();
    }

    public void collect(final TaoCouponProduct product) {
        model.toCollection(product, new ICollectionDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onToCollectionSuccess(String collectionId) {
                if (isViewAttached()) {
                    getMvpView().onCollectSuccess();
                    // Without an id the state is queried again, so the id needed to uncollect is
                    // cached.
                    if (collectionId == null) {
                        queryCollectStatus(product.getId());
                    }
                }
            }

            @Override
            public void onDataError(int code, String msg) {
                if (isViewAttached()) {
                    getMvpView().onCollectFailed(code, msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });
    }

    public String getCollection() {
        return model.collectionId();
    }

    public void cancelCollect(String collection) {
        model.cancleCollection(collection, new ICollectionCancleDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCollectionCancle(boolean isSuccess) {
                if (isViewAttached()) {
                    getMvpView().onUncollectSuccess(isSuccess);
                }
            }

            @Override
            public void onDataError(int code, String msg) {
                if (isViewAttached()) {
                    getMvpView().onUncollectFailed(code, msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });
    }
}
