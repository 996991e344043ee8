/*
 * Adapts a list of products to a RecyclerView, with one optional trailing footer row that is
 * either a load-more spinner or a clear-history button. Callers replace or append products and
 * toggle the footer flags. getItemCount and getItemViewType derive the visible rows from mDatas,
 * limit, canLoadMore and canClearAll, and must agree on where the footer sits. Product rows show
 * the image, title, shop name, sales and the effective price, and report clicks, single-row
 * deletes and clear-all taps through OnItemClickListener.
 */
package com.velberio.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velladex.base.model.Market;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are the products followed by at most one footer at position mDatas.size(), or at the limit
 * when a positive limit cuts the list. The footer is the load-more spinner when canLoadMore is
 * set, otherwise the clear-history button.
 */
public class BaseProductAdapter extends RecyclerView.Adapter implements IBaseProdcutAdapter {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int PRODUCT = 0;
    private static final int LOADING_MORE = 1;
    private static final int CLEAR_ALL = 2;
    protected OnItemClickListener listener;
    private Context context;
    private boolean canLoadMore;
    /**
     * Backing list owned by the adapter; setProducts and addProducts copy elements into it instead
     * of keeping the caller's list.
     */
    private List<Product> mDatas;

    private boolean canClearAll;
    /**
     * -1 means no cap, and positive values cap how many product rows are shown. Other values also
     * leave the list uncapped, but setCanLoadMore only acts while this is exactly -1.
     */
    private int limit = -1;

    private boolean isRank;

    public BaseProductAdapter(Context context) {
        super();
        this.context = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public void setProducts(List<? extends Product> datas) {

        // An empty list is ignored, so this cannot clear the rows; clearProduct does that.
        if (datas.isEmpty()) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void addProducts(List<? extends Product> datas) {
        if (datas.isEmpty()) {
            return;
        }
        // Example: with limit 10, 8 products and clear-all on, oldCount is 9. Adding 5 makes 13
        // products and a count of 11, so 2 rows are inserted at position 8, ahead of the footer.
        int oldSize = mDatas.size();
        int oldCount = getItemCount();
        mDatas.addAll(datas);
        // Only the rows that a positive limit still lets through are inserted, before the footer.
        notifyItemRangeInserted(oldSize, getItemCount() - oldCount);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {

        // The flag is ignored unless limit is -1, so a capped list keeps its current spinner
        // setting; a real change rebinds every row.
        if (this.canLoadMore == canLoadMore) {
            return;
        }
        if (limit == -1) {
            this.canLoadMore = canLoadMore;
            notifyDataSetChanged();
        }
    }

    @Override
    public void updateProduct(Product product) {

        // Matching uses Product.equals through contains and indexOf, and only the first equal row
        // is refreshed.
        if (mDatas != null && !mDatas.isEmpty() && mDatas.contains(product)) {

            int index = mDatas.indexOf(product);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }

    }

    /**
     * 是否可以清空当前历史记录
     *
     * @param canClearAll 是否可以清空记录
     */
    public void setCanClearAll(boolean canClearAll) {

        if (this.canClearAll == canClearAll) {
            return;
        }
        // No notify call follows, so the footer only appears or disappears at the next data change
        // or rebind.
        this.canClearAll = canClearAll;
    }

    /**
     * Takes effect at the next notify, because getItemCount and getItemViewType read it on every
     * call.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * @param isRank 是否为排行榜模式，
     */
    public void setRank(boolean isRank) {
        this.isRank = isRank;
    }

    public void clearProduct() {
        // Unlike setProducts, this empties the list, which also drops the footer because
        // getItemCount returns 0 when there are no products.
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each of the three types yields a holder; the footer views are built in code rather than
        // inflated.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case PRODUCT:
                holder = new ProductViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.main_fragment_latest_item_layout, parent, false));

                break;
            case LOADING_MORE:
                LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(context);
                holder = new LoadingViewHolder(this, loadMoreFooterView);
                break;
            case CLEAR_ALL:
                ClearAllLayout clearAllLayout = new ClearAllLayout(context);
                holder = new ClearAllViewHolder(clearAllLayout);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.bindView(position);

            // The delete tap hands the listener the adapter's own backing list and the position
            // captured at this bind.
            productViewHolder.ivDelItem.setOnClickListener(v -> listener.onSingleItemClearClick(mDatas, position));
        } else if (holder instanceof ClearAllViewHolder) {
            ClearAllViewHolder clearAllViewHolder = (ClearAllViewHolder) holder;
            clearAllViewHolder.bindView();
        }
    }

