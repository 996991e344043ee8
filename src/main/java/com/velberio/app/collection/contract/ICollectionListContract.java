/*
 * Defines the roles for the collection list, which pages products in the DEFAULT and DOWN groups,
 * loads a coupon per row, deletes several collections and fetches per-group counts. The model
 * returns pages as CollectsData and counts as CollectCount through MVPResultListener. Delete and
 * coupon results use their own listeners. The view adds coupon and reopen callbacks to
 * ICollectionBaseView.
 */
package com.velberio.app.collection.contract;

import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.collection.interfaces.ICollectionDeleteDataListener;
import com.velberio.app.collection.interfaces.ICollectionItemCouponDataListener;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.MVPResultListener;

import java.util.List;

public interface ICollectionListContract {

    interface Presenter {

        void deleteMultiCollection(String collectionIds);

        void loadCoupomItem(int position, CollectionProduct product);

        void loadDefaultProducts();

        void loadDownProducts();

        void reOpenFollow(Product product, String collectionId);

        void setProducts(List<CollectionProduct> products);

        void setRestIds(String restIds);

        void requestCount();

        void refreshDefaultProducts();

        void refreshDownProducts();
    }

    interface Model {

        /**
         * CollectionListModel passes these as the group argument of requestCollectList, so
         * changing either value changes what each list request asks for.
         */
        String DEFAULT = "defalut";
        String DOWN = "down";

        void deleteMultiCollection(String collectionIds, ICollectionDeleteDataListener listener);

        void loadCouponByDPID(CollectionProduct product, int position, ICollectionItemCouponDataListener listener);

        void loadDefaultProducts(int page, int pageSize, MVPResultListener<CollectsData> listener);

        void loadDefaultOutProducts(int page, int pageSize, MVPResultListener<CollectsData> listener);

        void loadDownProducts(int page, int pageSize, MVPResultListener<CollectsData> listener);

        void requestCount(MVPResultListener<CollectCount> listener);

        void setRestIds(String restIds);

        void setProducts(List<CollectionProduct> products);
    }

    interface View extends ICollectionBaseView {

        void onCouponItem(int position, CollectionProduct product);

        void onOpenFollowGetDone(Product product, Exception e);
    }


    /**
     * Item counts for the two list groups. CollectionListModel fills both with 0 when the count
     * request fails.
     */
    class CollectCount{

        private int defaultCount;

        private int downCount;

        public void setDefaultCount(int defaultCount) {
            this.defaultCount = defaultCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public int getDefaultCount() {
            return defaultCount;
        }

        public int getDownCount() {
            return downCount;
        }
    }

    /**
     * One page of list results. Either it holds products and a null exception, or null products
     * and the exception that ended the load.
     */
    class CollectsData{

        private int page;

        private List<CollectionProduct> products;
        private Exception e;

        public Exception getException() {
            return e;
        }

        public CollectsData(int page, List<CollectionProduct> products, Exception e) {
            this.page = page;
            this.products = products;
            this.e = e;
        }

        /**
         * Any page at or below 1 counts as first, so both 0 and 1 start a fresh list; page 2
         * returns false.
         */
        public boolean isFirstPage(){
            return page <= 1;
        }

        /**
         * Delegates to ExceptionManager, so the view can tell a network failure apart from other
         * errors carried in e.
         */
        public boolean isNetError(){
            return ExceptionManager.isNetError(e);
        }

        public List<CollectionProduct> getProducts() {
            return products;
        }
    }

}
