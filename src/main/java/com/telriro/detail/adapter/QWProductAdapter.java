/*
 * Turns the sections of a product detail page into list rows: getIndexPath maps a flat position to
 * a section and row of dataSource, getItemViewType picks a type from the entry's class,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. onBindViewHolder
 * casts the holder from the entry's class, so both methods must test the same classes. Clicks go
 * through one shared listener object per action to the single ProductAdapterListener set by
 * setProductListener. Entries of any other class are bound by ProductAdapter.
 */
package com.telriro.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.MarketItem;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.Site;
import com.velladex.base.util.DensityUtil;
import com.velladex.base.util.ImageLoader;
import com.velladex.base.util.PriceFormatter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.detail.DetailResources;

public class QWProductAdapter extends ProductAdapter {

    public QWProductAdapter(Context context) {
        super(context);
    }

    /**
     * The type numbers must match getItemViewType: 0 is the info row, 1 a section header and 2 a
     * similar product; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // attachToRoot is false so the row gets layout params from the parent while
            // RecyclerView attaches it itself.
            return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_qw_product_info, parent, false));
        } else if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_product_header, parent, false));
        } else if (viewType == 2) {
            return new SimilarViewHolder(LayoutInflater.from(parent.getContext()).inflate(DetailResources.LayoutRes.detail_item_product_similar, parent, false));
        }

        return null;
    }

    /**
     * One instance of each listener serves every row; they read the adapter's listener field when
     * clicked, so rows need no per-row state.
     */
    private FollowClickListener followListener = new FollowClickListener();
    private CollectClickListener collectListener = new CollectClickListener();
    private ShareClickListener shareListener = new ShareClickListener();

    protected LeftClickListener leftListener = new LeftClickListener();
    protected RightClickListener rightListener = new RightClickListener();

    /**
     * Null until setProductListener is called; every click listener checks it, so clicks before
     * then do nothing.
     */
    protected ProductAdapterListener listener;
    // Shared by the similar rows; the clicked item is the row's tag.
    protected ItemClickListener itemClickListener = new ItemClickListener();

