/*
 * Binds a mixed list of wrapped items in a BaseQuickAdapter, choosing what to draw from the
 * holder's view type: type 2 shows the header title, type 3 a ProductItem and type 1 a
 * HistoricalProduct, each read from the wrapper's data field. Both product branches fill the same
 * row views: image, title, site icon and name, current price with an optional coupon text and
 * drawable, a struck-through original price, sales count, dividers and a click handler that passes
 * the item to OnProductClickListener. When hasFooter is set, one extra position past the data
 * reports type 4, and getItemCount counts it.
 */
package com.telriro.search.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.HistoricalProduct;
import com.velladex.base.model.Product;
import com.velladex.base.model.Site;
import com.velladex.base.util.DisplayUtil;
import com.velladex.base.util.FastClickUtil;
import com.velladex.base.util.ImageLoader;
import com.velladex.base.util.PriceFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telriro.search.R;
import com.telriro.search.model.ProductItem;

@Deprecated
public class MulitySearchProductAdapter extends BaseQuickAdapter<MulitySearchProductAdapter.ProductItemWrapper, BaseViewHolder> {

    private boolean hasFooter;
    private String headerTitle;
    private OnProductClickListener listener;

    protected MulitySearchProductAdapter() {
        super(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of mData map to the footer type; e.g. with 5 data items and
        // hasFooter, getItemCount gives 6 and position 5 returns 4. convert has no case for 4, so
        // nothing is bound there.
        if (position >= mData.size() && hasFooter) {
            return 4;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductItemWrapper wrapper) {
        // The switch body is one scope, so case 1 reuses locals declared under case 3. Jumping to
        // case 1 skips their initializers, so case 1 must assign each one before reading it, and
        // removing a declaration from case 3 breaks case 1.
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.title, headerTitle);
                break;
            case 3:
                // Type 3 rows must hold a ProductItem; the final local lets the click handler
                // below capture it.
                final ProductItem productItem = (ProductItem) wrapper.data;
                ImageView goods_img = helper.getView(R.id.image);
                ImageLoader.getInstance().load(goods_img, productItem.getImageUrl());
                helper.setText(R.id.item_title, productItem.getTitle());
                Site site = productItem.getSite();
                ImageView marketIcon = helper.getView(R.id.market_icon);
                // A missing site hides the icon and clears the brand text, so a recycled row does
                // not keep another item's site.
                if (site != null) {
                    marketIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(marketIcon, site.getIconUrl()); // 平台图标
                    helper.setText(R.id.item_brand, site.getName());
                } else {
                    marketIcon.setVisibility(View.GONE);
                    helper.setText(R.id.item_brand, null);
                }

                TextView priceView = helper.getView(R.id.item_price);

                Drawable drawable = null;

                TextView couponDetailView = helper.getView(R.id.coupon_detail);
                Coupon coupon = productItem.getCoupon();
                // The boxed price is null-checked before it is unboxed for the comparison; a null
                // or non-positive original price clears the text.
                if (productItem.getOriginalPrice() != null && productItem.getOriginalPrice() > 0) {
                    TextView oldPrice = helper.getView(R.id.old_price);
                    helper.setText(R.id.old_price, PriceFormatter.format(productItem.getOriginalPrice().doubleValue(), "¥0.00"));
                    // Paint.setFlags replaces all paint flags with the strike-through flag alone,
                    // so antialiasing is turned back on right after.
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPrice.getPaint().setAntiAlias(true);//抗锯齿
                } else {
                    helper.setText(R.id.old_price, null);
                }
                // The coupon branch needs both a coupon and a positive price. For example, a
                // coupon with price 0 goes to the else branch, which hides the coupon text and
                // clears the price, so the coupon drawable stays null.
                if (coupon != null && productItem.getPrice() != null && productItem.getPrice() > 0) { //使用了优惠券
                    priceView.setText(PriceFormatter.formatPrice(productItem.getPrice().doubleValue(),
                        DisplayUtil.toPx(mContext, 11.0F), DisplayUtil.toPx(mContext, 18.0F)));

                    drawable = mContext.getResources().getDrawable(R.mipmap.search_historical_price_results_coupon_price);
                    couponDetailView.setVisibility(View.VISIBLE);
                    // The coupon amount is shown with the pattern 0.##元券, and the coupon view is
                    // made visible again, because a recycled row may have hidden it.
                    couponDetailView.setText(PriceFormatter.format(coupon.amount.doubleValue(), "0.##元券"));
                } else { // 未使用优惠券
                    couponDetailView.setText(null);
                    couponDetailView.setVisibility(View.GONE);

                    if (productItem.getPrice() != null && productItem.getPrice() > 0) {
                        priceView.setText(PriceFormatter.formatPrice(productItem.getPrice().doubleValue(),
                            DisplayUtil.toPx(mContext, 11.0F), DisplayUtil.toPx(mContext, 18.0F)));
                    } else {
                        priceView.setText(null);
                    }
                }

                //这里一定要设置吧，不然在复用的时候可能会有问题
                priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                TextView oldPriceView = helper.getView(R.id.old_price);
                if (productItem.getOriginalPrice() != null && productItem.getOriginalPrice() > 0) {
                    helper.setText(R.id.old_price, PriceFormatter.format(productItem.getOriginalPrice().doubleValue(), "¥0.00"));
                    oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPriceView.getPaint().setAntiAlias(true);//抗锯齿
                } else {
                    helper.setText(R.id.old_price, null);
                }

                // 销量
                if (productItem.getSales() != null) {
                    // ProductItem sales are narrowed with intValue before formatting, while the
                    // history branch uses longValue; a null count clears the text.
                    helper.setText(R.id.item_sale_count, PriceFormatter.formatCount(productItem.getSales().intValue()) + "销量");
                } else {
                    helper.setText(R.id.item_sale_count, null);
                }

                View bottomDivider = helper.getView(R.id.search_item_bottom_divider);
                // Shown unless the wrapper asks to hide it, and set on every bind so recycled rows
                // reset.
                bottomDivider.setVisibility(wrapper.hideBottomDivider ? View.GONE : View.VISIBLE);

                View rootView = helper.getView(R.id.root);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated clicks that FastClickUtil flags for this view id are dropped.
                        // The listener takes a Product, so the ProductItem is passed as one.
                        if (FastClickUtil.isFastClick(v.getId())) {
                            return;
                        }
                        if (listener != null) {
                            listener.onProductClick(productItem);
                        }
                    }
                });

                break;
            case 1:
                // Type 1 rows must hold a HistoricalProduct.
                final HistoricalProduct product = (HistoricalProduct) wrapper.data;

                bottomDivider = helper.getView(R.id.item_divider);
                // This divider is visible only for a selected wrapper, separate from the bottom
                // divider set further down.
                bottomDivider.setVisibility(wrapper.selected ? View.VISIBLE : View.GONE);

                goods_img = helper.getView(R.id.image);
                ImageLoader.getInstance().load(goods_img, product.getImageUrl());
                helper.setText(R.id.item_title, product.getTitle());
                site = product.getSite();

                marketIcon = helper.getView(R.id.market_icon);

                if (site != null) {//未返回平台时不显示
                    marketIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(marketIcon, site.getIconUrl());
                    helper.setText(R.id.item_brand, site.getName());
                } else {
                    marketIcon.setVisibility(View.GONE);
                    helper.setText(R.id.item_brand, null);
                }

                priceView = helper.getView(R.id.item_price);
                couponDetailView = helper.getView(R.id.coupon_detail);
                coupon = product.getCoupon();
                if (coupon != null && product.getPrice() != null && product.getPrice() > 0) { //使用了优惠券
                    priceView.setText(PriceFormatter.formatPrice(product.getPrice().doubleValue(),
                        DisplayUtil.toPx(mContext, 11.0F), DisplayUtil.toPx(mContext, 18.0F)));

                    drawable = mContext.getResources().getDrawable(R.mipmap.search_historical_price_results_coupon_price);
                    couponDetailView.setVisibility(View.VISIBLE);
                    couponDetailView.setText(PriceFormatter.format(coupon.amount.doubleValue(), "0.##元券"));
                } else { // 未使用优惠券
                    couponDetailView.setText(null);
                    couponDetailView.setVisibility(View.GONE);

                    if (product.getPrice() != null && product.getPrice() > 0) {
                        priceView.setText(PriceFormatter.formatPrice(product.getPrice().doubleValue(),
                            DisplayUtil.toPx(mContext, 11.0F), DisplayUtil.toPx(mContext, 18.0F)));
                    } else {
                        priceView.setText(null);
                    }
                    // Assigned here as well because case 3's null initializer does not run when
                    // control enters at case 1; without it, Java rejects the read below.
                    drawable = null;
                }

                //这里一定要设置吧，不然在复用的时候可能会有问题
                priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                oldPriceView = helper.getView(R.id.old_price);
                if (product.getOriginalPrice() != null && product.getOriginalPrice() > 0) {
                    helper.setText(R.id.old_price, PriceFormatter.format(product.getOriginalPrice().doubleValue(), "¥0.00"));
                    oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPriceView.getPaint().setAntiAlias(true);//抗锯齿
                } else {
                    helper.setText(R.id.old_price, null);
                }

                // 销量
                if (product.getSalesCount() != null) {
                    // A null sales count clears the text, so a recycled row shows no stale count.
                    helper.setText(R.id.item_sale_count, PriceFormatter.formatCount(product.getSalesCount().longValue()) + "销量");
                } else {
                    helper.setText(R.id.item_sale_count, null);
                }

                bottomDivider = helper.getView(R.id.search_item_bottom_divider);
                // Same rule as the type 3 row: the bottom divider is hidden only when
                // hideBottomDivider is true.
                bottomDivider.setVisibility(!wrapper.hideBottomDivider ? View.VISIBLE : View.GONE);

                rootView = helper.getView(R.id.root);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastClick(v.getId())) {
                            return;
                        }
                        if (listener != null) {
                            listener.onProductClick(product);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Adds the single footer slot to the base count when hasFooter is set, matching
     * getItemViewType.
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        return hasFooter ? count + 1 : count;
    }

    public interface OnProductClickListener {

        /**
         * 选择了某件商品
         * @param product 商品数据
         */
        void onProductClick(Product product);
    }

    /**
     * data must match the row's view type (ProductItem for 3, HistoricalProduct for 1). selected
     * drives item_divider only in history rows, and hideBottomDivider hides the bottom divider in
     * both product rows.
     */
    public static class ProductItemWrapper {

        public Object data;
        public boolean selected;   //适用于历史价格
        public boolean hideBottomDivider;
    }
}
