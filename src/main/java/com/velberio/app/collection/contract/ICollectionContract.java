/*
 * Groups the presenter, model and view roles for collecting a product, cancelling by collectionId,
 * checking the state of a dp_id and modifying a collected product, plus a second trio for a
 * collection tip count. Each model method answers through a listener from the interfaces package.
 * The view gets matching success callbacks, and error callbacks that carry a code and message.
 */
package com.velberio.app.collection.contract;

import com.velberio.app.collection.interfaces.ICollectionCancleDataListener;
import com.velberio.app.collection.interfaces.ICollectionDataListener;
import com.velberio.app.collection.interfaces.ICollectionStateDataListener;
import com.velberio.app.collection.interfaces.ICollectionTipDataListener;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.mvp.MVPView;

public interface ICollectionContract {

    interface Presenter {

        void toCollection(Product product);

        void cancelCollection(String collectionId);

        void checkCollection(String dp_id);

        void modify(Product product, String collectionId);
    }

    interface Model {

        void toCollection(Product product, ICollectionDataListener listener);

        /**
         * The model cancels by the same collectionId that Presenter.cancelCollection receives.
         */
        void cancleCollection(String collectionId, ICollectionCancleDataListener listener);

        void getCollectionState(String dp_id, ICollectionStateDataListener listener);

        /**
         * Unlike the other model calls, the result comes back as a Product through the base
         * MVPResultListener.
         */
        void requestModify(Product product, String collectionId, MVPResultListener<Product> listener);

        String collectionId();

        boolean isCollection();
    }

    interface View extends MVPView {

        void onCollectionSuccess();

        void onCollectionCancle(boolean isSuccess);

        void onCollectionError(int code, String msg);

        void onCollectionCancleError(int code, String msg);

        void onCollectionState(boolean isCollection, String collectionId);

        void onCollectionStateError(int code, String msg);

    }

    interface TipPresenter {

        void getCollectionTip();

    }

    interface TipModel {

        /**
         * The model needs a checkTime that TipPresenter.getCollectionTip does not take, so the
         * presenter has to supply it itself.
         */
        void getCollectionTip(String checkTime, ICollectionTipDataListener listener);
    }

    interface TipView extends MVPView{

        void onCollectionTip(long count);
    }

}
