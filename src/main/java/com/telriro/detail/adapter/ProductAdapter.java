/*
 * Binds a sectioned RecyclerView of product-detail rows. dataSource holds sections of plain
 * payload objects, and onBindViewHolder turns each flat position into a section and row through
 * SectionAdapter. It then fills the holder according to the payload's runtime class: image
 * carousel, recommendation text, coupon, price-history chart, header, promotion-history entry or
 * promotion-history footer. The holder passed in has to be the class that matches the payload,
 * since each branch casts it directly. Clicks and chart events go through single listener
 * instances shared by all rows, which read row data from view tags and forward it to the Callback
 * when one is set. Until setDataSource supplies a list, the counts fall back to SectionAdapter's
 * one empty section.
 */
package com.telriro.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.widget.chart.ChartData;
import com.telriro.detail.R;
import com.telriro.detail.widget.MultiImageView;
import com.telriro.detail.widget.ZDMDetailRecommendView;
import com.telriro.detail.widget.chart.DetailChartLineView;
import com.telriro.detail.widget.chart.ProductChartLine;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductAdapter extends SectionAdapter {
    /**
     * Outer list is sections and inner lists are rows. setDataSource stores the caller's list as
     * it is, and getSectionCount and getItemCount read it directly.
     */
    protected List<List<Object>> dataSource;
    protected Callback callback;
    /**
     * One instance of each listener serves every bound row; per-row data such as the coupon URL or
     * header object travels in the clicked view's tag.
     */
    protected RecommendCallback recommendCallback = new RecommendCallback();
    protected CouponTakeButtonClickListener couponTakeListener = new CouponTakeButtonClickListener();
    protected HeaderClickListener headerClickListener = new HeaderClickListener();
    protected PromoHistoryFooterClickListener promoHistoryFooterClickListener = new PromoHistoryFooterClickListener();
    private PriceHistoryChartCallback chartCallback = new PriceHistoryChartCallback();
    protected Context context;

    /**
     * Passed to the image carousel on every bind of an Images row.
     */
    protected String page;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps the flat adapter position to a section and row, which are also used below for the
        // promotion-history row-position rules.
        IndexPath indexPath = getIndexPath(position);
        Object object = dataSource.get(indexPath.section).get(indexPath.row);
        if (object instanceof Images) {
            // 轮播图
            ImagesViewHolder vh = (ImagesViewHolder) holder;
            Images images = (Images) object;
            // A height of zero or less leaves the carousel's layout height unchanged.
            if (images.height > 0) {
                vh.updateHeight(images.height);
            }
            vh.multiImageView.setDataSource(images.urls);
            vh.multiImageView.reloadData();
            vh.multiImageView.setPage(page);

        } else if (object instanceof ProductAdapter.Recommend) {
            // 推荐语
            RecommendViewHolder vh = (RecommendViewHolder) holder;
            Recommend recommend = (Recommend) object;
            vh.recommendView.setContent(recommend.text);
            vh.recommendView.setCallback(recommendCallback);

        } else if (object instanceof Coupon) {
            // 优惠券
            CouponViewHolder vh = (CouponViewHolder) holder;
            Coupon coupon = (Coupon) object;

            // A positive numeric price is formatted through the string resource. Otherwise the
            // free-text detail is shown, and if neither is present the text is left as it is.
            if (coupon.price != null && coupon.price > 0) {
                vh.setCouponPrice(coupon.price.doubleValue());
            } else if(!TextUtils.isEmpty(coupon.detail)){
                vh.setCouponPrice(coupon.detail);
            }


            // The URL rides on the view tag so the shared CouponTakeButtonClickListener can pass
            // it to onCouponClick.
            vh.toCoupon.setTag(coupon.url);
            vh.toCoupon.setOnClickListener(couponTakeListener);

        } else if (object instanceof ProductAdapter.PriceHistorys) {
            // 历史价格图表
            PriceHistoryViewHolder vh = (PriceHistoryViewHolder) holder;
            PriceHistorys priceHistorys = (PriceHistorys) object;
            // One ChartData per price point. Example: a list of 3 with 3 promos pairs list[i] with
            // promos[i]; with promos null or empty each point gets a null promo.
            List<ChartData> dataList = new ArrayList<>(priceHistorys.list.size());

            for (int i = 0; i < priceHistorys.list.size(); i++) {
                PriceHistory priceHistory = priceHistorys.list.get(i);
                // A non-empty promos list is indexed by the same i as list, so it must be at least
                // as long as list or get(i) throws.
                PriceHistory promo = priceHistorys.promos != null && !priceHistorys.promos.isEmpty() ? priceHistorys.promos.get(i) : null;
                dataList.add(new ChartData(priceHistory, promo, priceHistorys.promoHistories));
            }
            // An empty symbol leaves the chart's current currency symbol in place.
            if (!TextUtils.isEmpty(priceHistorys.currencySymbol)) {
                vh.chartLine.setCurrencySymbol(priceHistorys.currencySymbol);
            }

            // The data is set and reloaded before the index is selected, so the selection applies
            // to the new points.
            vh.chartLine.setDataSource(dataList);
            vh.chartLine.reloadData();
            vh.chartLine.setSelectedIndex(priceHistorys.index);
            vh.chartLine.setOnChartLineCallBack(chartCallback);

        } else if (object instanceof ProductAdapter.Header) {
            // 头部
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            Header header = (Header) object;
            vh.titleText.setText(header.title);

            // icon is a drawable resource id; null hides the image so a recycled holder does not
            // keep an earlier row's icon.
            if (header.icon != null) {
                vh.imageView.setImageResource(header.icon);
                vh.imageView.setVisibility(View.VISIBLE);
            } else {
                vh.imageView.setVisibility(View.GONE);
            }

            // The header's arbitrary object is stored as the tag, and HeaderClickListener hands it
            // to onHeaderClick.
            vh.container.setTag(header.obj);
            vh.container.setOnClickListener(headerClickListener);

        } else if (object instanceof PromoHistory) {
            // 历史优惠
            PromoHistoryViewHolder vh = (PromoHistoryViewHolder) holder;
            PromoHistory promoHistory = (PromoHistory) object;
            // time is in seconds and is scaled to milliseconds. The 1000L keeps the product a
            // long, because int math overflows above about 2,147,483 seconds.
            vh.dateText.setText(DateUtils.dateFormat(promoHistory.time * 1000L, "MM-dd"));

            // The label reads "price after combining orders" for promotion prices and "final
            // price" otherwise.
            if (promoHistory.promoPrice) {
                vh.priceTitleText.setText("凑单到手价: ");
            } else {
                vh.priceTitleText.setText("到手价: ");
            }

            // Missing prices blank the text rather than leaving a recycled row's value.
            if (promoHistory.price != null) {
                vh.priceText.setText(String.format("¥%s", GWDHelper.formatPriceNum(promoHistory.price, "0.00")));
            } else {
                vh.priceText.setText("");
            }

            if (promoHistory.originalPrice != null) {
                vh.pagePriceText.setText(String.format("页面价: ¥%s", GWDHelper.formatPriceNum(promoHistory.originalPrice, "0.00")));
            } else {
                vh.pagePriceText.setText("");
            }

            // Each info becomes "tag: text", or just the text when the tag is empty. Example:
            // infos (tag "A", text "x") and (no tag, text "y") show as "A: x    y".
            if (promoHistory.infos != null && !promoHistory.infos.isEmpty()) {
                List<String> infos = new ArrayList<>(promoHistory.infos.size());
                for (PromoHistory.Info info : promoHistory.infos) {
                    if (!TextUtils.isEmpty(info.tag)) {
                        infos.add(String.format("%s: %s", info.tag, info.text));
                    } else {
                        infos.add(info.text);
                    }
                }
                vh.infosText.setText(TextUtils.join("    ", infos));
            } else {
                vh.infosText.setText("");
            }

            // The lowest entry gets the highlighted flag background and every other entry gets the
            // default one.
            if (promoHistory.lowest){
                vh.lowestFlagView.setBackgroundResource(R.drawable.detail_bg_promohistory_flag_view_selected);
            } else {
                vh.lowestFlagView.setBackgroundResource(R.drawable.detail_bg_promohistory_flag_view_default);
            }

            // The "lowest" tag wins over the "most recent" tag. Row 1 of the section is treated as
            // the most recent entry and is the only row that gets that tag when it is not the
            // lowest.
            if (promoHistory.lowest) {
                vh.tagText.setText("最低");
                vh.tagText.setBackgroundResource(R.drawable.detail_bg_promohistory_tag_text_selected);
                vh.tagText.setTextColor(Color.WHITE);
                vh.tagText.setVisibility(View.VISIBLE);
            } else if (indexPath.row == 1) {
                vh.tagText.setText("最近");
                vh.tagText.setBackgroundResource(R.drawable.detail_bg_promohistory_tag_text_default);
                vh.tagText.setTextColor(Color.parseColor("#31C3B2"));
                vh.tagText.setVisibility(View.VISIBLE);
            } else {
                vh.tagText.setVisibility(View.GONE);
            }

            // Both separators are made visible first because holders are recycled, so only the
            // hide rules below decide what a reused holder shows.
            vh.topLine.setVisibility(View.VISIBLE);
            vh.bottomLine.setVisibility(View.VISIBLE);

            // Row 1, the first entry, has no line above it.
            if (indexPath.row == 1) {
                vh.topLine.setVisibility(View.GONE);
            }

            // 最后一条历史优惠不显示底部分隔线
            Object lastRow = dataSource.get(indexPath.section).get(dataSource.get(indexPath.section).size()-1);
            if (lastRow instanceof PromoHistory && indexPath.row == dataSource.get(indexPath.section).size()-1) {
                vh.bottomLine.setVisibility(View.GONE);
            } else if (lastRow instanceof PromoHistoryFooter && indexPath.row == dataSource.get(indexPath.section).size()-2) {
                vh.bottomLine.setVisibility(View.GONE);
            }

        } else if (object instanceof PromoHistoryFooter) {
            // footer
            PromoHistoryFooterViewHolder vh = (PromoHistoryFooterViewHolder) holder;
            vh.container.setOnClickListener(promoHistoryFooterClickListener);

        }
    }

    @Override
    public int getItemCount(int section) {
        // With a null data source, SectionAdapter's defaults apply: one section with zero rows.
        if (dataSource != null) {
            return dataSource.get(section).size();
        }
        return super.getItemCount(section);
    }

    @Override
    public int getSectionCount() {
        if (dataSource != null) {
            return dataSource.size();
        }
        return super.getSectionCount();
    }

    /**
     * Protected so subclasses can change header-click handling; the default forwards the tag
     * object to the callback when one is set.
     */
    protected void onHeaderClick(Object obj) {
        if (callback != null) {
            callback.onHeaderClick(obj);
        }
    }

    /**
     * onBindViewHolder reads only urls and height from this class.
     */
    public static class Images {
        public List<String> urls;
        public int height;
        public Drawable placeholder;
        public String iconUrl;

        public Images(List<String> urls, int height, Drawable placeholder) {
            this.urls = urls;
            this.height = height;
            this.placeholder = placeholder;
        }

        public Images(List<String> urls, int height, Drawable placeholder, String iconUrl) {
            this.urls = urls;
            this.height = height;
            this.placeholder = placeholder;
            this.iconUrl = iconUrl;
        }
    }

    public static class Recommend {
        public String text;

        public Recommend(String text) {
            this.text = text;
        }
    }

    public static class Info {

        public Product product;
        // the detail of a product opened by its link (UrlProductAdapter, QWProductAdapter)
        public ProductDetail data;

        public Info(Product product) {
            this.product = product;
        }

        public Info(ProductDetail data) {
            this.data = data;
        }
    }

    /**
     * Separate from MultiProductDetail.PriceHistorys. Binding reads list, promos, promoHistories,
     * currencySymbol and index; promos and promoHistories are set after construction.
     */
    public static class PriceHistorys {
        public PriceTrend trend;
        public List<PriceHistory> list;
        public int index;
        public List<PriceHistory> promos;
        public List<PromoHistory> promoHistories;
        public String currencySymbol;
        // the product's promotion text (ProductDetail.getPriceInfo)
        public String priceInfo;
        // the lowest and highest price and the name of the period shown first (TaoCouponProductActivity)
        public Double lowestPrice;
        public Double highestPrice;
        public String periodLabel;

        public PriceHistorys(PriceTrend trend, List<PriceHistory> list, int index, String currencySymbol) {
            this.trend = trend;
            this.list = list;
            this.index = index;
            this.currencySymbol = currencySymbol;
        }
    }

    /**
     * icon is an Integer so null can mean "no icon"; obj is optional and is passed back on click.
     */
    public static class Header {
        public String title;
        public Integer icon;
        public Object obj;

        public Header(String title, Integer icon) {
            this.title = title;
            this.icon = icon;
        }
    }

    /**
     * Carries no data; its presence as the last row of a section moves the "no bottom line" rule
     * to the row before it and binds the footer click.
     */
    public static class PromoHistoryFooter {

    }

    public static class ImagesViewHolder extends RecyclerView.ViewHolder {

        MultiImageView multiImageView;

        public ImagesViewHolder(View itemView) {
            super(itemView);

            multiImageView = itemView.findViewById(R.id.detail_multi_image_view);
        }

        /**
         * Changes the existing layout params object in place instead of assigning new params.
         */
        public void updateHeight(int height) {
            ViewGroup.LayoutParams params = multiImageView.getLayoutParams();
            params.height = height;
        }
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {

        ZDMDetailRecommendView recommendView;

        public RecommendViewHolder(View itemView) {
            super(itemView);

            recommendView = itemView.findViewById(R.id.detail_recommend_view);
        }
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView couponText;
        View toCoupon;
        private Context context;

        public CouponViewHolder(View itemView) {
            super(itemView);

            couponText = itemView.findViewById(R.id.detail_coupon_text);
            toCoupon = itemView.findViewById(R.id.to_coupon);
            context = itemView.getContext();
        }

        /**
         * Formats the amount with the "0.##" pattern into the coupon string resource, then fakes
         * bold on the text paint.
         */
        public void setCouponPrice(double price) {
            couponText.setText(String.format(context.getString(R.string.detail_url_coupon_string), GWDHelper.formatPriceNum(Double.valueOf(price),"0.##")));
            couponText.getPaint().setFakeBoldText(true);
        }

        /**
         * Shows the description verbatim, with the same fake-bold styling as the numeric form.
         */
        public void setCouponPrice(String priceDesc) {
            couponText.setText(priceDesc);
            couponText.getPaint().setFakeBoldText(true);
        }
    }

    public static class PriceHistoryViewHolder extends RecyclerView.ViewHolder {

        ProductChartLine chartLine;

        public PriceHistoryViewHolder(View itemView) {
            super(itemView);

            chartLine = itemView.findViewById(R.id.detail_product_chart_line);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        View container;
        TextView titleText;
        ImageView imageView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.detail_container);
            titleText = itemView.findViewById(R.id.detail_title_text);
            imageView = itemView.findViewById(R.id.detail_image_view);
        }
    }

    public static class PromoHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        View lowestFlagView;
        TextView priceTitleText;
        TextView priceText;
        TextView tagText;
        TextView pagePriceText;
        TextView infosText;
        View topLine;
        View bottomLine;

        public PromoHistoryViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.detail_date_text);
            lowestFlagView = itemView.findViewById(R.id.detail_lowest_flag_view);
            priceTitleText = itemView.findViewById(R.id.detail_price_title_text);
            priceText = itemView.findViewById(R.id.detail_price_text);
            tagText = itemView.findViewById(R.id.detail_tag_text);
            pagePriceText = itemView.findViewById(R.id.detail_page_price_text);
            infosText = itemView.findViewById(R.id.detail_infos_text);
            topLine = itemView.findViewById(R.id.detail_top_line);
            bottomLine = itemView.findViewById(R.id.detail_bottom_line);
        }
    }

    public static class PromoHistoryFooterViewHolder extends RecyclerView.ViewHolder {

        View container;

        public PromoHistoryFooterViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.detail_container);
        }
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDataSource(List<List<Object>> dataSource) {
        this.dataSource = dataSource;
    }


    /**
     * Every method has an empty default, so an implementation overrides only the events it needs.
     */
    public interface Callback {

        // 推荐语点击回调
        default void onRecommendUrlClick(String url) {
        }

        // 去领券点击回调
        default void onCouponClick(String url) {
        }

        // 头部点击回调
        default void onHeaderClick(Object obj) {
        }

        // 历史优惠点击回调
        default void onPromoHistoryFooterClick() {
        }

        // 商品点击回调
        default void onProductItemClick(Product product) {
        }

        // 价格历史触摸回调
        default void onPriceHistoryViewTouch(boolean touched) {
        }

        // 历史切换点击回调
        default void onPriceHistoryViewClickChanged(boolean clicked) {
        }

        // 凑单数据显示回调
        default void onPriceHistoryViewPromoPriceDataDisplay() {
        }

        // 价格历史选中
        default void onPriceHistorySelectedIndex(int index) {
        }

    }

    // 优惠
    protected class CouponTakeButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (callback != null) {
                // The tag is the coupon URL set during binding; the cast assumes nothing else is
                // stored there.
                String url = (String) v.getTag();
                callback.onCouponClick(url);
            }
        }
    }

    // 推荐语
    protected class RecommendCallback implements com.telriro.detail.widget.ZDMDetailRecommendView.Callback {

        @Override
        public void onZDMDetailRecommendUrlClick(String url) {
            if (callback != null) {
                callback.onRecommendUrlClick(url);
            }
        }
    }

    // 头部
    protected class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Calls onHeaderClick even with no callback set; the null check happens inside
            // onHeaderClick.
            onHeaderClick(v.getTag());
        }
    }

    // 历史优惠脚
    protected class PromoHistoryFooterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onPromoHistoryFooterClick();
            }
        }
    }

    // item点击监听
    @Deprecated
    protected class ProductItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (callback != null) {
                // Expects a Product in the view's tag; the adapter's own binding never sets one.
                Product product = (Product) v.getTag();
                callback.onProductItemClick(product);
            }
        }
    }

    // 历史图表回调
    @Deprecated
    protected class PriceHistoryViewCallback implements DetailChartLineView.Callback {

        /**
         * Forwards each of the chart view's four events to the matching Callback method when a
         * callback is set.
         */
        @Override
        public void onLineChartViewTouch(boolean touched) {
            if (callback != null) {
                callback.onPriceHistoryViewTouch(touched);
            }
        }

        @Override
        public void onChartViewChangedTouch(boolean clicked) {
            if (callback != null) {
                callback.onPriceHistoryViewClickChanged(clicked);
            }
        }

        @Override
        public void onPromoPriceDataDisplay() {
            if (callback != null) {
                callback.onPriceHistoryViewPromoPriceDataDisplay();
            }
        }

        @Override
        public void onDataSelectedIndex(int index) {
            if (callback != null) {
                callback.onPriceHistorySelectedIndex(index);
            }
        }
    }

    /**
     * 新版的价格历史viewCallback
     */
    protected class PriceHistoryChartCallback implements ProductChartLine.OnChartLineCallBack {

        /**
         * Group-item clicks from the chart produce no callback; only touch and selection events
         * are forwarded.
         */
        @Override
        public void onChartGroupItemClick(PriceTrend priceTrend) {
        }

        @Override
        public void onLineChartViewTouch(boolean touched) {
            if (callback != null) {
                callback.onPriceHistoryViewTouch(touched);
            }
        }

        @Override
        public void onDataSelectedIndex(int index) {
            if (callback != null) {
                callback.onPriceHistorySelectedIndex(index);
            }
        }
    }

}
