/*
 * Listener that receives the new collectionId after a product is collected.
 */
package com.velberio.app.collection.interfaces;

public interface ICollectionDataListener extends IDataListener{
    void onToCollectionSuccess(String collectionId);
}
