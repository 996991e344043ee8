/*
 * Drives a multi-type product detail list through BaseMultiItemQuickAdapter. The constructor maps
 * each MultiProductDetail item type to a layout, and convert dispatches on the view type to bind
 * price-history charts, promo plans, navigators or same/similar product groups. Each same/similar
 * group gets a nested ItemProductAdapter with one row per QWProduct, and FlowTagAdapter draws each
 * row's promo tags in a flow layout. User actions from nested views, the chart and the header
 * buttons all go to the single CallBack set by setCallBack. Each forward first checks that a
 * CallBack is present.
 */
package com.telriro.detail.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.Market;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.QWProduct;
import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.NumberHelper;
import com.velladex.base.widget.chart.ChartData;
import com.velladex.base.widget.flow.FlowLayoutAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telriro.detail.R;
import com.telriro.detail.databinding.DetailItemProductMarketProductsBinding;
import com.telriro.detail.interfaces.IProductDetailManager;
import com.telriro.detail.widget.BJGBuyPlanView;
import com.telriro.detail.widget.NavigatorView;
import com.telriro.detail.widget.chart.ProductChartLine;

import java.util.ArrayList;
import java.util.List;

public class MultiProductAdapter extends BaseMultiItemQuickAdapter<MultiProductDetail, BaseViewHolder> {

