/*
 * Drives a paged collection list: it asks CollectionListModel for pages of the default list, of
 * the list served by loadDefaultOutProducts and of the list served by loadDownProducts, and hands
 * each page or error to the view. The default list and the loadDefaultOutProducts list share one
 * cursor state. defaultPage and defaultPageWithOut count the pages received, and once defaultOut
 * is set, every later default load goes to loadDefaultOutProducts until refreshDefaultProducts
 * resets all three. Deletion, per-item coupon loading and reopening a follow are forwarded to the
 * model or to a lazily created CollectionModel, and their results reach the view only while it is
 * attached.
 */
package com.velberio.app.collection.presenter;

import android.text.TextUtils;

import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.collection.contract.ICollectionListContract;
import com.velberio.app.collection.interfaces.ICollectionDeleteDataListener;
import com.velberio.app.collection.interfaces.ICollectionItemCouponDataListener;
import com.velberio.app.collection.model.CollectionListModel;
import com.velberio.app.collection.model.CollectionModel;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionListPresenter extends CommonBasePresenter<ICollectionListContract.View>
       implements ICollectionListContract.Presenter {

    private ICollectionListContract.Model model;
    /**
     * Number of default-list pages received since the last refresh; the next request asks for
     * defaultPage + 1.
     */
    private int defaultPage;
    private int downPage;
    /**
     * Same counter for the pages from loadDefaultOutProducts.
     */
    private int defaultPageWithOut;
    /**
     * Page size; a default page shorter than this is taken as the end of the default list.
     */
    private int ps = 10;
    /**
     * Once true, default loads skip the default list and page through loadDefaultOutProducts; only
     * refreshDefaultProducts clears it.
     */
    private boolean defaultOut;
    /**
     * Created on the first reOpenFollow call and reused after that.
     */
    private CollectionModel mCollectionModel;

    public CollectionListPresenter() {
        super();
        model = new CollectionListModel();
    }

    @Override
    public void requestCount(){
        model.requestCount(new MVPResultListener<ICollectionListContract.CollectCount>() {
            @Override
            public void onSuccess(ICollectionListContract.CollectCount model) {

            }
        });
    }

    @Override
    public void deleteMultiCollection(String ids) {
        model.deleteMultiCollection(ids, new ICollectionDeleteDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDeleteSuccess() {
                if (isViewAttached()) {
                    getMvpView().onDeleteMultiCollection();
                }
            }

            @Override
            public void onDataError(int code, String msg) {
                if (isViewAttached()) {
                    getMvpView().onDeleteMultiCollectionError(code, msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });
    }

    /**
     * Coupons are fetched only for items with a non-zero hasPromo flag whose market id is 83 or
     * 123. Other items, and any load error, produce no view call.
     */
    @Override
    public void loadCoupomItem(final int position, final CollectionProduct product) {
        if (product.getHasPromo() != null && product.getHasPromo().intValue() != 0 && product.getMarket() != null && (product.getMarket().getId() == 83 || product.getMarket().getId() == 123)){
            model.loadCouponByDPID(product, position, new ICollectionItemCouponDataListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCouponData(int position, CollectionProduct product) {
                    if (isViewAttached()) {
                        getMvpView().onCouponItem(position,product);
                    }
                }

                @Override
                public void onDataError(int code, String msg) {

                }

                @Override
                public void onCompeleted() {

                }
            });
        }
    }

    @Override
    public void setProducts(List<CollectionProduct> products) {
        model.setProducts(products);
    }

    @Override
    public void setRestIds(String restIds) {
        model.setRestIds(restIds);
    }

    /**
     * Resets both counters and defaultOut so that the next request starts again at page 1 of the
     * default list.
     */
    @Override
    public void refreshDefaultProducts() {
        defaultPage = 0;
        defaultPageWithOut = 0;
        defaultOut = false;
        requestDefaultProducts();
    }

    @Override
    public void loadDefaultProducts() {
        requestDefaultProducts();
    }

    /**
     * The counters advance on every callback, including ones that carry an exception, so the next
     * load call does not ask for a failed page again.
     */
    private void requestDefaultProducts() {
        // After the switch, each load asks for the next loadDefaultOutProducts page. An exception
        // that ExceptionManager.isReLoginException accepts is not passed to the view.
        if (defaultOut){
            model.loadDefaultOutProducts(defaultPageWithOut + 1, ps,new MVPResultListener<ICollectionListContract.CollectsData>() {
                @Override
                public void onSuccess(ICollectionListContract.CollectsData model) {
                    defaultPageWithOut++;
                    if (model != null) {
                        if (model.getException() == null ) {
                            getMvpView().onCollectProductsWithOut(model.isFirstPage(), model.getProducts(),null);
                        }else{
                            if (!ExceptionManager.isReLoginException(model.getException())){
                                if (isViewAttached()) {
                                    getMvpView().onCollectProductsWithOut(model.isFirstPage(), null ,model.getException());
                                }
                            }
                        }
                    }
                }
            });
            return;
        }
        model.loadDefaultProducts(defaultPage + 1, ps, new MVPResultListener<ICollectionListContract.CollectsData>() {
                    @Override
                    public void onSuccess(ICollectionListContract.CollectsData model) {
                        defaultPage++;
                        if (model != null) {
                            // A network error, or an exception that isReLoginException accepts, is
                            // shown on the default list. Any other exception sets defaultOut and
                            // asks for the next loadDefaultOutProducts page right away.
                            if (model.getException() != null) {
                                if (model.isNetError()){
                                    if (isViewAttached()) {
                                        getMvpView().onCollectProducts(model.isFirstPage(), null,model.getException());
                                    }
                                }else{
                                    if (ExceptionManager.isReLoginException(model.getException())){
                                        if (isViewAttached()) {
                                            getMvpView().onCollectProducts(model.isFirstPage(), null ,model.getException());
                                        }
                                    }else {
                                        defaultOut = true;
                                        CollectionListPresenter.this.model.loadDefaultOutProducts(defaultPageWithOut + 1, ps, new MVPResultListener<ICollectionListContract.CollectsData>() {
                                            @Override
                                            public void onSuccess(final ICollectionListContract.CollectsData model) {
                                                defaultPageWithOut++;
                                                if (model != null) {
                                                    if (model.getException() == null) {
                                                        getMvpView().onCollectProductsWithOut(model.isFirstPage(), model.getProducts(), null);
                                                    }else{
                                                        if (isViewAttached()) {
                                                            getMvpView().onCollectProductsWithOut(model.isFirstPage(), null, model.getException());
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }else{
                                // With ps 10, a page of 7 items marks the end of the list: it sets
                                // defaultOut and requests the next loadDefaultOutProducts page,
                                // and the 7 items are still sent to the view below. A full page of
                                // 10 leaves defaultOut false.
                                if (model.getProducts().size() < ps){
                                    //本页已加载完
                                    defaultOut = true;
                                    CollectionListPresenter.this.model.loadDefaultOutProducts(defaultPageWithOut + 1, ps, new MVPResultListener<ICollectionListContract.CollectsData>() {
                                        @Override
                                        public void onSuccess(final ICollectionListContract.CollectsData model) {
                                            defaultPageWithOut++;
                                            if (model != null) {
                                                if (model.getException() == null ) {
                                                    getMvpView().onCollectProductsWithOut(model.isFirstPage(), model.getProducts(),null);
                                                }else{
                                                    if (isViewAttached()) {
                                                        getMvpView().onCollectProductsWithOut(model.isFirstPage(), null,model.getException());
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                                // The default page is passed on whether or not the switch above
                                // happened.
                                if (isViewAttached()) {
                                    getMvpView().onCollectProducts(model.isFirstPage(), model.getProducts(), null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Restarts the down list at page 1.
     */
    @Override
    public void refreshDownProducts() {
        downPage = 0;
        requestDownProducts();
    }

    @Override
    public void loadDownProducts() {
        requestDownProducts();
    }

    /**
     * Reopens the follow through CollectionModel.requestModify. Success reaches the view only when
     * cid is non-empty; failure reaches it whenever the view is attached, after the listener's
     * default onFaile has run.
     */
    @Override
    public void reOpenFollow(final Product product, final String cid){
        if (mCollectionModel == null){
            mCollectionModel = new CollectionModel();
        }
        mCollectionModel.requestModify(product, cid, new MVPResultListener<Product>() {
            @Override
            public void onSuccess(Product product) {
                if (!TextUtils.isEmpty(cid) && CollectionListPresenter.this.isViewAttached()){
                    CollectionListPresenter.this.getMvpView().onOpenFollowGetDone(product,null);
                }
            }


            @Override
            public void onFaile(Exception e) {
                MVPResultListener.super.onFaile(e);
                if (CollectionListPresenter.this.isViewAttached()){
                    CollectionListPresenter.this.getMvpView().onOpenFollowGetDone(product,e);
                }
            }
        });
    }

    /**
     * Pages like the default list but never switches lists: downPage advances on every callback,
     * and each page or error goes to onCollectProducts.
     */
    private void requestDownProducts() {
        model.loadDownProducts(downPage + 1,ps,new MVPResultListener<ICollectionListContract.CollectsData>() {
            @Override
            public void onSuccess(ICollectionListContract.CollectsData model) {
                downPage++;
                if (model != null) {
                    if (model.getException() == null) {
                        if (isViewAttached()) {
                            getMvpView().onCollectProducts(model.isFirstPage(), model.getProducts(), null);
                        }
                    }else{
                        if (isViewAttached()) {
                            getMvpView().onCollectProducts(model.isFirstPage(), null, model.getException());
                        }
                    }
                }
            }
        });
    }

    /**
     * Exposes the model's product list. The constructor sets a CollectionListModel, and any other
     * model type would yield a new empty list.
     */
    public List<CollectionProduct> getProducts(){
        if (this.model instanceof CollectionListModel){
           return ((CollectionListModel) this.model).getProducts();
        }
        return new ArrayList<>();
    }
}
