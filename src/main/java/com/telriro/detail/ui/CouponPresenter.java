package com.telriro.detail.ui;

import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.provider.IProductService;
import com.wyjson.router.GoRouter;

/**
 * Asks the product service for the coupon of a product. A failed request reaches the page as an
 * error; its code is the server's when the service reports one.
 */
public class CouponPresenter extends CommonBasePresenter<DetailView> {

    public void loadCoupon(String id) {
        IProductService service = GoRouter.getInstance().getService(IProductService.class);
        if (service == null) {
            return;
        }
        service.getProductCoupon(new Product(id), null, null, null, null, new IProductService.OnCouponCallback() {
            @Override
            public void onProductCouponRebateGetDone(Product product, Exception exception) {
                if (exception != null && isViewAttached()) {
                    int code = exception instanceof ApiException ? ((ApiException) exception).getCode() : 0;
                    getMvpView().onError(code, exception.getMessage());
                }
            }
        });
    }
}