    /**
     * Scans mData and returns true at the first item with the given type; a null list counts as
     * having none.
     */
    private boolean hasItem(int item) {
        if (mData == null) {
            return false;
        }
        for (MultiProductDetail multiProductDetail : mData) {
            if (multiProductDetail.getItemType() == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the hosting screen ask whether a price-history row is in the current data; both public
     * checks go through hasItem and are safe before data is set.
     */
    public boolean hasPriceHistories() {
        return hasItem(MultiProductDetail.PRICE_HISTORY);
    }

    public boolean hasNavigators() {
        return hasItem(MultiProductDetail.Navigator);
    }

    /**
     * Several types share a layout: the three title types use the header layout, the three product
     * types use the market-product row, and Sames, Similars and TBSimilars use the similar-group
     * layout. convert tells them apart by view type, not by layout.
     */
    public MultiProductAdapter(List<MultiProductDetail> data) {
        super(data);
        addItemType(MultiProductDetail.PRICE_HISTORY, R.layout.detail_item_product_price_history);
        addItemType(MultiProductDetail.SIMILAR_TITLE, R.layout.detail_item_product_header);
        addItemType(MultiProductDetail.SIMILAR_PRODUCT, R.layout.detail_item_product_market_products);
        addItemType(MultiProductDetail.TB_SIMILAR_TITLE, R.layout.detail_item_product_header);
        addItemType(MultiProductDetail.TB_SIMILAR_PRODUCT, R.layout.detail_item_product_market_products);
        addItemType(MultiProductDetail.SAME_TITLE, R.layout.detail_item_product_header);
        addItemType(MultiProductDetail.SAME_PRODUCT, R.layout.detail_item_product_market_products);
        addItemType(MultiProductDetail.PromoPlan, R.layout.detail_item_promo_layout);
        addItemType(MultiProductDetail.Default, R.layout.detail_item_default_layout);
        addItemType(MultiProductDetail.Navigator, R.layout.detail_item_navigator_layout);
        addItemType(MultiProductDetail.Sames, R.layout.detail_item_similar_layout);
        addItemType(MultiProductDetail.Similars, R.layout.detail_item_similar_layout);
        addItemType(MultiProductDetail.TBSimilars, R.layout.detail_item_similar_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiProductDetail item) {
        // The title, product and Default types fall through to default, so their inflated layouts
        // receive no data here.
        switch (holder.getItemViewType()) {
            case MultiProductDetail.PRICE_HISTORY:
                bindPriceHistory(holder, item);
                break;
            case MultiProductDetail.PromoPlan:
                bindPromoPlan(holder, item);
                break;
            case MultiProductDetail.Navigator:
                // Each bind makes the view visible, replaces its items and installs a new
                // callback. The callback forwards the chosen SelectItem only while a CallBack is
                // set.
                NavigatorView navigatorView = holder.getView(R.id.navigator_view);
                navigatorView.setVisibility(View.VISIBLE);
                navigatorView.setDataSources(item.getNavigator().getItems());
                navigatorView.setCallback(new NavigatorView.Callback() {
                    @Override
                    public void onClickItemNavigator(NavigatorView.SelectItem selectItem) {
                        if (callBack != null) {
                            callBack.onClickAdapterItemNavigator(selectItem);
                        }
                    }
                });
                break;
            case MultiProductDetail.Sames:
            case MultiProductDetail.Similars:
            case MultiProductDetail.TBSimilars:
                binSimilars(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * The same scan as hasItem for PRICE_HISTORY but without the null guard, so mData must already
     * be set.
     */
    private boolean havePriceHistory() {
        for (MultiProductDetail multiProductDetail : mData) {
            if (multiProductDetail.getItemType() == MultiProductDetail.PRICE_HISTORY) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any SAME_TITLE or SIMILAR_TITLE row exists; the TbSimilar group uses this to
     * decide whether to keep its top gap.
     */
    private boolean haveSameSimilar() {
        for (MultiProductDetail multiProductDetail : mData) {
            if (multiProductDetail.getItemType() == MultiProductDetail.SAME_TITLE || multiProductDetail.getItemType() == MultiProductDetail.SIMILAR_TITLE) {
                return true;
            }
        }
        return false;
    }

    private void binSimilars(BaseViewHolder holder, MultiProductDetail item) {
        Button left = holder.getView(R.id.detail_left);
        Button right = holder.getView(R.id.detail_right);
        // Both filter buttons are hidden on every bind so that a recycled holder does not keep
        // buttons from an earlier same group; only the same branch can show them again.
        right.setVisibility(View.GONE);
        left.setVisibility(View.GONE);

        MultiProductDetail.Header header = null;
        List<QWProduct> qwProducts = null;
        // The branch order picks the header: similar first, then tbSimilar, then same. Only the
        // first non-null group supplies the header and the spacing rule.
        if (item.getSimilar() != null) {

            header = item.getSimilar().getHeader();
            // The spacer shows only when a price-history row exists. For example, [PRICE_HISTORY,
            // Similars] shows it and [Similars] hides it.
            holder.getView(R.id.detail_space).setVisibility(havePriceHistory() ? View.VISIBLE : View.GONE);
        } else if (item.getTbSimilar() != null) {
            header = item.getTbSimilar().getHeader();
            // The tbSimilar group also keeps the gap when a same or similar title row is present,
            // even if there is no price history.
            holder.getView(R.id.detail_space).setVisibility(havePriceHistory() || haveSameSimilar() ? View.VISIBLE : View.GONE);
        } else if (item.getSame() != null) {
            holder.getView(R.id.detail_space).setVisibility(havePriceHistory() ? View.VISIBLE : View.GONE);
            MultiProductDetail.SameHeader sameHeader = item.getSame().getHeader();
            // A button appears only when filter is on and that button's own show flag is set. Its
            // selected state mirrors the header flag, and taps go to the shared listener
            // instances.
            if (sameHeader.filter) {
                if (sameHeader.showMarketSelfFilter) {
                    left.setSelected(sameHeader.marketSelfFilterSelected);
                    left.setVisibility(View.VISIBLE);
                    left.setOnClickListener(leftClickListener);
                }
                if (sameHeader.showTaobaoFilter) {
                    right.setSelected(sameHeader.taobaoFilterSelected);
                    right.setVisibility(View.VISIBLE);
                    right.setOnClickListener(rightClickListener);
                }
            }
            header = sameHeader;
        }

        // Stops when no group is set or the chosen group has no header, leaving the title, tip and
        // nested list as the holder last showed them.
        if (header == null) {
            return;
        }
        holder.setText(R.id.detail_title, header.title);
        // The header's count is concatenated into the tip text, so a count of 12 puts 12 into the
        // shown sentence.
        String tip = "为您找到" + header.count + "个在售商品";
        holder.setText(R.id.detail_tip, tip);
        // products and state come from the last non-null group: same, then similar, then taobao similar
        IProductDetailManager.ProductState state = null;
        if (item.getSame() != null) {
            state = IProductDetailManager.ProductState.SAME;
            qwProducts = item.getSame().getProducts();
        }
        if (item.getSimilar() != null) {
            state = IProductDetailManager.ProductState.SIMILAR;
            qwProducts = item.getSimilar().getProducts();
        }
        if (item.getTbSimilar() != null) {
            state = IProductDetailManager.ProductState.TB_SIMILAR;
            qwProducts = item.getTbSimilar().getProducts();
        }
        // Every bind creates a new LinearLayoutManager and ItemProductAdapter. A null qwProducts
        // gives an empty nested list because getItemCount returns 0 for null.
        RecyclerView recyclerView = holder.getView(R.id.product_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ItemProductAdapter itemProductAdapter = new ItemProductAdapter(qwProducts, state);
        recyclerView.setAdapter(itemProductAdapter);
    }

    /**
     * Replaces the list reference as a whole and redraws every row; there is no diffing, so all
     * visible holders rebind.
     */
    public void setDataSources(List<MultiProductDetail> dataSources) {
        mData = dataSources;
        notifyDataSetChanged();
    }

    /**
     * Calls item.getProduct() with no null check, so PromoPlan items must carry a product.
     */
    private void bindPromoPlan(BaseViewHolder holder, MultiProductDetail item) {
        BJGBuyPlanView buyPlanView = holder.getView(R.id.buy_plan_view);

        List<PromoPlan> promoPlans = item.getProduct().getPromoPlans();
        TextView promoTip = holder.getView(R.id.tv_promo_label);
        // The promo label shows only for two or more plans; one plan, an empty list or a null list
        // hides it.
        if (promoPlans != null) {
            if (promoPlans.size() > 1) {
                promoTip.setVisibility(View.VISIBLE);
            } else {
                promoTip.setVisibility(View.GONE);
            }
        } else {
            promoTip.setVisibility(View.GONE);
        }
        // The plan list is passed as it is, null included. Each bind replaces the view's callback,
        // which forwards each of the four events to CallBack only when one is set.
        buyPlanView.setDataSource(promoPlans);
        buyPlanView.setCallback(new BJGBuyPlanView.Callback() {

            @Override
            public void onClickFormulaPromoLink(String url) {
                if (callBack != null) {
                    callBack.onClickFormulaPromoLink(url);
                }
            }

            @Override
            public void onClickItemPromo(String promoId, String url) {
                if (callBack != null) {
                    callBack.onClickItemPromo(promoId, url);
                }
            }

            @Override
            public void onSelectOfPromoPlan(PromoPlan promoPlan) {
                if (callBack != null) {
                    callBack.onSelectOfPromoPlan(promoPlan);
                }
            }

            @Override
            public void onPromoPlanTabShow(PromoPlan promoPlan) {
                if (callBack != null) {
                    callBack.onPromoPlanTabShow(promoPlan);
                }
            }
        });
    }

    /**
     * One listener instance per button side, created with the adapter and shared by every
     * same-group header it binds.
     */
    protected HeaderLeftButtonClickListener leftClickListener = new
            HeaderLeftButtonClickListener();

    protected HeaderRightButtonClickListener rightClickListener = new
            HeaderRightButtonClickListener();

    private class HeaderLeftButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // instanceof also rejects null, so taps made before setCallBack are ignored.
            if (callBack instanceof CallBack) {
                callBack.onMarketSelfFilterClick();
            }
        }
    }

    private class HeaderRightButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (callBack instanceof CallBack) {
                callBack.onTaobaoFilterClick();
            }
        }
    }

    /**
     * True for the final position or when the next item's type differs. For example, with types
     * [A, A, B], positions 1 and 2 are last and 0 is not. The position must lie within mData.
     */
    private boolean isLast(int position) {
        if (position == mData.size() - 1) {
            return true;
        } else if (position < mData.size() - 1 && mData.get(position + 1).getItemType() != mData.get(position).getItemType()) {
            return true;
        }
        return false;
    }

    /**
     * An item without price-history data keeps its slot in the list, but its row view is hidden.
     */
    private void bindPriceHistory(BaseViewHolder holder, MultiProductDetail item) {
        if (item.getPriceHistorys() == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to visible because a recycled holder may have been hidden by an
        // earlier bind.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.getView(R.id.detail_product_chart_line_divider).setVisibility(View.GONE);
        ProductChartLine chartLine = holder.getView(R.id.detail_product_chart_line);
        bindChart(chartLine, item.getPriceHistorys());
    }

    private CallBack callBack;

    /**
     * Builds one ChartData per price point and pairs it with the promo point at the same index
     * when promo histories exist. It then sets the currency symbol from the product's market id,
     * loads and reloads the data, restores the item's selected index and attaches the shared
     * callback.
     */
    private void bindChart(ProductChartLine chartLine, MultiProductDetail.PriceHistorys priceHistorys) {
        Product product = priceHistorys.product;
        List<ChartData> newOrderData = new ArrayList<>(product.getPriceHistorys().size());
        for (PriceHistory priceHistory : product.getPriceHistorys()) {
            PriceHistory promoPriceHistory;
            if (product.getPromoPriceHistories() == null || product.getPromoPriceHistories().isEmpty()) {
                promoPriceHistory = null;
            } else {
                // indexOf returns the first equal entry, so duplicate PriceHistory values all take
                // the first one's promo point. The promo list must be at least as long as the
                // price list.
                int idx = product.getPriceHistorys().indexOf(priceHistory);
                promoPriceHistory = product.getPromoPriceHistories().get(idx);
            }
            newOrderData.add(new ChartData(priceHistory, promoPriceHistory, product.getPromoHistories()));
        }
        chartLine.setCurrencySymbol(NumberHelper.getSymbolFromSite(chartLine.getContext(), product.getMarketId()));
        chartLine.setDataSource(newOrderData);
        chartLine.reloadData();
        chartLine.setSelectedIndex(priceHistorys.index);
        chartLine.setOnChartLineCallBack(priceHistorySelectedCallBack);
    }

    /**
     * One shared instance attached to every chart. It forwards touch and selected-index events to
     * CallBack and ignores group clicks.
     */
    protected PriceHistorySelectedCallBack priceHistorySelectedCallBack = new PriceHistorySelectedCallBack();

    private class PriceHistorySelectedCallBack implements ProductChartLine.OnChartLineCallBack {

        @Override
        public void onChartGroupItemClick(PriceTrend priceTrend) {
//            nothing
        }

        @Override
        public void onLineChartViewTouch(boolean isTouch) {
            if (callBack != null) {
                callBack.onPriceHistoryViewTouch(isTouch);
            }
        }

        @Override
        public void onDataSelectedIndex(int index) {

            if (callBack != null) {
                callBack.onPriceHistorySelectedIndex(index);
            }
        }

    }


    /**
     * Nested adapter for one group's products. Its state tags each click so that CallBack can tell
     * SAME, SIMILAR and TB_SIMILAR rows apart.
     */
    private class ItemProductAdapter extends RecyclerView.Adapter {

        private List<QWProduct> products;
        private IProductDetailManager.ProductState state;

        public ItemProductAdapter(List<QWProduct> products, IProductDetailManager.ProductState state) {
            this.products = products;
            this.state = state;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_product_market_products, parent, false);
            return new ItemProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemProductViewHolder) {
                ((ItemProductViewHolder) holder).bindView(position);
            }
        }

        @Override
        public int getItemCount() {
            return products == null ? 0 : products.size();
        }

        private final class ItemProductViewHolder extends RecyclerView.ViewHolder {

            private DetailItemProductMarketProductsBinding viewBinding;

            public ItemProductViewHolder(View itemView) {
                super(itemView);

                viewBinding = DetailItemProductMarketProductsBinding.bind(itemView);
            }

            /**
             * A null product in the list leaves the row as it was last bound.
             */
            public void bindView(int position) {
                QWProduct product = products.get(position);
                if (product == null) {
                    return;
                }
                ImageUtil.getInstance().setImageUrl(viewBinding.detailImage, product.getImageUrl());
                viewBinding.detailTitle.setText(product.getTitleWithPType());
                viewBinding.detailPrice.setPrice(product.getOriginalPrice());
                // The original-price line and the promo label start hidden on every bind; only a
                // branch below that changes the shown price reveals them.
                viewBinding.detailOrgPrice.setVisibility(View.GONE);
                viewBinding.detailOrgPrice.setText(GWDHelper.getPrice(product.getOriginalPrice()));
                // Resets the label image each bind because the member-price branch swaps in a
                // different image that a reused row would otherwise keep.
                viewBinding.ivPromoLabel.setImageResource(com.velladex.base.R.mipmap.promo_label_icon);

                viewBinding.ivPromoLabel.setVisibility(View.GONE);
                // Price precedence is coupon, then promo price, then a positive member price. With
                // an original price of 100 and a coupon of 20, the row shows 80 along with the
                // label and the original line. With a coupon of 120 the cut is not positive, so
                // the row stays at 100 with both hidden. The promo and member branches are still
                // skipped because this branch already matched.
                if (product.getCoupon() != null && product.getCoupon().price != null && product.getOriginalPrice() != null) {
                    Double cutPrice = GWDHelper.subtract(product.getOriginalPrice(), product.getCoupon().price);
                    if (cutPrice != null && cutPrice > 0.0) {
                        viewBinding.detailPrice.setPrice(cutPrice);
                        viewBinding.ivPromoLabel.setVisibility(View.VISIBLE);
                        viewBinding.detailOrgPrice.setVisibility(View.VISIBLE);
                    }
                } else if (product.getPromoPrice() != null) {
                    viewBinding.detailPrice.setPrice(product.getPromoPrice());
                    viewBinding.ivPromoLabel.setVisibility(View.VISIBLE);
                    viewBinding.detailOrgPrice.setVisibility(View.VISIBLE);
                } else if (product.getMemberPrice() != null && product.getMemberPrice() > 0.0) {
                    viewBinding.ivPromoLabel.setImageResource(R.mipmap.detail_historical_price_results_plus);
                    viewBinding.ivPromoLabel.setVisibility(View.VISIBLE);
                    viewBinding.detailPrice.setPrice(product.getMemberPrice());
                    viewBinding.detailOrgPrice.setVisibility(View.VISIBLE);
                }

                Market market = product.getMarket();
                // A product without a market shows no shop name.
                viewBinding.detailMarketName.setText(market == null ? null : market.getShopSiteName());
                viewBinding.detailExtraText.setText(product.getSaleOrCommentCount());
                // The handler captures this row's product and needs both callBack and state, so a
                // group bound with a null state never reports clicks.
                viewBinding.detailContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null && state != null) {
                            callBack.onProductItemClick(state, product);
                        }
                    }
                });
                // Each bind makes a new FlowTagAdapter. A null or empty tag list clears it with a
                // fresh empty list, and requestLayout runs only when tags were added.
                FlowTagAdapter adapter = new FlowTagAdapter();
                viewBinding.flowLayout.setAdapter(adapter);
                List<PromoHistory.Info> tags = product.getAllCurrentPromoInfos();
                if (tags == null || tags.isEmpty()) {
                    adapter.clearAddAll(new ArrayList<>());
                } else {
                    adapter.clearAddAll(tags);
                    viewBinding.flowLayout.requestLayout();
                }
            }
        }
    }

    /**
     * Draws one promo tag per PromoHistory.Info in the shared tag layout; tapping a tag does
     * nothing.
     */
    private class FlowTagAdapter extends FlowLayoutAdapter<PromoHistory.Info> {

        @Override
        public int getItemLayoutID(int i, PromoHistory.Info info) {
            return R.layout.detail_market_tag_layout;
        }

        @Override
        public void bindDataToView(FlowLayoutAdapter.ViewHolder viewHolder, int i, PromoHistory.Info info) {
            TextView textView = (TextView) viewHolder.getView(R.id.tag);
            // Adds 5dp of horizontal padding on each side, converted to pixels, with no vertical
            // padding.
            textView.setPadding(LayoutUtils.dpToPx(mContext, 5.0F), 0, LayoutUtils.dpToPx(mContext, 5.0F), 0);
            ImageView couponIcon = (ImageView) viewHolder.getView(R.id.tag_coupon);
            // info.tag must be non-null. Only an exact, case-sensitive match of coupon gets the
            // icon and a transparent background; every other tag gets the promo drawable.
            if (info.tag.equals("coupon")) {
                textView.setBackgroundColor(Color.TRANSPARENT);
                couponIcon.setVisibility(View.VISIBLE);
            } else {
                couponIcon.setVisibility(View.GONE);
                textView.setBackgroundResource(R.drawable.detail_tag_promo_background);
            }
            textView.setText(info.text);
        }

        @Override
        public void onItemClick(int i, PromoHistory.Info info) {

        }
    }

    /**
     * Only one CallBack is held; a later call replaces it, and passing null turns off all
     * forwarding.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only onMarketSelfFilterClick and onTaobaoFilterClick must be implemented; every other event
     * has an empty default, so implementers override just the ones they use.
     */
    public interface CallBack {

        default void onClickItemPromo(String promoId, String url) {
            //nothing
        }

        default void onSelectOfPromoPlan(PromoPlan promoPlan) {
            //nothing
        }

        void onMarketSelfFilterClick();

        void onTaobaoFilterClick();

        default void onPriceHistoryViewTouch(boolean isTouch) {
            //nothing
        }
        default void onPriceHistorySelectedIndex(int index) {
            //nothing
        }
        default void onClickFormulaPromoLink(String url) {
            //nothing
        }
        default void onPromoPlanTabShow(PromoPlan promoPlan) {
            //nothing
        }

        default void onClickAdapterItemNavigator(NavigatorView.SelectItem selectItem) {
            //nothing
        }

        /**
         * Receives the nested row's QWProduct where a Product is declared, so QWProduct has to be
         * assignable to Product for that call to compile.
         */
        default void onProductItemClick(IProductDetailManager.ProductState state, Product product) {
            //nothing
        }
    }
}
