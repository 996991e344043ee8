/*
 * Extends the shared product adapter with its own row layout for product items; every other view
 * type is created by the parent. Binding runs the parent first, then fills a product row from the
 * parent's product list at the same position. Row taps go to the parent's product click listener.
 */
package com.velladex.coupon.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.adapter.GWDBindProductAdapter;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.util.DensityUtils;
import com.velladex.base.util.ImageLoader;
import com.velladex.base.util.PriceFormatter;
import com.velladex.coupon.R;
import com.velladex.coupon.widget.RoundImageView;

public class CouponProductAdapter extends GWDBindProductAdapter {

    public CouponProductAdapter(Context context, RecyclerView recycleView) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_PRODUCT rows get a ProductViewHolder. The holder check in onBindViewHolder
        // leaves all other rows to the parent's binding.
        if (viewType == TYPE_PRODUCT) {
            return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.coupon_item_product_layout, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder)holder).bindProduct(position);
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private RoundImageView productImage;
        private TextView titleView;
        private TextView marketView;
        private TextView oldPriceView;
        private TextView priceView;
        private TextView salesView;
        private TextView couponView;
        private View dividerView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            productImage = itemView.findViewById(R.id.image);
            titleView = this.itemView.findViewById(R.id.item_title);
            oldPriceView = this.itemView.findViewById(R.id.old_price);
            marketView = this.itemView.findViewById(R.id.old_title);
            priceView = this.itemView.findViewById(R.id.now_price);
            salesView = this.itemView.findViewById(R.id.item_sale_count);
            dividerView = this.itemView.findViewById(R.id.item_divider);
            couponView = this.itemView.findViewById(R.id.coupon_detail);
        }

        private void bindProduct(final int position) {
            // The position indexes getProducts() directly and the item is cast, so every product
            // row must hold a TaoCouponProduct.
            final TaoCouponProduct taoCouponProduct = (TaoCouponProduct)getProducts().get(position);
            ImageLoader.getInstance().load(productImage, taoCouponProduct.getImageUrl());
            titleView.setText(taoCouponProduct.getTitle());

            // The market name gets a trailing ": " before the old price. An empty name clears the
            // label so it does not keep text from a recycled row.
            if (!TextUtils.isEmpty(taoCouponProduct.getMarket().getName())) {
                marketView.setText(taoCouponProduct.getMarket().getName() + ": ");
            } else {
                marketView.setText(null);
            }
            oldPriceView.setText(taoCouponProduct.getOriginalPrice() == null ? "" : PriceFormatter.formatPrice(taoCouponProduct.getOriginalPrice().doubleValue()));
            // setFlags replaces all paint flags with strike-through alone, which clears
            // anti-aliasing, so the next line switches it back on.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceView.getPaint().setAntiAlias(true);
            if (taoCouponProduct.getPrice() != null) {
                // The price is formatted as a span, with the two dp sizes converted to pixels for
                // the formatter. A null price clears the text.
                priceView.setText(PriceFormatter.formatPriceSpan(taoCouponProduct.getPrice().doubleValue(), DensityUtils.dp2px(context, 11.0F), DensityUtils.dp2px(context, 18.0F)));
            } else {
                priceView.setText(null);
            }
            salesView.setText(PriceFormatter.formatCount(taoCouponProduct.getSalesCount().longValue()) + "销量");
            // The divider shows only on the first two rows (positions 0 and 1) and is hidden on
            // every other row, including recycled ones.
            dividerView.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);

            // The coupon label appears only when both the coupon and its price are present. Every
            // other case hides it, so a recycled row never shows a stale coupon.
            if (taoCouponProduct.getCoupon() != null) {
                if (taoCouponProduct.getCoupon().price != null) {
                    couponView.setVisibility(View.VISIBLE);
                    couponView.setText(PriceFormatter.formatNumber(taoCouponProduct.getCoupon().price.doubleValue(), "0.##") + "元券");
                } else {
                    couponView.setVisibility(View.GONE);
                }
            } else {
                couponView.setVisibility(View.GONE);
            }

            // The listener is set on each bind and captures this row's product, so a recycled view
            // reports the product it now shows. The null check makes taps do nothing until a
            // listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemProductClickListener != null) {
                        onItemProductClickListener.onItemProductClick(taoCouponProduct, State.PRODUCT_ITEM);
                    }
                }
            });
        }
    }
}
