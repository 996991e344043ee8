/*
 * Listener that receives the collection tip count as a long.
 */
package com.velberio.app.collection.interfaces;

public interface ICollectionTipDataListener extends IDataListener {

    void onTipCount(long count);

}
