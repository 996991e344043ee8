/*
 * Listener reporting whether cancelling a collection succeeded, on top of IDataListener.
 */
package com.velberio.app.collection.interfaces;

public interface ICollectionCancleDataListener extends IDataListener {

    void onCollectionCancle(boolean isSuccess);

}
