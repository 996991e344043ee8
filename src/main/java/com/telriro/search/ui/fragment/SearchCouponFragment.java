/*
 * Market search page variant whose product clicks, after the inherited handling, log a coupon
 * search event tagged with the market name, mark the item as clicked and open the product detail
 * route with the item, its URL, source 8, its position and the market name.
 */
package com.telriro.search.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.model.Product;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.CheckUtils;
import com.telriro.search.model.ProductItem;

import java.util.HashMap;

/**
 * 搜索比价：优惠券搜索
 * 注意：此类不再使用
 */
@Deprecated
public class SearchCouponFragment extends SearchMarketFragment {

    @Override
    public void onItemProductClick(Product item) {
        super.onItemProductClick(item);
        // The inherited click handling runs first, even when the item is null.
        if(item == null) {
            return;
        }
        if(CheckUtils.shouldSkip(item.getId())) {
            return;
        }
        // Only ProductItem instances get the event and the navigation; other Product types stop
        // after the inherited handling.
        if (item instanceof ProductItem) {
            HashMap<String, String> map = new HashMap<String, String>(2);
            // The event carries a single entry, the current market's name under the position key.
            map.put("position", market.name);

            BuriedPointProvider.onEvent(getContext(),
                                  BuriedPointProvider.Events.Search.Coupon, map);
            ((ProductItem) item).onClicked();
            // 打开商品详情页
            ARouter.getInstance().build("/bjg_detail/product/all").withParcelable("_product_item",
                                                                                  item).withString("_product_url", item.getUrl()).withInt("_product_from",
                                                                                                                                          8).withString("_posi", item.getPosi()).withString("_product_market_name", market.name).navigation();
        }
    }

    @Override
    protected void appendExtraItems() {

    }
}
