/*
 * Binds QWProduct items into product rows for a BaseQuickAdapter list whose data starts empty.
 * convert fills in the image, title and market, and hides the divider under the last row. It then
 * works out the price lines: the main price less any coupon, a struck-through original price, and
 * a secondary price from initPlusPrice. It also builds a new FlowTagAdapter of current promo tags
 * for each row, and shows a sales or a comments count depending on the market id. Taps on the row
 * root reach the listener through onItemProductClick.
 */
package com.velladex.core.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.QWProduct;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.flow.FlowLayout;
import com.velladex.base.widget.flow.FlowLayoutAdapter;
import com.velladex.core.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QWProductsAdapter extends BaseQuickAdapter<QWProduct, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    public QWProductsAdapter() {
        super(R.layout.core_item_qw_products_layout, new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, QWProduct data) {
        final QWProduct item = data;
        ImageView imageView = helper.getView(R.id.image);
        // The image loader gets the application-wide context from CommonBaseApplication rather
        // than the row's own context.
        ImageUtil.getInstance().setImageUrl(CommonBaseApplication.instance, imageView, item.getImageUrl());
        helper.setText(R.id.title, item.getTitle());

        ImageView market_icon = helper.getView(R.id.market_icon);
        if (item.getMarket() != null) {
            ImageUtil.getInstance().setImageUrl(CommonBaseApplication.instance, market_icon, item.getMarket().getIconUrl());
            helper.setText(R.id.market_name, item.getMarket().getShopName());
        } else {
            market_icon.setImageDrawable(null);
            helper.setText(R.id.market_name, "");
        }

        // indexOf returns the first element equal to item, so the divider is hidden when that
        // match is the final element; in a three-item list, the item at index 2 gets GONE.
        helper.getView(R.id.bottom_divider).setVisibility(getData().indexOf(item) == getData().size() - 1 ? View.GONE : View.VISIBLE);

        TextView orgPrice = helper.getView(R.id.org_price);
        TextView price = helper.getView(R.id.price);
        // A null or non-positive price leaves both price lines blank and hides the after-coupon
        // icon.
        if (item.getPrice() != null && item.getPrice() > 0) {
            helper.setText(R.id.price, GWDHelper.getStylePrice(item.getPrice(), LayoutUtils.dpToPx(mContext, 11.0F),
                    LayoutUtils.dpToPx(mContext, 17.0F)));
            // With a coupon, the main price is overwritten by price minus coupon.price, and the
            // full price moves to the struck-through line. For a price of 100 and a coupon of 20,
            // the main price is built from 80 and the original line reads ¥100.00.
            if (item.getCoupon() != null) {
                helper.setText(R.id.price, GWDHelper.getStylePrice(item.getPrice() - item.getCoupon().price, LayoutUtils.dpToPx(mContext, 11.0F), LayoutUtils.dpToPx(mContext, 17.0F)));
                helper.getView(R.id.after_coupon_price_icon).setVisibility(View.VISIBLE);
                orgPrice.setText(GWDHelper.formatPriceNum(item.getPrice(), "¥0.00"));
                // 中划线
                orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // 开启抗锯齿
                orgPrice.getPaint().setAntiAlias(true);
            } else {
                helper.getView(R.id.after_coupon_price_icon).setVisibility(View.GONE);
                orgPrice.setText(null);
            }
        } else {
            orgPrice.setText(null);
            helper.setText(R.id.price, null);
            helper.getView(R.id.after_coupon_price_icon).setVisibility(View.GONE);
        }
        // Sets a 5 dp gap between the price text and any compound drawables on that view.
        price.setCompoundDrawablePadding(LayoutUtils.dpToPx(mContext, 5.0F));


        TextView plus_price = helper.getView(R.id.plus_price);
        Double promoPrice = item.getPromoPrice();
        // A positive promo price takes the promo branch of initPlusPrice, and any other value
        // takes the member-price branch. So a member price is only shown when there is no positive
        // promo price.
        if (promoPrice != null && promoPrice > 0) {
            initPlusPrice(item, false, plus_price);
        } else {
            initPlusPrice(item, true, plus_price);
        }
        helper.getView(R.id.product_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemProductClick(item);
                }
            }
        });

        FlowLayout flow_layout = helper.getView(R.id.flow_layout);
        // A new tag adapter is made on every bind, and its list is always cleared, even when there
        // are no infos, so tags never carry over between recycled rows.
        FlowTagAdapter tagAdapter = new FlowTagAdapter();
        flow_layout.setAdapter(tagAdapter);
        List<PromoHistory.Info> infos = item.getAllCurrentPromoInfos();
        if (infos != null && !infos.isEmpty()) {
            tagAdapter.clearAddAll(infos);
            flow_layout.requestLayout();
        } else {
            tagAdapter.clearAddAll(new ArrayList<>());
        }

        Market market = item.getMarket();
        if (market != null) {
            int marketId = market.getId();
            //这几个商城显示销量，其他的显示评论
            if (marketId == 83 || marketId == 123 || marketId == 370) {
                if (item.getSalesCount() != null) {
                    helper.setText(R.id.item_sale_count, GWDHelper.salesCount(item.getSalesCount().longValue()) + "销量");
                } else {
                    helper.setText(R.id.item_sale_count, null);
                }
            } else {
                if (item.getCommentsCount() != null) {
                    helper.setText(R.id.item_sale_count, (GWDHelper.salesCount(item.getCommentsCount().longValue()) + "评论"));
                } else {
                    helper.setText(R.id.item_sale_count, null);
                }
            }
        } else {
            // With no market, there is no id to choose between sales and comments, so the count
            // line is cleared.
            helper.setText(R.id.item_sale_count, null);
        }
    }


    /**
     * Fills the secondary price line and its end-side icon. When isMemberPrice is true, it shows a
     * positive member price in dark grey with the member icon. When it is false, it hides the line
     * if a coupon exists, and otherwise shows a positive promo price with the promo icon and its
     * own colour. Every hidden case also clears the text and the drawable.
     */
    private void initPlusPrice(QWProduct item, boolean isMemberPrice, TextView plusPrice) {
        Drawable drawable;
        if (isMemberPrice) {
            if (item.getMemberPrice() != null && item.getMemberPrice() > 0) {
                plusPrice.setVisibility(View.VISIBLE);
                plusPrice.setTextColor(Color.parseColor("#444444"));
                drawable = mContext.getResources().getDrawable(com.telriro.detail.R.mipmap.detail_historical_price_results_plus);
                plusPrice.setText(GWDHelper.formatPriceNum(item.getMemberPrice(), "¥0.00"));
            } else {
                plusPrice.setVisibility(View.GONE);
                plusPrice.setText(null);
                drawable = null;
            }
        } else {
            if (item.getCoupon() != null) {
                plusPrice.setVisibility(View.GONE);
                plusPrice.setText(null);
                drawable = null;
            } else {
                Double promoPrice = item.getPromoPrice();
                if (promoPrice != null && promoPrice > 0) {
                    plusPrice.setVisibility(View.VISIBLE);
                    drawable = mContext.getResources().getDrawable(R.mipmap.core_promo_price_icon);
                    plusPrice.setTextColor(Color.parseColor("#FF6F00"));
                    plusPrice.setText(GWDHelper.getPrice(promoPrice));
                } else {
                    plusPrice.setVisibility(View.GONE);
                    plusPrice.setText(null);
                    drawable = null;
                }
            }
        }
        // The drawable goes in the right-hand slot; passing null removes an icon left over from an
        // earlier bind.
        plusPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemProductClick(Product bean);
    }

    /**
     * Turns promo infos into tag views inside the row's flow layout, and gives each tag 5 dp of
     * padding on each side.
     */
    private class FlowTagAdapter extends FlowLayoutAdapter<PromoHistory.Info> {

        @Override
        public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, final PromoHistory.Info bean) {
            TextView tag = (TextView) holder.getView(R.id.tag);
            tag.setPadding(LayoutUtils.dpToPx(mContext, 5.0F), 0, LayoutUtils.dpToPx(mContext, 5.0F), 0);
            ImageView tagCoupon = (ImageView) holder.getView(R.id.tag_coupon);
            // A tag equal to "coupon" shows the coupon image over a transparent background; any
            // other tag hides that image and uses the promo background.
            if (bean.tag.equals("coupon")) {
                tag.setBackgroundColor(Color.TRANSPARENT);
                tagCoupon.setVisibility(View.VISIBLE);
            } else {
                tagCoupon.setVisibility(View.GONE);
                tag.setBackgroundResource(R.drawable.core_tag_promo_background);
            }
            tag.setText(bean.text);
        }

        @Override
        public void onItemClick(int position, PromoHistory.Info bean) {

        }

        @Override
        public int getItemLayoutID(int position, PromoHistory.Info parents) {
            // Every tag uses the same layout, whatever its position.
            return R.layout.core_market_tag_layout;
        }
    }
}
