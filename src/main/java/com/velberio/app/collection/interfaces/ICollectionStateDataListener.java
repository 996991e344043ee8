/*
 * Listener that receives a product's collected state together with its collectionId.
 */
package com.velberio.app.collection.interfaces;

public interface ICollectionStateDataListener extends IDataListener {

    void onCollectionStateSuccess(boolean isCollection, String collectionId);

}
