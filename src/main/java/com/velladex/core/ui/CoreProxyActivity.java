/*
 * Reads a Product, an action type, a product type and a source from the intent and hands a buy,
 * coupon or rebate action to BuyManager. productType 1 maps to SAME, 2 to SIMILAR and anything
 * else to SELF. fromType 5 gives the entry "auto", 1 gives "float" and other values give null; the
 * entry is only used when a coupon is requested. For BUY, when the product has a coupon and
 * productType is positive, the coupon is requested first and WeakProductCouponCallback makes the
 * coupon call when it returns.
 */
package com.velladex.core.ui;

import android.app.Activity;
import android.os.Bundle;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.Product;
import com.velladex.base.provider.IProductService;
import com.velladex.base.ui.NoClipBaseActivity;
import com.telriro.detail.interfaces.IProductDetailManager;
import com.telriro.detail.provider.BuyManager;

import java.lang.ref.WeakReference;

/**
 * 根据传入的类型代为执行购买、领券或返利跳转
 */
public class CoreProxyActivity extends NoClipBaseActivity {
    public static CoreProxyActivity instance;

    private Product product;
    private String link;
    private int type;
    private int fromType;
    private int productType;

    public static final String PRODUCT_ITEM = "_product_item";
    public static final String PRODUCT_LINK = "_product_link";
    public static final String PRODUCT_TYPE = "_product_type";
    public static final String TYPE = "_proxy_type";
    public static final String FROM_TYPE = "_from_type";
    public static final int BUY = 1;
    public static final int COUPON = 2;
    public static final int REBATE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;

        super.onCreate(savedInstanceState);

        product = getIntent().getParcelableExtra(PRODUCT_ITEM);
        // Defaults with no extras: type BUY, productType 0 (SELF), fromType 1 (entry "float").
        type = getIntent().getIntExtra(TYPE, BUY);
        link = getIntent().getStringExtra(PRODUCT_LINK);
        productType = getIntent().getIntExtra(PRODUCT_TYPE, 0);
        fromType = getIntent().getIntExtra(FROM_TYPE, 1);
        String entry = null;
        if(5 == fromType){
            entry = "auto";
        }else if(1 == fromType){
            entry = "float";
        }
        IProductDetailManager.ProductState state = IProductDetailManager.ProductState.SELF;

        switch (productType) {
            case 1:
                state = IProductDetailManager.ProductState.SAME;
                break;
            case 2:
                state = IProductDetailManager.ProductState.SIMILAR;
                break;
        }

        // With no product extra, no action is dispatched.
        if (product != null) {
            switch (type) {
                case COUPON:
                    BuyManager.getInstance().coupon(this, product, product.getP(), null, state,fromType);
                    return;
                case BUY:
                    // Example: a product with a coupon and productType 0 is bought directly with
                    // SELF; the same product with productType 2 first requests its coupon with
                    // SIMILAR.
                    if (product.getCoupon() == null
                            || productType <= 0) {
                        BuyManager.getInstance().buy(this, product, state, product.getP(),fromType,null);
                    } else {
                        product.requestCoupon(entry, new WeakProductCouponCallback(this, product, state,fromType));
                    }
                    // Runs on both BUY paths, including before the coupon callback fires.
                    finish();
                    break;
                case REBATE:
                    BuyManager.getInstance().rebate(this, product, state,fromType);
                    return;
            }
        }
    }

    /**
     * Holds the product weakly. If the product has been collected by the time the callback fires,
     * it does nothing.
     */
    private class WeakProductCouponCallback implements IProductService.OnCouponCallback {

        private Activity activity;
        private WeakReference<Product> weakProduct;
        private IProductDetailManager.ProductState state;
        private int from;

        public WeakProductCouponCallback(Activity activity, Product product, IProductDetailManager.ProductState state,int from) {
            weakProduct = new WeakReference<>(product);
            this.state = state;
            this.activity = activity;
            this.from = from;
        }

        @Override
        public void onProductCouponRebateGetDone(Product product, Exception exp) {
            if (weakProduct.get() == null) {
                return;
            }
            // On success, the returned coupon is copied onto the held product only if it has a
            // url. On error the existing coupon is kept. In both cases BuyManager.coupon is then
            // called.
            if (exp == null) {
                Coupon coupon = product.getCoupon();
                if (coupon != null && coupon.url != null) {
                    weakProduct.get().setCoupon(coupon);
                }
            }
            BuyManager.getInstance().coupon(activity, weakProduct.get(), weakProduct.get().getP(), null, state,from);
        }
    }
}