    /**
     * Can be called at any time; bound rows pick up the new listener on their next click without
     * rebinding.
     */
    public void setProductListener(ProductAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // dataSource is a list of sections, each a list of entries, indexed by the path from
        // getIndexPath.
        IndexPath p = getIndexPath(position);
        Object o = dataSource.get(p.section).get(p.row);
        if (o instanceof MarketItem) {
            SimilarViewHolder vh = (SimilarViewHolder) holder;
            MarketItem item = (MarketItem) o;

            ImageLoader.getInstance().load(vh.imageView, item.getImageUrl());
            vh.titleText.setText(item.getTitle());

            // Both coupon values stay null when the item has no coupon, which the price and badge
            // checks below read as no coupon.
            Coupon coupon = item.getCoupon();
            String couponName = null;
            Double couponDenomination = null;
            if (coupon != null) {
                couponName = coupon.detail;
                couponDenomination = coupon.price;
            }

            Double price = item.getPrice();
            // The shown price is the item price minus a positive coupon value, e.g. 59.9 with a 10
            // coupon becomes 49.9; a missing or non-positive price clears the text so a reused row
            // shows no old price.
            if (price != null && price > 0) {
                if (couponDenomination != null && couponDenomination > 0) {
                    price = price - couponDenomination;
                }
                // The two sizes passed are 11sp and 18sp, converted to pixels for the current
                // screen.
                vh.priceText.setText(PriceFormatter.formatPrice(price, DensityUtil.spToPx(context, 11), DensityUtil.spToPx(context, 18)));
            } else {
                vh.priceText.setText("");
            }

            Double plusPrice = item.getPlusPrice();
            // At most one badge shows: a named coupon with a positive value beats the plus price.
            // Each branch hides the other badge's views because holders are reused across items.
            if (!TextUtils.isEmpty(couponName) && couponDenomination != null && couponDenomination > 0) {
                String text = PriceFormatter.formatNumber(couponDenomination, "0.##") + "元券";

                vh.couponIconView.setVisibility(View.VISIBLE);
                vh.couponBackgroundImage.setVisibility(View.VISIBLE);
                vh.couponText.setText(text);

                vh.plusIconView.setVisibility(View.GONE);
                vh.plusPriceText.setText("");
            } else if (plusPrice != null && plusPrice > 0) {
                vh.plusPriceText.setText(PriceFormatter.formatPrice(plusPrice, DensityUtil.spToPx(context, 12), DensityUtil.spToPx(context, 15)));
                vh.plusIconView.setVisibility(View.VISIBLE);

                vh.couponText.setText("");
                vh.couponIconView.setVisibility(View.GONE);
                vh.couponBackgroundImage.setVisibility(View.GONE);
            } else {
                vh.couponText.setText("");
                vh.couponIconView.setVisibility(View.GONE);
                vh.couponBackgroundImage.setVisibility(View.GONE);
                vh.plusPriceText.setText("");
                vh.plusIconView.setVisibility(View.GONE);
            }

            // Without a site, both the icon and the name are hidden and the name is cleared.
            Site site = item.getSite();
            if (site != null) {
                vh.marketIconView.setVisibility(View.VISIBLE);
                vh.marketNameText.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(vh.marketIconView, site.getIconUrl());
                vh.marketNameText.setText(site.getName());
            } else {
                vh.marketIconView.setVisibility(View.GONE);
                vh.marketNameText.setVisibility(View.GONE);
                vh.marketNameText.setText("");
            }

            // A missing trend is bound as NOCHANGE because bindTrend switches on the enum, and a
            // switch on a null enum throws.
            PriceTrend priceTrend = item.getPriceTrend();
            if (priceTrend != null) {
                vh.bindTrend(priceTrend);
            } else {
                vh.bindTrend(PriceTrend.NOCHANGE);
            }

            // Sales win over comment counts. From 10000 up the count is divided by 10000 in
            // floating point, e.g. 12345 gives 1.2345 before two-decimal formatting; the
            // multiplication by 1.0 avoids long division, which would give 1.
            Long sales = item.getSalesCount();
            Long comments = item.getCommentCount();

            if (sales != null && sales > 0) {
                if (sales >= 10000) {
                    vh.extraText.setText(PriceFormatter.formatNumber(sales * 1.0 / 10000, "0.00") + "万销量");
                } else {
                    vh.extraText.setText(sales + "销量");
                }
            } else if (comments != null && comments > 0) {
                if (comments >= 10000) {
                    vh.extraText.setText(PriceFormatter.formatNumber(comments * 1.0 / 10000, "0.00") + "万条评论");
                } else {
                    vh.extraText.setText(comments + "条评论");
                }
            } else {
                // Clearing with null keeps a reused row from showing the previous item's count.
                vh.extraText.setText(null);
            }

            // Hides the divider when the row is the last index of its section, taken from
            // getItemCount(p.section).
            if (p.row == getItemCount(p.section) - 1) {
                vh.lineView.setVisibility(View.GONE);
            } else {
                vh.lineView.setVisibility(View.VISIBLE);
            }

            // The row's tag carries the item for the shared itemClickListener, which casts it to
            // ProductDetail, so MarketItem must be assignable to it.
            vh.container.setTag(o);
            vh.container.setOnClickListener(itemClickListener);
        } else if (o instanceof ProductAdapter.Info) {
            InfoViewHolder vh = (InfoViewHolder) holder;

            // ProductAdapter.Info.data is cast to MarketItem, so info entries must wrap a MarketItem.
            MarketItem item = (MarketItem) ((ProductAdapter.Info) o).data;

            // The image is requested at 270dp in pixels, e.g. 810 at density 3.0; an empty resized
            // URL leaves the image view unchanged.
            int size = (int) (270 * DensityUtil.getDensity(context));
            String url = PriceFormatter.resizeImageUrl(item.getImageUrl(), size);
            if (!TextUtils.isEmpty(url)) vh.imageView.setImageURI(url);
            vh.titleText.setText(item.getTitle());

            Double price = item.getPrice();
            if (price != null && price > 0) {
                // The price is shown as the yuan sign followed by the value with two decimals.
                vh.priceText.setText("¥" + PriceFormatter.formatNumber(price, "0.00"));
            }

            // Selected state mirrors the item's followed and collected flags; the click itself
            // only notifies the listener.
            vh.followButton.setSelected(item.isFollowed());
            vh.followButton.setOnClickListener(followListener);

            vh.collectButton.setSelected(item.isCollected());
            vh.collectButton.setOnClickListener(collectListener);

            vh.shareButton.setOnClickListener(shareListener);
        } else if (o instanceof HeaderItem) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            HeaderItem item = (HeaderItem) o;
            vh.titleText.setText(item.title);
            // The tip text embeds item.count between two fixed strings.
            String tip = "为您找到" + item.count + "个在售商品";
            vh.tipText.setText(tip);

            // Both buttons are hidden first so a reused holder drops buttons from an earlier
            // header; a button is shown only when hasButtons and its own visible flag are both
            // true.
            vh.leftButton.setVisibility(View.GONE);
            vh.rightButton.setVisibility(View.GONE);

            if (item.hasButtons) {
                if (item.leftVisible) {
                    vh.leftButton.setSelected(item.leftSelected);
                    vh.leftButton.setVisibility(View.VISIBLE);
                    vh.leftButton.setOnClickListener(leftListener);
                }

                if (item.rightVisible) {
                    vh.rightButton.setSelected(item.rightSelected);
                    vh.rightButton.setVisibility(View.VISIBLE);
                    vh.rightButton.setOnClickListener(rightListener);
                }
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    // 0: product info, 1: section header, 2: similar product
    @Override
    public int getItemViewType(int index) {
        // Tests the classes in the same order as onBindViewHolder; an entry of any other class
        // gives -1.
        IndexPath p = getIndexPath(index);
        Object o = dataSource.get(p.section).get(p.row);
        if (o instanceof MarketItem) {
            return 2;
        } else if (o instanceof ProductAdapter.Info) {
            return 0;
        } else if (o instanceof HeaderItem) {
            return 1;
        }

        return -1;
    }

    /**
     * Holds the views of one similar-product row; ButterKnife.bind fills them through the matching
     * _ViewBinding class when the holder is created.
     */
    public static class SimilarViewHolder extends RecyclerView.ViewHolder {
        @BindView(DetailResources.IdRes.detail_container)
        public View container;

        @BindView(DetailResources.IdRes.detail_image)
        public ImageView imageView;
        @BindView(DetailResources.IdRes.detail_title)
        public TextView titleText;
        @BindView(DetailResources.IdRes.detail_price)
        public TextView priceText;
        @BindView(DetailResources.IdRes.detail_plus_price)
        public TextView plusPriceText;
        @BindView(DetailResources.IdRes.detail_plus_icon)
        public ImageView plusIconView;
        @BindView(DetailResources.IdRes.detail_coupon_icon)
        public ImageView couponIconView;
        @BindView(DetailResources.IdRes.detail_coupon_background)
        public ImageView couponBackgroundImage;
        @BindView(DetailResources.IdRes.detail_coupon_text)
        public TextView couponText;
        @BindView(DetailResources.IdRes.detail_market_icon)
        public ImageView marketIconView;
        @BindView(DetailResources.IdRes.detail_market_name)
        public TextView marketNameText;
        @BindView(DetailResources.IdRes.detail_trend_icon)
        public ImageView trendIcon;
        @BindView(DetailResources.IdRes.detail_trend_text)
        public TextView trendText;
        @BindView(DetailResources.IdRes.detail_extra_text)
        public TextView extraText;
        @BindView(DetailResources.IdRes.detail_line)
        View lineView;

        public SimilarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the label for the trend, then applies the fixed grey color and GONE visibility
         * whatever the trend is; a null trend throws at the switch.
         */
        public void bindTrend(PriceTrend trend) {

            switch (trend) {

                case UP:
                    this.trendText.setText("价格上涨");
                    break;
                case DOWN:
                    this.trendText.setText("价格下降");
                    break;
                case LOWEST:
                    this.trendText.setText("历史最低价");
                    break;
                case NOCHANGE:
                    this.trendText.setText("价格平稳");
                    break;
                default:
                    break;
            }
            trendText.setTextColor(Color.parseColor("#6F6F70"));
            this.trendText.setVisibility(View.GONE);
        }
    }

    /**
     * Header row views; the buttons start hidden on every bind and are shown per HeaderItem flags.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(DetailResources.IdRes.detail_title)
        TextView titleText;
        @BindView(DetailResources.IdRes.detail_right)
        Button rightButton;
        @BindView(DetailResources.IdRes.detail_left)
        Button leftButton;

        @BindView(DetailResources.IdRes.detail_tip)
        TextView tipText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the single product info row at the top; its title uses the id title, unlike the
     * other rows.
     */
    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(DetailResources.IdRes.detail_image)
        SimpleDraweeView imageView;
        @BindView(DetailResources.IdRes.title)
        TextView titleText;
        @BindView(DetailResources.IdRes.detail_price)
        TextView priceText;
        @BindView(DetailResources.IdRes.detail_follow)
        Button followButton;
        @BindView(DetailResources.IdRes.detail_collect)
        Button collectButton;
        @BindView(DetailResources.IdRes.detail_share)
        Button shareButton;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain data for one section header; the left and right flags default to false and are read
     * only when hasButtons is true.
     */
    public static class HeaderItem {
        public String title;
        public int count;

        public boolean hasButtons;
        public boolean leftVisible = false;
        public boolean rightVisible = false;

        public boolean leftSelected = false;
        public boolean rightSelected = false;

        public HeaderItem(String title, int count, boolean hasButtons) {
            this.title = title;
            this.count = count;
            this.hasButtons = hasButtons;
        }
    }

    /**
     * The listener passed to setProductListener must implement this to get button clicks; follow,
     * collect and share default to doing nothing, while left and right must be implemented.
     */
    public interface ActionListener extends ProductAdapterListener {
        default void onFollowClick() {
        }

        default void onCollectClick() {
        }

        default void onShareClick() {
        }

        void onLeftClick();

        void onRightClick();
    }

    /**
     * Forwards a similar-row click with the item stored in the clicked view's tag.
     */
    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onProductClick((ProductDetail) v.getTag());
            }
        }
    }

    /**
     * This and the four listeners below do nothing unless the current listener also implements
     * ActionListener, so a plain ProductAdapterListener gets only product clicks.
     */
    private class FollowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onFollowClick();
            }
        }
    }

    private class CollectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onCollectClick();
            }
        }
    }

    private class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onShareClick();
            }
        }
    }

    private class LeftClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onLeftClick();
            }
        }
    }

    private class RightClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onRightClick();
            }
        }
    }
}
