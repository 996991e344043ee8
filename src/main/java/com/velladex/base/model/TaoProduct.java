package com.velladex.base.model;

import com.velladex.base.provider.IProductService;
import com.telriro.detail.interfaces.ITaoCouponDescDataListener;
import com.telriro.detail.interfaces.ITaoCouponShopDataListener;
import com.telriro.detail.model.TaoCouponModel;
import com.wyjson.router.GoRouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The Taobao coupon product of the old coupon page. Each request fills this product and, when it
 * succeeded, posts a Product.Message on EventBus naming what changed. Failed requests post nothing.
 */
public class TaoProduct extends TaoCouponProduct {

    public TaoProduct(String id) {
        super(id);
    }

    public void requestPriceHistory(String rid, String posi) {
        IProductService service = GoRouter.getInstance().getService(IProductService.class);
        if (service == null) {
            return;
        }
        service.getProductPriceHistory(this, false, rid, posi, new IProductService.OnPriceHistoryCallback() {
            @Override
            public void onProductPriceHistoryGetDone(Product product, Exception exception) {
                if (exception == null) {
                    post("msg_price_history_did_changed");
                }
            }
        });
    }

    public void requestPromoHistory(String url) {
        IProductService service = GoRouter.getInstance().getService(IProductService.class);
        if (service == null) {
            return;
        }
        service.getProductInTimePromo(this, url, new IProductService.OnInTimePromoCallback() {
            @Override
            public void onInTimePromoGetDone(Product product, Exception exception) {
                if (exception == null) {
                    post("msg_promo_history_did_changed");
                }
            }
        });
    }

    public void requestShop() {
        new TaoCouponModel().requestShop(this, postOnSuccess("msg_shop_data_did_changed"));
    }

    public void requestDesc() {
        new TaoCouponModel().requestDesc(this, postOnSuccess("msg_desc_data_did_changed"));
    }

    /**
     * A listener for the shop or the desc request that posts name when the request succeeded.
     */
    private ShopDescListener postOnSuccess(final String name) {
        return new ShopDescListener() {
            @Override
            public void onTaoCouponShopSuccess(TaoCouponProduct product) {
                post(name);
            }

            @Override
            public void onTaoCouponDescSuccess(TaoCouponProduct product) {
                post(name);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onDataError(int errorCode, String error) {

            }

            @Override
            public void onCompeleted() {

            }
        };
    }

    private interface ShopDescListener extends ITaoCouponShopDataListener, ITaoCouponDescDataListener {
    }

    /**
     * The price history period shown first, or null while there is none.
     */
    public PriceHistory getPricePeriod() {
        List<PriceHistory> histories = getPriceHistorys();
        int index = getIndexOfPriceHistoryShowDefault();
        if (histories == null || index < 0 || index >= histories.size()) {
            return null;
        }
        return histories.get(index);
    }

    public Double getLowestPrice() {
        PriceHistory period = getPricePeriod();
        return period == null ? null : period.minPrice;
    }

    public Double getHighestPrice() {
        PriceHistory period = getPricePeriod();
        return period == null ? null : period.maxPrice;
    }

    private void post(String name) {
        EventBus.getDefault().post(new Product.Message(this, name));
    }
}