    @Override
    public int getItemCount() {

        // Worked cases: 25 products, limit 10 and clear-all on give 11 rows with the footer at 10.
        // Five products under that limit give 6. No cap with load-more on gives the size plus 1.
        // No products give 0, so no footer shows on an empty list.
        if (mDatas.size() == 0) {
            return 0;
        } else if (limit > 0) {
            if (mDatas.size() < limit) {
                if (canClearAll) {
                    return mDatas.size() + 1;
                }
                return mDatas.size();
            }
            return canClearAll ? limit + 1 : limit;
        } else if (canLoadMore || canClearAll) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row right after the last shown product (the limit-th one when a positive limit
        // cuts the list) can be a footer. Load-more takes precedence over clear-all.
        if (position == (limit > 0 ? Math.min(mDatas.size(), limit) : mDatas.size())) {
            if (canLoadMore) {
                return LOADING_MORE;
            }
            return CLEAR_ALL;
        }
        return PRODUCT;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClearClick has an empty default, so implementers need to override it only when they
     * use the clear-history footer.
     */
    public interface OnItemClickListener {
        void onItemProductClick(Product product);

        default void onItemClearClick(int deleteAll) {
        }

        void onSingleItemClearClick(List<Product> data, int position);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        private WeakReference<BaseProductAdapter> weakThis;

        public LoadingViewHolder(BaseProductAdapter adapter, View itemView) {
            super(itemView);
            weakThis = new WeakReference<BaseProductAdapter>(adapter);

            // The spinner animation starts once, when the holder is created, not on each bind.
            if (itemView instanceof LoadMoreFooterView) {
                LoadMoreFooterView loadMoreFooterView = (LoadMoreFooterView) itemView;
                loadMoreFooterView.animating();
            }
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView marketName;
        private SimpleDraweeView productIcon;
        private TextView productTitle;

        private View root;
        private PriceTextView price;
        private TextView orgPrice;
        private TextView count;
        private FlowLayout flowLayout;
        private View topDivider;
        private ImageView ivPromoLabel;
        private ImageView ivDelItem;

        public ProductViewHolder(View itemView) {
            super(itemView);
            marketName = itemView.findViewById(R.id.market_name);
            productIcon = itemView.findViewById(R.id.image);
            productTitle = itemView.findViewById(R.id.title);
            root = itemView.findViewById(R.id.product_root);
            price = itemView.findViewById(R.id.price);
            orgPrice = itemView.findViewById(R.id.org_price);
            count = itemView.findViewById(R.id.item_sale_count);
            flowLayout = itemView.findViewById(R.id.flow_layout);
            topDivider = itemView.findViewById(R.id.top_divider);
            ivPromoLabel = itemView.findViewById(R.id.iv_promo_label);
            ivDelItem = itemView.findViewById(R.id.iv_delete_item);
        }

        public void bindView(final int position) {

            // position is an index into mDatas; with a cap, only the first limit rows are ever
            // bound.
            final Product product = mDatas.get(position);
            Market market = product.getMarket();

            // A product without a market shows an empty shop name.
            marketName.setText(market == null ? null : market.getShopSiteName());

            ImageUtil.getInstance().setImageUrl(productIcon,
                    product.getImageUrl());
            productTitle.setText(product.getTitle());
            root.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemProductClick(product);
                }
            });
            // Only these two product types fill the count line; a null sales figure clears it.
            if (product instanceof QWProduct) {

                count.setText(((QWProduct) product).getSaleOrCommentCount());
            } else if (product instanceof TaoCouponProduct) {
                TaoCouponProduct taoCouponProduct = (TaoCouponProduct) product;
                Long sales = taoCouponProduct.getSalesCount();
                String saleText = null;
                if (sales != null) {
                    saleText = GWDHelper.salesCount(sales) + "销量";
                }
                count.setText(saleText);
            }

            // The original price and the label are hidden and the label icon is reset on every
            // bind, because holders are reused and the branches below only turn them on or swap
            // the icon.
            orgPrice.setVisibility(View.GONE);
            orgPrice.setText(GWDHelper.getPrice(product.getOriginalPrice()));
            ivPromoLabel.setVisibility(View.GONE);
            ivPromoLabel.setImageResource(com.velladex.base.R.mipmap.promo_label_icon);
            price.setPriceFromSite(product.getMarketId(), product.getPrice());
            // Price precedence is coupon, then promo, then a positive member price. Example:
            // original 100 with a coupon of 20 shows 80, with 100 as the original price. If the
            // coupon is 100 or more, the base price stays and the promo and member prices are not
            // tried.
            if (product.getCoupon() != null && product.getCoupon().price != null && product.getOriginalPrice() != null) {
                Double couponPrice = GWDHelper.subtract(product.getOriginalPrice(), product.getCoupon().price);
                if (couponPrice > 0) {
                    price.setPriceFromSite(product.getMarketId(), couponPrice);
                    orgPrice.setVisibility(View.VISIBLE);
                    ivPromoLabel.setVisibility(View.VISIBLE);
                }
            } else if (product.getPromoPrice() != null) {
                price.setPriceFromSite(product.getMarketId(), product.getPromoPrice());
                orgPrice.setVisibility(View.VISIBLE);
                ivPromoLabel.setVisibility(View.VISIBLE);
            } else if (product.getMemberPrice() != null && product.getMemberPrice() > 0) {
                // A member price swaps the label to the plus icon, which the reset above undoes on
                // the next bind.
                ivPromoLabel.setImageResource(R.mipmap.main_plus_icon);
                price.setPriceFromSite(product.getMarketId(), product.getMemberPrice());
                orgPrice.setVisibility(View.VISIBLE);
                ivPromoLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    private class ClearAllViewHolder extends RecyclerView.ViewHolder {


        TextView clearTv;

        public ClearAllViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof ClearAllLayout) {
                clearTv = ((ClearAllLayout) itemView).clearTv;
            }
        }

        /**
         * Returns early when the item view was not a ClearAllLayout; otherwise a tap reports 1 to
         * onItemClearClick.
         */
        void bindView() {

            if (clearTv == null) {
                return;
            }
            clearTv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClearClick(1);
                }
            });
        }
    }

    private static class ClearAllLayout extends RelativeLayout {

        public TextView clearTv;

        public ClearAllLayout(Context context) {
            super(context);

            this.initView();
        }

        private void initView() {
            // A full-width row whose button is centred horizontally with 12 dp above and 26 dp
            // below; the text size 12 is in sp.
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            this.clearTv = new TextView(this.getContext());
            this.clearTv.setIncludeFontPadding(false);
            this.clearTv.setTextSize(12);
            this.clearTv.setTextColor(Color.parseColor("#000000"));
            this.clearTv.setCompoundDrawablesWithIntrinsicBounds(this.getContext()
                    .getResources()
                    .getDrawable(R.mipmap.main_clear_history_icon), null, null, null);
            this.clearTv.setCompoundDrawablePadding(LayoutUtils.dpToPx(this.getContext(), 3));
            this.clearTv.setBackgroundResource(R.drawable.main_clear_history_drawable);
            this.clearTv.setText("清空历史记录");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(CENTER_HORIZONTAL);

            layoutParams.topMargin = LayoutUtils.dpToPx(this.getContext(), 12);
            layoutParams.bottomMargin = LayoutUtils.dpToPx(this.getContext(), 26);
            this.clearTv.setLayoutParams(layoutParams);

            this.addView(this.clearTv);

        }
    }

    private class FlowTagAdapter extends FlowLayoutAdapter<PromoHistory.Info> {

        @Override
        public int getItemLayoutID(int position, PromoHistory.Info info) {
            return R.layout.main_result_tag_layout;
        }

        @Override
        public void bindDataToView(ViewHolder viewHolder, int position, PromoHistory.Info info) {
            TextView tagBottom = (TextView) viewHolder.getView(R.id.tag);
            tagBottom.setPadding(LayoutUtils.dpToPx(context, 5), 0, LayoutUtils.dpToPx(context, 5), 0);
            ImageView iv = (ImageView) viewHolder.getView(R.id.tag_coupon);
            // A tag equal to "coupon" shows the coupon icon on a transparent background; every
            // other tag gets the promo background and no icon.
            if (info.tag.equals("coupon")) {
                tagBottom.setBackgroundColor(Color.TRANSPARENT);
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
                tagBottom.setBackgroundResource(R.drawable.main_tag_promo_background);
            }
            tagBottom.setText(info.text);
        }

        @Override
        public void onItemClick(int position, PromoHistory.Info info) {
        }
    }
}
