/*
 * Lists product search results, each row showing shop name, image, title, a main price picked from
 * several price fields, a sales or comment count and a flow of promotion tags. When canLoadMore is
 * on, one extra footer row holding an animating LoadMoreFooterView follows the products.
 * setProducts replaces the list and redraws everything, while addProduts appends and notifies only
 * the inserted range. Taps on a product row go to the registered OnItemClickListener with the
 * product bound to that row.
 */
package com.telriro.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.Product;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.QWProduct;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.LoadMoreFooterView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.velladex.base.widget.flow.FlowLayoutAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.search.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MarketProductAdapter extends RecyclerView.Adapter {

    /**
     * View types: LOADING_MORE marks the footer row and PRODUCT marks every product row.
     */
    public static final int LOADING_MORE = 1;
    private static final int PRODUCT = 0;
    private static final String TAG = "MarketProductAdapter";
    private boolean canLoadMore;
    private List<Product> mDatas;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private Extra extra = Extra.ALL;

    public MarketProductAdapter(Context context) {
        this.context = context;
        this.mDatas = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last product: with 10 products and canLoadMore on, position
        // 10 is the footer and getItemCount returns 11.
        if (canLoadMore && position == mDatas.size()) {
            return LOADING_MORE;
        }
        return PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case PRODUCT:
                View productView = LayoutInflater.from(context).inflate(R.layout.search_result_market_product_layout, parent, false);
                holder = new ProductViewHolder(productView);
                break;

            case LOADING_MORE:
                // The footer view is built in code rather than inflated from a layout.
                holder = new LoadingViewHolder(this, new LoadMoreFooterView(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, since their animation starts in the constructor, so only
        // product rows reach bindView.
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        if (canLoadMore) {
            return mDatas.size() + 1;
        }
        return mDatas.size();
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // An unchanged value returns early and skips a full redraw.
        if (this.canLoadMore == canLoadMore) return;
        this.canLoadMore = canLoadMore;
        this.notifyDataSetChanged();
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
        this.notifyDataSetChanged();
    }

    public int getDataCount() {
        // Counts products only, without the footer row that getItemCount may add.
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    public void setProducts(List<? extends Product> products) {
        this.mDatas.clear();
        // products must not be null, since addAll throws a NullPointerException on a null
        // collection.
        this.mDatas.addAll(products);
        this.notifyDataSetChanged();
    }

    public void addProduts(List<? extends Product> products) {
        this.mDatas.addAll(products);
        // The inserted range starts at the old size: with 10 existing and 5 added, mDatas grows to
        // 15 and positions 10 to 14 are announced.
        this.notifyItemRangeInserted(mDatas.size() - products.size(), products.size());
    }

    public void updateItem(Product product) {
        if (this.mDatas != null) {
            // indexOf relies on Product's equals; a product not in the list is ignored.
            int i = this.mDatas.indexOf(product);
            if (i >= 0) {
                notifyItemChanged(i);
            }
        }
    }

    public List<Product> getProducts() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public enum Extra {
        SALE,
        SAY,
        ALL
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView marketName;
        private SimpleDraweeView productIcon;
        private TextView productTitle;
        private PriceTextView ptvPrice;
        private TextView orgPrice;
        private TextView count;
        private FlowLayout flowLayout;
        private TextView plusPrice;
        private AppCompatImageView ivPromoLabel;
        private LinearLayout specialRoot;
        private TextView lowLabel;

        public ProductViewHolder(View itemView) {
            super(itemView);
            marketName = itemView.findViewById(R.id.market_name);
            productIcon = itemView.findViewById(R.id.image);
            productTitle = itemView.findViewById(R.id.title);
            root = itemView.findViewById(R.id.product_root);
            ptvPrice = itemView.findViewById(R.id.price);
            orgPrice = itemView.findViewById(R.id.org_price);
            count = itemView.findViewById(R.id.item_sale_count);
            flowLayout = itemView.findViewById(R.id.flow_layout);
            plusPrice = itemView.findViewById(R.id.plus_price);
            ivPromoLabel = itemView.findViewById(R.id.iv_promo_label);
            specialRoot = itemView.findViewById(R.id.search_result_market_product_item_price_root);
            lowLabel = itemView.findViewById(R.id.low_label);
        }

        public void bindView(int position) {
            Product product = mDatas.get(position);
            productTitle.setText(product.getTitleWithPType());
            marketName.setText(product.getMarket().getShopSiteName());
            ImageUtil.getInstance().setImageUrl(productIcon, product.getImageUrl());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemProductClick(product);
                    }
                }
            });
            if (product instanceof QWProduct) {
                // Only QWProduct carries a price tag; when present, its text goes into both the
                // special price view and the low label, and only the low label is made visible.
                String priceTagStr = ((QWProduct) product).getPriceTagStr();
                if (priceTagStr == null) {
                    specialRoot.setVisibility(View.GONE);
                    lowLabel.setVisibility(View.GONE);
                    lowLabel.setText(null);
                } else {
                    specialRoot.setVisibility(View.GONE);
                    TextView tv = specialRoot.findViewById(R.id.search_result_market_product_item_price_tv);
                    tv.setText(priceTagStr);
                    lowLabel.setVisibility(View.VISIBLE);
                    lowLabel.setText(priceTagStr);
                }
            }
            // setFlags(0) clears every paint flag, anti-aliasing included, which is why
            // anti-aliasing is switched back on right after.
            orgPrice.getPaint().setFlags(0);
            orgPrice.getPaint().setAntiAlias(true);
            orgPrice.setText(GWDHelper.getPrice(product.getOriginalPrice()));
            // Hidden by default, as is the promo label; both are shown only when a promo or coupon
            // price replaces the main price.
            orgPrice.setVisibility(View.GONE);
            ivPromoLabel.setVisibility(View.GONE);
            // A negative price falls back to the original price as the main price.
            if (product.getPrice() < 0) {
                ptvPrice.setPrice(product.getOriginalPrice());
            } else {
                ptvPrice.setPrice(product.getPrice());
            }
            plusPrice.setVisibility(View.GONE);
            if (position == 1)
                Log.d(TAG, "bindView: " + product.toString());
            // Price precedence: a positive promo price wins; otherwise a positive coupon with a
            // known original price; otherwise a positive member price, which appears beside the
            // main price instead of replacing it.
            if (product.getPromoPrice() != null && product.getPromoPrice() > 0) {
                ptvPrice.setPrice(product.getPromoPrice());
                ivPromoLabel.setVisibility(View.VISIBLE);
                orgPrice.setVisibility(View.VISIBLE);
                if (position == 1)
                    Log.d(TAG, "bindView: promoprice");

            } else if (product.getCoupon() != null && product.getCoupon().price != null && product.getCoupon().price > 0
                    && product.getOriginalPrice() != null) {
                // The coupon price is subtracted from the original price: original 100 and coupon
                // 20 give 80, which becomes the main price; a result of zero or less leaves the
                // main price and both labels as they were.
                Double subtract = GWDHelper.subtract(product.getOriginalPrice(), product.getCoupon().price);
                if (subtract != null && subtract > 0) {
                    ptvPrice.setPrice(subtract);
                    ivPromoLabel.setVisibility(View.VISIBLE);
                    orgPrice.setVisibility(View.VISIBLE);
                }
                if (position == 1)
                    Log.d(TAG, "bindView: subtract" + subtract);
            } else if (product.getMemberPrice() != null && product.getMemberPrice() > 0) {
                // The member price shows neither the promo label nor the original price.
                plusPrice.setVisibility(View.VISIBLE);
                plusPrice.setText(GWDHelper.getPrice(product.getMemberPrice()));
            }
            // Only QWProduct and TaoCouponProduct set the count text; other product types leave
            // the count view unchanged.
            if (product instanceof QWProduct) {
                count.setText(((QWProduct) product).getSaleOrCommentCount());
            } else if (product instanceof TaoCouponProduct) {
                TaoCouponProduct cp = (TaoCouponProduct) product;
                if (cp.getSalesCount() != null) {
                    // The sales count is formatted by GWDHelper.salesCount and followed by a fixed
                    // sales suffix; a missing count clears the text.
                    String text = GWDHelper.salesCount(cp.getSalesCount().longValue());
                    count.setText(text + "销量");
                } else {
                    count.setText(null);
                }
            }
            // A new tag adapter is made on every bind, so tags from a recycled row never carry
            // over, and an empty list is still passed when there are no tags.
            FlowTagAdapter flowTagAdapter = new FlowTagAdapter();
            flowLayout.setAdapter(flowTagAdapter);
            List<PromoHistory.Info> infos = product.getAllCurrentPromoInfos();
            if (infos != null && !infos.isEmpty()) {
                flowTagAdapter.clearAddAll(infos);
                // Asks the flow layout to measure again so the new tags are wrapped into rows.
                flowLayout.requestLayout();
            } else {
                flowTagAdapter.clearAddAll(new ArrayList<>());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemProductClick(Product product);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private WeakReference<MarketProductAdapter> weakThis;

        public LoadingViewHolder(MarketProductAdapter adapter, View itemView) {
            super(itemView);
            weakThis = new WeakReference<>(adapter);
            if (itemView instanceof LoadMoreFooterView) {
                ((LoadMoreFooterView) itemView).animating();
            }
        }
    }

    private class FlowTagAdapter extends FlowLayoutAdapter<PromoHistory.Info> {

        @Override
        public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, PromoHistory.Info data) {
            TextView tvTag = (TextView) holder.getView(R.id.tag);
            // Horizontal padding of 5dp on each side, converted to pixels for this context.
            tvTag.setPadding(LayoutUtils.dpToPx(context, 5.0F), 0, LayoutUtils.dpToPx(context, 5.0F), 0);
            ImageView ivTagCoupon = (ImageView) holder.getView(R.id.tag_coupon);
            // Tags whose tag field is "coupon" show the coupon image on a transparent background;
            // every other tag gets the promo background and no image.
            if (data.tag.equals("coupon")) {
                tvTag.setBackgroundColor(Color.TRANSPARENT);
                ivTagCoupon.setVisibility(View.VISIBLE);
            } else {
                ivTagCoupon.setVisibility(View.GONE);
                tvTag.setBackgroundResource(R.drawable.search_tag_promo_background);
            }

            tvTag.setText(data.text);
        }

        @Override
        public int getItemLayoutID(int position, PromoHistory.Info data) {
            return R.layout.search_result_tag_layout;
        }

        @Override
        public void onItemClick(int position, PromoHistory.Info data) {

        }
    }
}
