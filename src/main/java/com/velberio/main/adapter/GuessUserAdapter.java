/*
 * Shows a product feed in which each row displays the shop, image, title, price lines, a sales or
 * comment count and promotion tags. An optional loading footer follows the last product. Rows are
 * filled from an internal list that setProducts replaces and addProducts extends, while
 * setCanLoadMore adds or removes the footer row. Binding branches on the concrete product type,
 * because QWProduct and TaoCouponProduct fill the price, struck price and coupon icon differently.
 * After that, initPlusPrice picks a member or promotional price, and the anchor helpers move the
 * price-tag label next to whichever price view ends up visible.
 */
package com.velberio.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.velladex.base.widget.flow.FlowLayout;
import com.velladex.base.widget.flow.FlowLayoutAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GuessUserAdapter extends RecyclerView.Adapter {
    public static enum Extra {SALE, SAY, ALL}
    private static final String TAG = "MarketProductAdapter";
    public static final int LOADING_MORE = 1;
    private Extra extra;
    private Context context;
    private static final int PRODUCT = 0;
    private List<Product> mDatas;
    /**
     * When true, getItemCount reports one extra row beyond the products, which is the footer.
     */
    private boolean canLoadMore;
    private OnItemClickListener onItemClickListener;

    public GuessUserAdapter(Context context) {
        this.extra = Extra.ALL;
        this.context = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer exists only when canLoadMore is set, and it sits right after the last
        // product. With 10 products the count is 11, so position 10 gets LOADING_MORE and
        // positions 0 to 9 get PRODUCT.
        if (!canLoadMore || position != mDatas.size()) {
            return PRODUCT;
        } else {
            return LOADING_MORE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case LOADING_MORE:
                // The footer view is built in code rather than inflated, and it starts animating
                // in its holder's constructor.
                LoadMoreFooterView load = new LoadMoreFooterView(context);
                return new LoadingViewHolder(this, load);
            case PRODUCT:
                return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.main_fragment_guess_item_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding; only product rows are filled.
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        if (canLoadMore) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size();
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // An unchanged value returns early to avoid a full redraw. A change redraws everything
        // because the footer row appears or disappears.
        if (this.canLoadMore == canLoadMore) {
            return;
        } else {
            this.canLoadMore = canLoadMore;
            notifyDataSetChanged();
        }
    }

    public boolean getCanLoadMore() {
        return canLoadMore;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
        notifyDataSetChanged();
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView marketIcon;
        private TextView marketName;
        private ImageView productIcon;
        private TextView productTitle;
        private View root;
        private TextView price;
        private TextView orgPrice;
        private TextView count;
        private View bottomDivider;
        private FlowLayout flowLayout;
        private TextView plusPrice;
        private TextView lowLabel;

        private ImageView ivAfterCoupon;


        public ProductViewHolder(View view) {
            super(view);
            marketIcon = view.findViewById(R.id.market_icon);
            marketName = view.findViewById(R.id.market_name);
            productIcon = view.findViewById(R.id.image);
            productTitle = view.findViewById(R.id.title);
            root = view.findViewById(R.id.product_root);
            price = view.findViewById(R.id.price);
            orgPrice = view.findViewById(R.id.org_price);
            count = view.findViewById(R.id.item_sale_count);
            bottomDivider = view.findViewById(R.id.bottom_divider);
            flowLayout = view.findViewById(R.id.flow_layout);
            plusPrice = view.findViewById(R.id.plus_price);
            ivAfterCoupon = view.findViewById(R.id.after_coupon_icon);
            lowLabel = view.findViewById(R.id.low_label);
        }

        public void bindView(int position) {
            final Product product = mDatas.get(position);
            // A missing market gives a null icon URL and a null shop name, which blanks whatever a
            // recycled row showed before.
            ImageUtil.getInstance().setImageUrl(marketIcon, product.getMarket() == null ? null : product.getMarket().getIconUrl());
            marketName.setText(product.getMarket() == null ? null : product.getMarket().getShopName());
            ImageUtil.getInstance().setImageUrl(productIcon, product.getImageUrl());
            productTitle.setText(product.getTitle());
            // The listener receives the product captured at bind time, not an item looked up by
            // position when the click happens.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemProductClick(product);
                    }
                }
            });
            // Set only when a QWProduct has a positive price and a coupon. Later it stops the
            // member price from being offered.
            boolean couponPriceShown = false;
            if (product instanceof QWProduct) {
                QWProduct productQw = (QWProduct) product;
                String priceTagStr = productQw.getPriceTagStr();
                // Both branches write the label's text and visibility, so a recycled row's tag
                // never lingers.
                if (priceTagStr == null) {
                    lowLabel.setVisibility(View.GONE);
                    lowLabel.setText(null);
                } else {
                    lowLabel.setVisibility(View.VISIBLE);
                    lowLabel.setText(priceTagStr);
                }

                // For example, price 89.0 with a coupon of 10 shows the styled 89 price and a
                // struck "¥99.00" (price plus the coupon amount), with the tag label anchored to
                // the coupon icon.
                if (product.getPrice() == null || product.getPrice() <= 0) {
                    ivAfterCoupon.setVisibility(View.GONE);
                    orgPrice.setText(null);
                    price.setText(null);
                } else {
                    price.setText(GWDHelper.getStylePrice(product.getPrice(), LayoutUtils.dpToPx(context, 11), LayoutUtils.dpToPx(context, 17)));
                    if (product.getCoupon() != null) {
                        ivAfterCoupon.setVisibility(View.VISIBLE);
                        price.setText(GWDHelper.getStylePrice(product.getPrice(), LayoutUtils.dpToPx(context, 11), LayoutUtils.dpToPx(context, 17)));
                        orgPrice.setText(GWDHelper.formatPriceNum(product.getPrice() + product.getCoupon().price, "¥0.00"));
                        // setFlags replaces every existing paint flag, so anti-aliasing has to be
                        // switched back on right after.
                        orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        orgPrice.getPaint().setAntiAlias(true);
                        couponPriceShown = true;
                        anchorLowLabelToCouponIcon();
                    } else {
                        ivAfterCoupon.setVisibility(View.GONE);
                        orgPrice.setText(null);
                        anchorLowLabelToPrice();
                    }

                }

            } else if (product instanceof TaoCouponProduct) {
                // The original price is shown only when it is positive; otherwise a recycled row's
                // struck price is cleared.
                if (product.getOriginalPrice() != null && product.getOriginalPrice() > 0) {
                    // Same strike-through and anti-alias handling as the QWProduct coupon branch.
                    orgPrice.setText((GWDHelper.formatPriceNum(product.getOriginalPrice(), "¥0.00")));
                    orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    orgPrice.getPaint().setAntiAlias(true);
                } else {
                    orgPrice.setText(null);
                }

                // A TaoCouponProduct with a coupon shows the icon but leaves couponPriceShown
                // false, so its member price can still be offered below.
                if (product.getCoupon() == null) {
                    ivAfterCoupon.setVisibility(View.GONE);
                } else {
                    ivAfterCoupon.setVisibility(View.VISIBLE);
                }


                if (product.getPrice() == null || product.getPrice() <= 0) {
                    price.setText(null);
                } else {
                    price.setText(GWDHelper.getStylePrice(product.getPrice(), LayoutUtils.dpToPx(context, 11), LayoutUtils.dpToPx(context, 17)));
                }
            }

            Double promoPrice;
            promoPrice = product.getPromoPrice();
            // A positive promo price calls initPlusPrice with false, which shows the promo price
            // unless there is a coupon. Otherwise the member price is considered only when no
            // coupon price was shown. For example, a QWProduct priced 50 with no coupon, no promo
            // price and member price 45 shows "¥45.00" with the plus icon.
            if (promoPrice != null && promoPrice > 0) {
                initPlusPrice(product, false);
            } else {
                initPlusPrice(product, !couponPriceShown);
            }
            if (product instanceof QWProduct) {
                Market market = product.getMarket();
                if (market != null) {
                    int id = market.getId();
                    // These three market ids show the sales count; any other market of a QWProduct
                    // shows its comment count, and each count has its own suffix.
                    if (id == 83 || id == 123 || id == 370) {
                        if (((QWProduct) product).getSalesCount() != null) {
                            count.setText(GWDHelper.salesCount(((QWProduct) product).getSalesCount()) + "销量");
                        } else {
                            count.setText(null);
                        }
                    } else {
                        if (((QWProduct) product).getCommentsCount() != null) {
                            count.setText(GWDHelper.salesCount(((QWProduct) product).getCommentsCount()) + "评论");
                        } else {
                            count.setText(null);
                        }
                    }
                } else {
                    count.setText(null);
                }


            } else if (product instanceof TaoCouponProduct) {
                if (((TaoCouponProduct) product).getSalesCount() != null) {
                    count.setText(GWDHelper.salesCount(((TaoCouponProduct) product).getSalesCount()) + "销量");
                } else {
                    count.setText(null);
                }
            }
            // A fresh tag adapter is set on each bind. An empty list is passed when there are no
            // tags so a recycled row's tags are cleared, and a relayout is requested only when
            // tags were added.
            FlowTagAdapter adapter = new FlowTagAdapter();
            flowLayout.setAdapter(adapter);
            List<PromoHistory.Info> infoList = product.getAllCurrentPromoInfos();
            if (infoList == null || infoList.isEmpty()) {
                adapter.clearAddAll(new ArrayList<PromoHistory.Info>());
            } else {
                adapter.clearAddAll(infoList);
                flowLayout.requestLayout();
            }

            // The divider is hidden only under the last product; addProducts rebinds the former
            // last row so its divider returns.
            bottomDivider.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);

        }

        /**
         * With showMemberPrice true, a positive member price shows in gray with the plus icon, and
         * otherwise the view is hidden. With false, a coupon hides the view; without one, a
         * positive promo price shows in orange with the other icon, and otherwise the view is
         * hidden. Whenever the view is hidden for lack of a price, the tag label moves back beside
         * the main price.
         */
        private void initPlusPrice(Product product, boolean showMemberPrice) {
            Drawable drawable = null;
            if (showMemberPrice) {
                Double memberPrice = product.getMemberPrice();
                if (memberPrice == null || memberPrice <= 0) {
                    plusPrice.setVisibility(View.GONE);
                    plusPrice.setText(null);
                    anchorLowLabelToPrice();

                } else {
                    plusPrice.setVisibility(View.VISIBLE);
                    plusPrice.setTextColor(Color.parseColor("#444444"));
                    drawable = context.getResources().getDrawable(R.mipmap.main_plus_icon);
                    plusPrice.setText(GWDHelper.formatPriceNum(product.getMemberPrice(), "¥0.00"));
                    anchorLowLabelToPlusPrice();


                }
            } else {
                if (product.getCoupon() != null) {
                    plusPrice.setVisibility(View.GONE);
                    plusPrice.setText(null);
                } else {
                    Double promoPrice = product.getPromoPrice();
                    if (promoPrice == null || promoPrice <= 0) {
                        plusPrice.setVisibility(View.GONE);
                        plusPrice.setText(null);
                        anchorLowLabelToPrice();

                    } else {
                        plusPrice.setVisibility(View.VISIBLE);
                        drawable = context.getResources().getDrawable(R.mipmap.main_daoshou_icon);
                        plusPrice.setTextColor(Color.parseColor("#FF6F00"));
                        plusPrice.setText(GWDHelper.getPrice(promoPrice));
                        anchorLowLabelToPlusPrice();
                    }
                }
            }
            // Runs on every path, so a null drawable removes an icon left over from a previous
            // bind.
            plusPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        }

        /**
         * Places the tag label after plusPrice, vertically aligned to it with zero margins.
         * setLayoutParams must be called for the changed constraints to take effect.
         */
        private void anchorLowLabelToPlusPrice() {
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) lowLabel.getLayoutParams();
            p.startToEnd = R.id.plus_price;
            p.topToTop = R.id.plus_price;
            p.bottomToBottom = R.id.plus_price;
            p.topMargin = LayoutUtils.dpToPx(context, 0);
            p.bottomMargin = LayoutUtils.dpToPx(context, 0);
            lowLabel.setLayoutParams(p);
            lowLabel.setPadding(LayoutUtils.dpToPx(context, 2.0F), LayoutUtils.dpToPx(context, 1.0F), LayoutUtils.dpToPx(context, 2.0F), LayoutUtils.dpToPx(context, 1.0F));
        }

        /**
         * Places the tag label after the coupon icon with zero margins and slightly uneven
         * vertical padding.
         */
        private void anchorLowLabelToCouponIcon() {
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) lowLabel.getLayoutParams();
            p.topToTop = R.id.after_coupon_icon;
            p.bottomToBottom = R.id.after_coupon_icon;
            p.startToEnd = R.id.after_coupon_icon;
            p.topMargin = LayoutUtils.dpToPx(context, 0);
            p.bottomMargin = LayoutUtils.dpToPx(context, 0);
            lowLabel.setLayoutParams(p);
            lowLabel.setPadding(LayoutUtils.dpToPx(context, 2.0F), LayoutUtils.dpToPx(context, 0.5F), LayoutUtils.dpToPx(context, 2.0F), LayoutUtils.dpToPx(context, 1.5F));

            // Only this method moves orgPrice. anchorLowLabelToPlusPrice and anchorLowLabelToPrice
            // leave its start anchor as it was.
            ConstraintLayout.LayoutParams p2 = (ConstraintLayout.LayoutParams) orgPrice.getLayoutParams();
            p2.startToEnd = R.id.low_label;
            orgPrice.setLayoutParams(p2);
        }

        /**
         * The default anchor puts the label beside the main price, with 4 dp top and bottom
         * margins.
         */
        private void anchorLowLabelToPrice() {
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) lowLabel.getLayoutParams();
            p.topToTop = R.id.price;
            p.bottomToBottom = R.id.price;
            p.startToEnd = R.id.price;
            p.topMargin = LayoutUtils.dpToPx(context, 4);
            p.bottomMargin = LayoutUtils.dpToPx(context, 4);
            lowLabel.setLayoutParams(p);
            lowLabel.setPadding(LayoutUtils.dpToPx(context, 2.0F), LayoutUtils.dpToPx(context, 1.0F), LayoutUtils.dpToPx(context, 2.0F), LayoutUtils.dpToPx(context, 1.0F));
        }
    }

    public int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Items are copied into the adapter's own list, which is cleared first; the argument must not
     * be null.
     */
    public void setProducts(List<? extends Product> products) {
        mDatas.clear();
        mDatas.addAll(products);
        notifyDataSetChanged();


    }

    public void addProducts(List<? extends Product> products) {
        int oldSize = mDatas.size();
        mDatas.addAll(products);
        // The new items are inserted after the old ones, and the previous last row rebinds so it
        // shows its bottom divider. For example, 10 existing and 5 new items insert 5 rows at
        // position 10 and rebind row 9.
        notifyItemRangeInserted(oldSize, products.size());
        if (oldSize > 0) {
            notifyItemChanged(oldSize - 1);
        }
    }

    /**
     * Returns the live internal list, so changing it directly alters the rows without any notify
     * call.
     */
    public List<Product> getProducts() {
        return mDatas;
    }

    /**
     * Holds the footer view; its reference to the adapter is weak.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private WeakReference<GuessUserAdapter> weakThis;

        /**
         * The footer animation is started once, when the holder is created, and not on each bind.
         */
        public LoadingViewHolder(GuessUserAdapter adapter, View view) {
            super(view);
            root = view;
            weakThis = new WeakReference<>(adapter);
            if (view instanceof LoadMoreFooterView) {
                ((LoadMoreFooterView) view).animating();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemProductClick(Product product);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fills each promotion tag inside a row's flow layout from one promo info entry.
     */
    private class FlowTagAdapter extends FlowLayoutAdapter<PromoHistory.Info> {

        @Override
        public int getItemLayoutID(int position, PromoHistory.Info info) {
            return R.layout.main_result_tag_layout;
        }

        @Override
        public void bindDataToView(ViewHolder holder, int position, PromoHistory.Info info) {
            TextView tv = (TextView) holder.getView(R.id.tag);
            tv.setPadding(LayoutUtils.dpToPx(context, 5), 0, LayoutUtils.dpToPx(context, 5), 0);
            ImageView imgCoupon = (ImageView) holder.getView(R.id.tag_coupon);
            // A "coupon" tag shows the coupon image on a transparent text background. Any other
            // tag hides the image and uses the promo background.
            if(info.tag.equals("coupon")){
                tv.setBackgroundColor(Color.TRANSPARENT);
                imgCoupon.setVisibility(View.VISIBLE);
            } else {
                imgCoupon.setVisibility(View.GONE);
                tv.setBackgroundResource(R.drawable.main_tag_promo_background);
            }
            tv.setText(info.text);
        }

        @Override
        public void onItemClick(int position, PromoHistory.Info info) {
            //do nothing
        }
    }
}
