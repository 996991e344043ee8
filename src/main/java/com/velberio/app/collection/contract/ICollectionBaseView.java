/*
 * Callbacks a collection-list screen receives: pages of products with a first-page flag, results
 * of a multi-delete, and load errors as a code and message.
 */
package com.velberio.app.collection.contract;

import com.velberio.app.collection.bean.CollectionProduct;
import com.velladex.base.mvp.MVPView;

import java.util.List;

public interface ICollectionBaseView extends MVPView{

    @Deprecated
    void onCollectionProducts(boolean isFirstPage, List<CollectionProduct> products);

    void onCollectionError(int code, String msg);

    void onDeleteMultiCollection();

    void onDeleteMultiCollectionError(int code, String msg);

    /**
     * Products and an Exception arrive in one call, so a loaded page and a failed load share this
     * callback.
     */
    void onCollectProducts(boolean isFirstPage, List<CollectionProduct> products, Exception e);

    void onCollectProductsWithOut(boolean isFirstPage, List<CollectionProduct> products, Exception e);
}
