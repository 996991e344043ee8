/*
 * Fills an inflated share-card layout from a Product: trend badge, image, title, market, member
 * price, promo line, current or after-coupon price, coupon label and a price-history chart.
 * setProduct drives everything and calls the private helpers, and reset blanks the same views for
 * reuse. The selectedIndex field links the trend badge to the chart selection: both use the same
 * position in the price history list. The price text is written first and can then be overwritten
 * by the coupon step, so that order must stay.
 */
package com.velberio.share.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velberio.share.R;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

public class ShareProductLayout extends LinearLayout {
    ImageView mIVTrend;
    TextView mTVTrend;
    ImageView mIVProductIcon;
    TextView mTVTitle;
    TextView mTVPrice;
    TextView mTVCoupon;
    ShareProductDetailLineChartView mChartView;
    ImageView mIVMarketIcon;
    TextView mTVMarketName;
    TextView mTVPlusPrice;
    TextView mTVPromoInfo;
    /**
     * Position in the price history list. It picks the trend shown in the badge and is passed to
     * the chart after its data loads.
     */
    private int selectedIndex;

    public ShareProductLayout(Context context) {
        this(context, null, 0);
    }

    public ShareProductLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. The layout must be inflated into this view before
     * the findViewById lookups, or every field would be null.
     */
    public ShareProductLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.share_product_detail_content_layout, this);

        mIVTrend = findViewById(R.id.share_price_trend_image);
        mTVTrend = findViewById(R.id.share_price_trend_tv);
        mIVProductIcon = findViewById(R.id.share_product_image);
        mTVTitle = findViewById(R.id.share_product_title);
        mTVPrice = findViewById(R.id.share_product_price);
        mTVCoupon = findViewById(R.id.share_product_coupon);
        mChartView = findViewById(R.id.share_product_history);
        mIVMarketIcon = findViewById(R.id.share_product_market_icon);
        mTVMarketName = findViewById(R.id.share_product_market_name);
        mTVPlusPrice = findViewById(R.id.share_product_plus_price);
        mTVPromoInfo = findViewById(R.id.share_product_promo_info);
    }

    /**
     * Shows the first price history entry (index 0) as the trend and chart selection.
     */
    public void setProduct(Product product) {
        this.setProduct(product, 0);
    }

    public void setProduct(Product product, int selectedIndex) {
        // A null product returns early, so the views keep whatever the previous call or reset left
        // in them.
        if (product == null) {
            return;
        }
        this.selectedIndex = selectedIndex;
        // selectedIndex must be a valid index into a non-empty history list, otherwise get throws
        // IndexOutOfBoundsException. An empty or null list hides both trend views instead.
        if (product.getPriceHistorys() != null && !product.getPriceHistorys().isEmpty()) {
            setPriceTrend(product.getPriceHistorys().get(selectedIndex).trend);
        } else {
            mIVTrend.setVisibility(View.GONE);
            mTVTrend.setVisibility(View.GONE);
        }
        // product image
        ImageUtil.getInstance().setImageUrl(mIVProductIcon, product.getImageUrl());
        // product title
        mTVTitle.setText(product.getTitle());

        // market icon, market name
        if (product.getMarket() != null) {
            // The market icon and shop name are shown together only when a market exists, and
            // hidden together otherwise.
            ImageUtil.getInstance().setImageUrl(mIVMarketIcon, product.getMarket().getIconUrl());
            mTVMarketName.setText(product.getMarket().getShopName());
            mTVMarketName.setVisibility(View.VISIBLE);
            mIVMarketIcon.setVisibility(View.VISIBLE);
        } else {
            mTVMarketName.setVisibility(View.GONE);
            mIVMarketIcon.setVisibility(View.GONE);
        }

        // plus price
        if (product.getMemberPrice() != null) {
            mTVPlusPrice.setVisibility(View.VISIBLE);
            // The member price gets the ¥ prefix through the format pattern.
            mTVPlusPrice.setText(GWDHelper.formatPriceNum(product.getMemberPrice(), "¥0.##"));
        } else {
            mTVPlusPrice.setVisibility(View.GONE);
        }
        // 促销信息
        if (product.getPromoInfo() != null) {
            // getPromoInfo only returns null for a null promo string, which the check above
            // already excludes, so the text is set and shown here.
            SpannableString promoInfo = getPromoInfo(product);
            if (promoInfo!=null){
                mTVPromoInfo.setText(promoInfo);
                mTVPromoInfo.setVisibility(VISIBLE);
            }
        } else {
            mTVPromoInfo.setVisibility(View.GONE);
        }
        // product current price
        if (product.getPrice() != null) {
            // Writes the plain styled price, using sizes of 12dp and 16dp. The coupon step below
            // may replace this text with an after-coupon label.
            mTVPrice.setText(GWDHelper.getStylePrice1(product.getPrice(), LayoutUtils.dpToPx(getContext(), 12), LayoutUtils.dpToPx(getContext(), 16)));
        } else {
            mTVPrice.setText((CharSequence) null);
        }
        // coupon
        if (product.getCoupon() != null && product.getMarket() != null) {
            product.getMarket().getId().intValue();
            mTVCoupon.setVisibility(View.VISIBLE);
            if (product.getCoupon().detail != null) {
                mTVCoupon.setText(product.getCoupon().detail);
                mTVPrice.setText(getAfterCouponPrice(product.getPrice()));
            } else if (product.getCoupon().price != null) {
                // Shows the formatted coupon amount followed by 元券.
                mTVCoupon.setText(String.format("%s元券", GWDHelper.formatPriceNum(product.getCoupon().price, "0.##")));
                mTVPrice.setText(getAfterCouponPrice(product.getPrice()));
            } else {
                mTVCoupon.setVisibility(View.GONE);
            }
        } else {
            mTVCoupon.setVisibility(View.GONE);
        }
        // Rebuilds the chart on every call that carries a price history list.
        if (product.getPriceHistorys() != null) {
            setHistoriesPrice(product);
        }
    }

    private SpannableString getAfterCouponPrice(Double price) {
        // The label is 券后 ¥ followed by the formatted price; for a price of 99.5 the text begins
        // with 券后 ¥. The span shrinks only the four-character prefix to 11dp, and the number keeps
        // the TextView's own size.
        SpannableString text = new SpannableString("券后 ¥" + GWDHelper.formatPriceNum(price, "0.##"));
        text.setSpan(new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 11), false), 0, "券后 ¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private void setPriceTrend(PriceTrend trend) {
        // Both views are made visible before the switch. A trend matching none of the four cases
        // would therefore show the previous image and text.
        mIVTrend.setVisibility(VISIBLE);
        mTVTrend.setVisibility(VISIBLE);
        switch (trend) {
            case UP:
                mIVTrend.setImageResource(com.velladex.base.R.mipmap.icon_price_up);
                mTVTrend.setText(getContext().getString(com.velladex.base.R.string.price_up));
                break;
            case DOWN:
                mIVTrend.setImageResource(com.velladex.base.R.mipmap.icon_price_down);
                mTVTrend.setText(getContext().getString(com.velladex.base.R.string.price_down));
                break;
            case LOWEST:
                mIVTrend.setImageResource(com.velladex.base.R.mipmap.icon_price_lowest);
                mTVTrend.setText(getContext().getString(com.velladex.base.R.string.price_lowest));
                break;
            case NOCHANGE:
                mIVTrend.setImageResource(com.velladex.base.R.mipmap.icon_price_no_change);
                mTVTrend.setText(getContext().getString(com.velladex.base.R.string.price_no_change));
                break;
        }
    }

    /**
     * Builds one ChartData per price history entry, paired with the promo price history entry at
     * the same position plus the product's full promo history list.
     */
    private void setHistoriesPrice(Product product) {
        List<ChartData> items = new ArrayList<>(product.getPriceHistorys().size());
        for (PriceHistory history: product.getPriceHistorys()) {
            PriceHistory promoHistory = null;
            if (product.getPromoPriceHistories() != null && !product.getPromoPriceHistories().isEmpty()){
                // indexOf returns the first equal element, so equal history entries all map to the
                // first one's index. A non-empty promo list shorter than the price list throws
                // IndexOutOfBoundsException.
                promoHistory = product.getPromoPriceHistories().get(product.getPriceHistorys().indexOf(history));
            }
            items.add(new ChartData(history, promoHistory, product.getPromoHistories()));
        }
        mChartView.setDataSource(items);
        mChartView.reloadData();
        // The selection is applied after setDataSource and reloadData, so it indexes into the
        // freshly loaded items.
        mChartView.setSelectedIndex(selectedIndex);
    }

    /**
     * Yields an empty string on the first get() and the separator on every later call. Joining
     * items A, B and C therefore gives "A,B,C" with no leading comma.
     */
    private class Separator {
        private String separator;
        private String next = "";

        public Separator(String separator) {
            this.separator = separator;
        }

        public String get() {
            String current = next;
            this.next = separator;
            return current;
        }
    }
    /**
     * Builds the promo line from structured promo entries rather than the raw HTML string. The
     * price part carries the 到手价¥ prefix through the format pattern and is styled 12dp, bold and
     * orange. After two spaces, the joined entries follow in 11dp gray. It returns null when the
     * product is null, the promo string is empty, or there are no current entries.
     */
    public SpannableString getPromoInfo1(Product product){
        if (product == null){
            return null;
        }
        SpannableString promoStr = null;
        if (!TextUtils.isEmpty(product.getPromoInfo())){
            List<PromoHistory.Info> allCurrentPromoInfos = product.getAllCurrentPromoInfos();
            if (allCurrentPromoInfos != null && !allCurrentPromoInfos.isEmpty()) {
                String promoInfoStr = listToString(allCurrentPromoInfos, new Separator(","));
                String promoPrice = GWDHelper.formatPriceNum(product.getPromoPrice(), "到手价¥0.##");
                String promoText = promoPrice + "  " + promoInfoStr;
                promoStr = new SpannableString(promoText);
                AbsoluteSizeSpan promoAbsoluteSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 12));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF7800"));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                promoStr.setSpan(promoAbsoluteSizeSpan, 0, promoPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                promoStr.setSpan(styleSpan, 0, promoPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                promoStr.setSpan(redSpan, 0, promoPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan grayAbsoluteSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 11));
                ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                promoStr.setSpan(grayAbsoluteSizeSpan, promoPrice.length(), promoText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                promoStr.setSpan(graySpan, promoPrice.length(), promoText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return promoStr;
    }
    /**
     * Styles the part before the first space the same way as getPromoInfo1: 12dp, bold and orange,
     * with the rest in 11dp gray. For the input "¥89&nbsp;&nbsp;满100减20", the text is "¥89
     * 满100减20". Characters 0 to 3 are orange, and the gray run covers the space and the promo
     * text. Input with no double entity becomes price only, so the gray span covers just the
     * trailing space.
     */
    private SpannableString getPromoInfo(Product product){
        if (product.getPromoInfo() == null){
            return null;
        }
        // The first piece before two "&nbsp;" entities is the price. The remaining pieces are
        // appended with no separator: "A&nbsp;&nbsp;B&nbsp;&nbsp;C" gives price "A" and info "BC".
        // Html.fromHtml drops the markup.
        String[] promoInfo = product.getPromoInfo().split("&nbsp;&nbsp;");
        String promoPrice = Html.fromHtml(promoInfo[0]).toString();
        String promoInfoStr = "";
        for (int i=1; i<promoInfo.length; i++){
            promoInfoStr += Html.fromHtml(promoInfo[i])!=null?Html.fromHtml(promoInfo[i]).toString():"";
        }
        String promoText = (promoPrice + " " + promoInfoStr).replace("null","");
        SpannableString promoStr = new SpannableString(promoText);
        AbsoluteSizeSpan promoAbsoluteSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 12));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF7800"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        promoStr.setSpan(promoAbsoluteSizeSpan, 0, promoPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        promoStr.setSpan(styleSpan, 0, promoPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        promoStr.setSpan(redSpan, 0, promoPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan grayAbsoluteSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 11));
        ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        promoStr.setSpan(grayAbsoluteSizeSpan, promoPrice.length(), (promoText.length()),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        promoStr.setSpan(graySpan, promoPrice.length(), (promoText.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return promoStr;
    }
    /**
     * Skips only null entries and entries whose text is exactly the empty string. Each remaining
     * entry is written as tag:text when it has a non-empty tag, or as text alone otherwise.
     * Entries are joined by the given Separator.
     */
    private String listToString(List<PromoHistory.Info> stringList, Separator separator) {
        StringBuilder result = new StringBuilder();
        for (PromoHistory.Info info : stringList) {
            if (info == null || "".equals(info.text)) {
                continue;
            }
            result.append(separator.get());
            result.append(!TextUtils.isEmpty(info.tag) ? info.tag + ":" + info.text : info.text);
        }
        return result.toString();
    }

    public void reset() {
        // A null chart view means the layout lookups failed, and nothing else is touched in that
        // case.
        if (mChartView == null) {
            return;
        }
        // Clears the chart data without calling reloadData. The market name and icon keep their
        // visibility here; only their contents are blanked.
        mChartView.setDataSource(new ArrayList<ChartData>());
        mIVTrend.setVisibility(GONE);
        mTVTrend.setVisibility(GONE);
        ImageUtil.getInstance().setImageUrl(mIVProductIcon, "");
        ImageUtil.getInstance().setImageUrl(mIVMarketIcon, "");
        mTVMarketName.setText(null);
        mTVTitle.setText(null);
        mTVPrice.setText(null);
        mTVPlusPrice.setText(null);
        mTVPlusPrice.setVisibility(GONE);
        mTVCoupon.setText(null);
        mTVCoupon.setVisibility(GONE);
        mTVPromoInfo.setText(null);
        mTVPromoInfo.setVisibility(GONE);
    }
}
