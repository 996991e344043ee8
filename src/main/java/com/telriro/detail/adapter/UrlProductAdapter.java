/*
 * Extends QWProductAdapter with two row kinds of its own, a product-info row and a price row, and
 * passes every other row to the superclass. getItemViewType maps the class of each data item to an
 * integer, onCreateViewHolder inflates a layout for that integer, and onBindViewHolder fills the
 * holder by testing the item's class again, so all three must agree on the mapping. Items are
 * found through getIndexPath and the sectioned dataSource of the superclass. The buy button in the
 * info row calls whatever OnBuyClickListener is set at click time.
 */
package com.telriro.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velladex.base.model.ChartData;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.MarketItem;
import com.velladex.base.model.PriceDetail;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.util.DensityUtil;
import com.velladex.base.util.ImageLoader;
import com.velladex.base.util.PriceFormatter;
import com.telriro.detail.DetailResources;
import com.telriro.detail.model.ProductPrice;

public class UrlProductAdapter extends QWProductAdapter {
    /**
     * Read when the buy button is clicked, not when the row is bound, so it may be set or replaced
     * after rows exist; while it is null a click does nothing.
     */
    private OnBuyClickListener buyClickListener;

    public UrlProductAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 3 get this class's own holders and types 4 to 9 get other holder classes
        // with this adapter's layouts; 1, 2 and the -1 that getItemViewType returns for unknown
        // items fall through to super.onCreateViewHolder.
        if (viewType == 0) { //商品信息View
            return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_url_product_info, parent, false));
        } else if (viewType == 3) { //价格信息View
            return new PricesViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_urlproduct_priceinfo, parent, false));
        }
        else if (viewType == 4) { //推荐View
            return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_recommend, parent, false));
        }
        else if(viewType == 6){ //历史趋势View
            return new PriceHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_product_price_history, parent, false));
        }
        else if(viewType == 5){  //优惠券View
            return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_url_product_coupon, parent, false));
        }
        else if(viewType == 7)  {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_header, parent, false));
        }
        else if(viewType == 8){
            return new PromoHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_promohistory, parent, false));
        }
        else if(viewType == 9){
            return new PromoHistoryFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_promohistory_footer, parent, false));
        }
        return super.onCreateViewHolder(parent,viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getIndexPath turns the flat adapter position into a section and a row of dataSource;
        // getItemViewType does the same lookup, so both see the same item.
        IndexPath pos = getIndexPath(position);
        Object item = dataSource.get(pos.section).get(pos.row);
        if (item instanceof ProductAdapter.Info) { //商品信息绑定
            // The cast holds because getItemViewType returned 0 for an Info item and
            // onCreateViewHolder built an InfoViewHolder for 0.
            InfoViewHolder holder = (InfoViewHolder) viewHolder;
            ProductDetail product = ((ProductAdapter.Info) item).data;
            ImageLoader.get().load(holder.imageView, product.getImageUrl());
            holder.titleText.setText(product.getTitle());

            // The struck-through original price is shown only when it is positive, and may be
            // hidden again below: an original price of 99 with trend NOCHANGE and no coupon ends
            // with the text cleared and the view gone, while the same price with a coupon stays
            // visible.
            Double orgPrice = product.getOriginalPrice();
            if (orgPrice != null && orgPrice > 0) {
                String formatPrice = PriceFormatter.format(orgPrice.doubleValue(), "0.00");
                String formatText = "\u00A5" + formatPrice;
                holder.orgPrice.setText(formatText);
                // setFlags replaces every paint flag with the strike-through flag, which also
                // clears anti-aliasing, so the next line turns it back on.
                holder.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.orgPrice.getPaint().setAntiAlias(true);
                holder.orgPrice.setVisibility(View.VISIBLE);

                PriceTrend priceTrend = product.getPriceTrend();
                // When the product has price details and its index is below the list size, the
                // trend of the selected detail replaces the product-level trend; otherwise the
                // product-level trend is used.
                if (product.getPriceDetails() != null && !product.getPriceDetails().isEmpty() && product.getPriceDetailIndex() < product.getPriceDetails().size()) {
                    PriceDetail detail = product.getPriceDetails().get(product.getPriceDetailIndex());
                    priceTrend = detail.trend;
                }

                if (priceTrend != null) {
                    // Only NOCHANGE has an effect here; every other trend leaves the original
                    // price as set above.
                    switch (priceTrend) {
                        case NOCHANGE:
                            if (product.getCoupon() == null) {
                                holder.orgPrice.setText(null);
                                holder.orgPrice.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                holder.orgPrice.setText(null);
                holder.orgPrice.setVisibility(View.GONE);
            }

            Double price = product.getPrice();
            if (price != null && price > 0) {
                // Two sizes converted from 12 and 20 dp for the current screen density are passed
                // with the price, whereas the price row formats with a yen-sign prefix and the
                // 0.00 pattern.
                holder.priceText.setText(PriceFormatter.format(price.doubleValue(), DensityUtil.dpToPx(context, 12), DensityUtil.dpToPx(context, 20)));
            } else {
                holder.priceText.setText(null);
                holder.couponIcon.setVisibility(View.GONE);
            }

            // This check runs after the price branch, so the coupon's presence alone decides the
            // icon's final visibility.
            if (product.getCoupon() != null) {
                holder.couponIcon.setVisibility(View.VISIBLE);
            } else {
                holder.couponIcon.setVisibility(View.GONE);
            }

            Double memberPrice = product.getMemberPrice();
            if (memberPrice != null && memberPrice > 0) {
                holder.memberPriceText.setText(PriceFormatter.format(memberPrice.doubleValue(), DensityUtil.dpToPx(context, 11), DensityUtil.dpToPx(context, 16)));
                holder.plusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.memberPriceText.setText(null);
                holder.plusIcon.setVisibility(View.GONE);
            }

            // Each bind sets a new listener in place of the old one, so a recycled holder never
            // keeps the listener of an earlier item.
            holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buyClickListener != null) {
                        buyClickListener.onBuyClick();
                    }
                }
            });
        } else if (item instanceof ProductWrapper) { //价格信息绑定
            // The wrapped product is declared as ProductDetail but cast to ProductPrice, so any
            // ProductWrapper placed in dataSource must hold a ProductPrice or binding throws
            // ClassCastException.
            PricesViewHolder holder = (PricesViewHolder) viewHolder;
            ProductPrice product = (ProductPrice) ((ProductWrapper) item).product;

            Double price = product.getPrice();
            if (price != null && price > 0) {
                String formatPrice = PriceFormatter.format(price.doubleValue(), "0.00");
                String formatText = "\u00A5" + formatPrice;
                holder.priceText.setText(formatText);
            } else {
                holder.priceText.setText(null);
                holder.couponIcon.setVisibility(View.GONE);
            }

            Coupon coupon = product.getCoupon();
            // Unlike the info row, this row shows the coupon icon only when the coupon also has a
            // url.
            if (coupon != null && coupon.url != null) {
                holder.couponIcon.setVisibility(View.VISIBLE);
            } else {
                holder.couponIcon.setVisibility(View.GONE);
            }

            Double memberPrice = product.getMemberPrice();
            if (memberPrice != null && memberPrice > 0) {
                String formatPrice = PriceFormatter.format(memberPrice.doubleValue(), "0.00");
                String formatText = "\u00A5" + formatPrice;
                holder.memberPriceText.setText(formatText);
                holder.plusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.memberPriceText.setText(null);
                holder.plusIcon.setVisibility(View.GONE);
            }

        } else {
            // Every item that is neither an Info nor a ProductWrapper is bound here, including
            // rows whose holders this class inflated for types 4 to 9, so the superclass binding
            // must accept those holders.
            super.onBindViewHolder(viewHolder, position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        IndexPath pos = getIndexPath(position);
        Object item = dataSource.get(pos.section).get(pos.row);
        // The checks run in this order and the first match wins; an item of none of these classes
        // gets -1, which onCreateViewHolder passes to the superclass.
        if (item instanceof MarketItem) {
            return 2;
        } else if (item instanceof ProductAdapter.Info) {
            return 0;
        } else if (item instanceof ProductWrapper) {
            return 3;
        } else if(item instanceof ProductAdapter.Recommend){
            return 4;
        } else if(item instanceof Coupon){
            return 5;
        } else if(item instanceof ProductAdapter.PriceHistorys){
            return 6;
        }
        else if(item instanceof ProductAdapter.Header){
            return 7;
        }
        else if(item instanceof ChartData){
            return 8;
        }
        else if(item instanceof ProductAdapter.PromoHistoryFooter){
            return 9;
        }
        else if (item instanceof HeaderItem) {
            return 1;
        }
        return -1;
    }

    public void setBuyClickListener(OnBuyClickListener listener) {
        this.buyClickListener = listener;
    }

    public interface OnBuyClickListener {
        void onBuyClick();
    }

    //商品信息UI绑定
    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is package-private so the binding class in this package can assign it;
         * ButterKnife.bind in the constructor fills all eight from the inflated row.
         */
        @BindView(DetailResources.IdRes.detail_title)
        TextView titleText;

        @BindView(DetailResources.IdRes.detail_price)
        TextView priceText;

        @BindView(DetailResources.IdRes.detail_image)
        ImageView imageView;

        @BindView(DetailResources.IdRes.detail_coupon_icon)
        ImageView couponIcon;

        @BindView(DetailResources.IdRes.detail_member_price_text)
        TextView memberPriceText;

        @BindView(DetailResources.IdRes.detail_plus_icon)
        ImageView plusIcon;

        @BindView(DetailResources.IdRes.detail_org_price_text)
        TextView orgPrice;

        @BindView(DetailResources.IdRes.detail_buy)
        TextView tvBuy;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //价格信息UI绑定
    public static class PricesViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the subset of info-row views that the price row uses, under the same ids, each
         * looked up in the price row's own layout.
         */
        @BindView(DetailResources.IdRes.detail_price)
        TextView priceText;

        @BindView(DetailResources.IdRes.detail_coupon_icon)
        ImageView couponIcon;

        @BindView(DetailResources.IdRes.detail_member_price_text)
        TextView memberPriceText;

        @BindView(DetailResources.IdRes.detail_plus_icon)
        ImageView plusIcon;

        public PricesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Marks a data item as a price row: getItemViewType maps it to type 3 and onBindViewHolder
     * reads product as a ProductPrice.
     */
    public static class ProductWrapper {
        public ProductDetail product;
    }


}
