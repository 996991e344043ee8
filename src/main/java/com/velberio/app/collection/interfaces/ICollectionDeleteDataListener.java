/*
 * Listener CollectionListModel calls when a multi-delete request returns code 1.
 */
package com.velberio.app.collection.interfaces;

public interface ICollectionDeleteDataListener extends IDataListener {
    void onDeleteSuccess();
}
