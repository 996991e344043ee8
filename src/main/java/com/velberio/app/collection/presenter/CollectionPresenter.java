/*
 * Presents one product's collection state by forwarding each action to a CollectionModel. The add,
 * check and cancel listeners pass success or error to the matching view method only while the view
 * is attached. The model keeps the collected flag and the entry id from its latest replies, and
 * isCollected and collectionId read them back without a network call.
 */
package com.velberio.app.collection.presenter;

import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.interfaces.ICollectionCancleDataListener;
import com.velberio.app.collection.interfaces.ICollectionDataListener;
import com.velberio.app.collection.interfaces.ICollectionStateDataListener;
import com.velberio.app.collection.model.CollectionModel;
import com.velberio.app.user.util.LoginUtil;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;

public class CollectionPresenter extends CommonBasePresenter<ICollectionContract.View>
implements ICollectionContract.Presenter {

    private ICollectionContract.Model model;

    public CollectionPresenter() {
        super();
        model = new CollectionModel();
    }

    @Override
    public void toCollection(final Product product) {
        model.toCollection(product, new ICollectionDataListener() {
            @Override
            public void onStart() {

            }

            // When the add reply carries no entry id, a state check for the product follows so
            // that the model can cache the id; this happens only while the view is attached.
            @Override
            public void onToCollectionSuccess(String collectionId) {
                if (isViewAttached()) {
                    getMvpView().onCollectionSuccess();
                    if (collectionId == null){
                        //再去检查一下
                        checkCollection(product.getId());
                    }
                }
            }

            @Override
            public void onDataError(int code, String msg) {
                if (isViewAttached()) {
                    getMvpView().onCollectionError(code,msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });
    }

    @Override
    public void checkCollection(String dpId) {
        model.getCollectionState(dpId, new ICollectionStateDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCollectionStateSuccess(boolean isCollected, String collectionId) {
                if (isViewAttached()) {
                    getMvpView().onCollectionState(isCollected,collectionId);
                }
            }

            @Override
            public void onDataError(int code, String msg) {
                if (isViewAttached()) {
                    getMvpView().onCollectionStateError(code,msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });
    }

    /**
     * id is the collection entry id, as returned by collectionId, not the product id.
     */
    @Override
    public void cancelCollection(String id) {
        model.cancleCollection(id, new ICollectionCancleDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCollectionCancle(boolean success) {
                if (isViewAttached()) {
                    getMvpView().onCollectionCancle(success);
                }
            }

            @Override
            public void onDataError(int code, String msg) {
                if (isViewAttached()) {
                    getMvpView().onCollectionCancleError(code,msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });

    }

    /**
     * Results are not forwarded to the view; a failure only runs the listener's default onFaile.
     */
    @Override
    public void modify(Product product, String cid) {
        model.requestModify(product, cid, new MVPResultListener<Product>() {
            @Override
            public void onSuccess(Product model) {
                if (isViewAttached()){
                }
            }

            @Override
            public void onFaile(Exception e) {
                MVPResultListener.super.onFaile(e);
            }
        });
    }

    /**
     * Checks the state only for a logged-in user and a non-null product; otherwise nothing is
     * requested.
     */
    public void checkStateIfNeed(Product product){
        if (LoginUtil.getInstance().isLogin()) {
            if (product != null) {
                checkCollection(product.getId());
            }
        }
    }

    /**
     * Reads the model's cached flag, which is false until an add or check reply sets it.
     */
    public boolean isCollected() {
        return model.isCollection();
    }

    public String collectionId(){
        return model.collectionId();
    }
}
