/*
 * Shows a user's collected products in one RecyclerView as two sections, each with a header row.
 * The first section lists the products in mIngProducts, and its header shows a spinning icon and
 * the count. The second lists mOutProducts, whose rows add an open-follow button. getItemViewType,
 * getItemCount, onBindViewHolder and notifyItemChanged(CollectionProduct) share one layout rule: a
 * section and its header appear only when its list is non-empty, so list indexes shift by one or
 * two header rows. In edit mode every product row shows a check icon, and the checked flags on the
 * products drive getCollectionProduct, getCollectionIds and setIsAll, while row clicks and
 * open-follow taps go to the Callback set through setCallback.
 */
package com.velberio.app.collection.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.user.R;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.List2String;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CollectProductAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the four
     * values must stay distinct.
     */
    private final int Header = 1001;
    private final int Ing = 1002;
    private final int OutHeader = 1003;
    private final int Out = 1004;

    private List<CollectionProduct> mIngProducts;
    private List<CollectionProduct> mOutProducts;

    /**
     * Every product row reads this when it is bound to show or hide the check icon, so a change
     * needs the full refresh that setEdit performs.
     */
    private boolean isEdit;
    /**
     * Number printed in the first header; setCount stores it, and a value below zero is printed as
     * 0.
     */
    private int count;

    /**
     * One rotation shared by every first-section header holder, created on first use by
     * initAnimation and reconfigured on each call.
     */
    private RotateAnimation mRotateAnimation;

    private Callback callback;

    /**
     * Maps an adapter position to a row type. With 3 products in the first section and 2 in the
     * second: 0 is Header, 1 to 3 are Ing, 4 is OutHeader, and 5 and 6 are Out.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasIngProducts()) {
            if (position == 0) {
                return Header;
            }

            if (position <= mIngProducts.size()) {
                return Ing;
            }

            if (hasOutProducts()) {
                if (position == mIngProducts.size() + 1) {
                    return OutHeader;
                }
                return Out;
            }
        } else if (hasOutProducts()) {
            if (position == 0) {
                return OutHeader;
            }
            return Out;
        }
        // Reached only when no section covers the position, and getItemCount produces no such
        // positions.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        switch (viewType) {
            case Header:
                return new IngHeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.user_collect_item_ing_header_layout, parent, false));
            case Ing:
                return new IngProductViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.user_collect_item_ing_product_layout, parent, false));
            case OutHeader:
                return new OutHeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.user_collect_item_out_header_layout, parent, false));
            case Out:
                return new OutProductViewHolder((LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.user_collect_item_out_product_layout, parent, false)));
            default:
                return null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Turns the adapter position into a list index by subtracting the header rows in front of
        // it. First-section rows lose one; second-section rows lose both headers plus the first
        // section when it is present.
        if (holder instanceof IngHeaderViewHolder) {
            ((IngHeaderViewHolder) holder).bindView();

        } else if (holder instanceof IngProductViewHolder) {
            ((IngProductViewHolder) holder).bindView(position - 1);

        } else if (holder instanceof OutHeaderViewHolder) {
            ((OutHeaderViewHolder) holder).bindView();

        } else if (holder instanceof OutProductViewHolder) {
            // With 3 products in the first section, position 5 gives 5 - 3 - 2 = 0, the first item
            // of mOutProducts; with no first section, position 1 gives 0.
            int outProductPos = hasIngProducts() ? position - mIngProducts.size() - 2 : position - 1;
            ((OutProductViewHolder) holder).bindView(outProductPos);
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty list adds its size plus one header, so 3 and 2 products give 4 + 3 = 7
        // rows, and two empty or null lists give 0.
        int count = 0;
        if (hasIngProducts()) {
            count = mIngProducts.size() + 1;
        }
        if (hasOutProducts()) {
            count += mOutProducts.size() + 1;
        }
        return count;
    }

    /**
     * Full refresh because every product row changes its check icon.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Returns, first section first, every product whose checked flag equals isChecked, so true
     * gives the selection and false gives the rest. Null entries fail the instanceof test and are
     * skipped, and two null lists yield an empty list.
     */
    public List<CollectionProduct> getCollectionProduct(boolean isChecked) {
        List<CollectionProduct> collectionProductList = new ArrayList<>();
        if (mIngProducts != null) {
            for (Product product : mIngProducts) {
                if (product instanceof CollectionProduct) {
                    CollectionProduct cProduct = (CollectionProduct) product;
                    if (cProduct.isChecked() && isChecked) {
                        collectionProductList.add(cProduct);
                    } else if (!cProduct.isChecked() && !isChecked) {
                        collectionProductList.add(cProduct);
                    }
                }
            }
        }
        if (mOutProducts != null) {
            for (Product product : mOutProducts) {
                if (product instanceof CollectionProduct) {
                    CollectionProduct cProduct = (CollectionProduct) product;
                    if (cProduct.isChecked() && isChecked) {
                        collectionProductList.add(cProduct);
                    } else if (!cProduct.isChecked() && !isChecked) {
                        collectionProductList.add(cProduct);
                    }
                }
            }
        }
        return collectionProductList;
    }

    /**
     * Returns an empty string when no product matches isChecked; otherwise the matching products'
     * collection ids are handed to List2String with a comma Separator.
     */
    public String getCollectionIds(boolean isChecked) {
        List<CollectionProduct> products = getCollectionProduct(isChecked);
        if (products.isEmpty()) {
            return "";
        }

        List2String<CollectionProduct> list2String = new List2String<CollectionProduct>(products) {
            @Override
            protected String addText(CollectionProduct product) {
                return product.getCollectionId();
            }

            @Override
            protected boolean canAdd(CollectionProduct product) {
                // Every product is admitted, because the filtering has already happened in
                // getCollectionProduct.
                return true;
            }
        };
        return list2String.create(new List2String.Separator(","));
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to it show up
     * in every method here; null is allowed and hides the section.
     */
    public void setIngProducts(List<CollectionProduct> ingProducts) {
        mIngProducts = ingProducts;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating one if none is set; null or empty input returns before
     * any notification.
     */
    public void putIngProducts(List<CollectionProduct> ingProducts) {
        if (ingProducts == null || ingProducts.isEmpty()) {
            return;
        }
        if (mIngProducts == null) {
            mIngProducts = new ArrayList<>();
        }
        mIngProducts.addAll(ingProducts);
        notifyDataSetChanged();
    }

    /**
     * Same contract as setIngProducts, for the second section.
     */
    public void setOutProducts(List<CollectionProduct> outProducts) {
        mOutProducts = outProducts;
        notifyDataSetChanged();
    }

    public void putOutProducts(List<CollectionProduct> outProducts) {
        if (outProducts == null || outProducts.isEmpty()) {
            return;
        }
        if (mOutProducts == null) {
            mOutProducts = new ArrayList<>();
        }
        mOutProducts.addAll(outProducts);
        notifyDataSetChanged();
    }

    private boolean hasIngProducts() {
        return mIngProducts != null && !mIngProducts.isEmpty();
    }

    private boolean hasOutProducts() {
        return mOutProducts != null && !mOutProducts.isEmpty();
    }

    /**
     * Refreshes a product's row by turning its list index into an adapter position with the same
     * header offsets that onBindViewHolder removes. A product found in both lists refreshes both
     * rows; one found in neither refreshes nothing.
     */
    public void notifyItemChanged(CollectionProduct product) {
        if (mIngProducts != null) {
            int pos = mIngProducts.indexOf(product);
            pos = pos + 1; // 商品前面需要加一个进行中的Header
            // indexOf gives -1 for a missing product, making pos 0, the header row; this contains
            // check keeps that row from being refreshed.
            if (mIngProducts.contains(product)) {
                notifyItemChanged(pos);
            }
        }
        if (mOutProducts != null) {
            int pos = mOutProducts.indexOf(product);
            if (hasIngProducts()) {
                // With 3 products in the first section, index 1 here maps to 1 + 3 + 2 = 6.
                pos = pos + mIngProducts.size() + 2; // 商品前面需要加一个进行中的Header和一个已结束的Header
            } else {
                pos = pos + 1; // 商品前面需要加一个已结束的Header
            }
            if (mOutProducts.contains(product)) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Full refresh so the header re-reads the count.
     */
    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public List<CollectionProduct> getIngProducts() {
        return mIngProducts;
    }

    /**
     * Adapter position of a first-section product, which is its index plus the header row, or -1
     * when the product or the list is absent.
     */
    public int getIngIndex(CollectionProduct product) {
        if (mIngProducts == null) {
            return -1;
        }
        int index = mIngProducts.indexOf(product);
        if (index >= 0) {
            index = index + 1;
        }
        return index;
    }

    /**
     * Takes each given product out of both lists, matched by equals, one occurrence per product.
     * Only the lists change and no notify call is made here, so rows already shown stay until the
     * adapter is told of the change; null input does nothing.
     */
    public void remove(List<CollectionProduct> products) {
        if (products == null) {
            return;
        }
        if (mIngProducts != null) {
            for (CollectionProduct product : products) {
                if (mIngProducts.contains(product)) {
                    mIngProducts.remove(product);
                }
            }
        }

        if (mOutProducts != null) {
            for (CollectionProduct product : products) {
                if (mOutProducts.contains(product)) {
                    mOutProducts.remove(product);
                }
            }
        }

    }

    /**
     * Sets every product's checked flag in both lists to the argument, then redraws all rows so
     * the icons match.
     */
    public void setIsAll(boolean all) {
        if (mIngProducts != null) {
            for (CollectionProduct product : mIngProducts) {
                product.setChecked(all);
            }
        }

        if (mOutProducts != null) {
            for (CollectionProduct product : mOutProducts) {
                product.setChecked(all);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list holding the first section followed by the second; the product objects
     * themselves are shared with the adapter.
     */
    public List<Product> getProducts() {
        List<Product> products = new ArrayList<>();
        if (mIngProducts != null) {
            products.addAll(mIngProducts);
        }
        if (mOutProducts != null) {
            products.addAll(mOutProducts);
        }
        return products;
    }

    /**
     * Moves a product from mOutProducts to the top of mIngProducts, so after the refresh it sits
     * at adapter position 1 under the first header. It is added only if not already there, and it
     * must be a CollectionProduct because of the cast.
     */
    public void removeOutProduct(Product product) {
        if (mOutProducts != null && mOutProducts.contains(product)) {
            mOutProducts.remove(product);
        }

        if(mIngProducts == null){
            mIngProducts = new ArrayList<>();
        }

        if (!mIngProducts.contains(product)) {
            mIngProducts.add(0, (CollectionProduct) product);
        }

        notifyDataSetChanged();
    }

    /**
     * Header of the first section; it writes the count into its title and keeps the rotation
     * running on its icon.
     */
    private final class IngHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView ivLeiDa;

        private IngHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivLeiDa = itemView.findViewById(R.id.leida);
            this.tvTitle = itemView.findViewById(R.id.title);
        }

        @SuppressLint("SetTextI18n")
        public void bindView() {

            // The tag holds the attach listener from the previous bind; removing it first stops a
            // recycled view from stacking listeners when it is bound again.
            if(itemView.getTag() != null){
                itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) itemView.getTag());
            }

            // Re-applies the rotation each time the row is attached to the window again, such as
            // when it scrolls back into view.
            View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ivLeiDa.setAnimation(initAnimation());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            };
            itemView.addOnAttachStateChangeListener(onAttachStateChangeListener);
            // Saved so the next bind can find and remove this listener.
            itemView.setTag(onAttachStateChangeListener);

            // This local shadows the adapter field, and negative counts are shown as 0.
            int count = CollectProductAdapter.this.count > 0 ? CollectProductAdapter.this.count : 0;
            tvTitle.setText(String.format(tvTitle.getContext().getString(R.string.user_collect_ing_list_header), count));
            ivLeiDa.setAnimation(initAnimation());
        }

        /**
         * Creates the rotation once, a full turn about the icon's centre. Every call then sets a
         * decelerating interpolator, a 2200 ms turn, endless repeats and no kept end state; the
         * listener callbacks do nothing.
         */
        private Animation initAnimation() {
            if (mRotateAnimation == null) {
                mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            // 设置旋转插值器，这样显示出来的旋转效果是由快到慢的
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            mRotateAnimation.setInterpolator(decelerateInterpolator);
            // 设置动画的持续时间（ms）
            mRotateAnimation.setDuration(2200); // 2.2秒
            // 设置动画执行的次数，如果想一直执行，则为Animation.INFINITE，即为无限次
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            // 这里动画的终点值是不保持，重新执行时，又是从头开始的
            mRotateAnimation.setFillAfter(false);
            // 动画的执行状态监听
            mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return mRotateAnimation;
        }
    }

    /**
     * Header of the second section; its layout takes no data, so binding does nothing.
     */
    private final class OutHeaderViewHolder extends RecyclerView.ViewHolder {

        private OutHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindView() {
        }
    }

    /**
     * Binds product rows for both sections: image, title, shop, price, coupon state, drop since
     * collection, check icon and click handling.
     */
    private abstract class ProductViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mProductIcon;
        private TextView mTVTitle;
        private ImageView ivCheck;

        private SimpleDraweeView mMarketIcon;
        private TextView mTVMarketName;
        private TextView mTVPrice;
        private ImageView ivAfterCoupon;
        /**
         * 比收藏时下降
         */
        private TextView mTVDownInfo;
        private TextView mTVOrgPrice;

        public ProductViewHolder(View itemView) {
            super(itemView);
            mProductIcon = itemView.findViewById(R.id.image);
            mTVTitle = itemView.findViewById(R.id.title);
            ivCheck = itemView.findViewById(R.id.iv_check);
            mMarketIcon = itemView.findViewById(R.id.market_icon);
            mTVMarketName = itemView.findViewById(R.id.market_name);
            mTVPrice = itemView.findViewById(R.id.price);
            ivAfterCoupon = itemView.findViewById(R.id.after_coupon_price);
            mTVDownInfo = itemView.findViewById(R.id.collect_info);
            mTVOrgPrice = itemView.findViewById(R.id.tv_org_price);
        }

        /**
         * A null product leaves the row as it was last bound.
         */
        protected void bindView(final CollectionProduct product) {
            if (product == null) {
                return;
            }

            ImageUtil.getInstance().setImageUrl(mProductIcon, product.getImageUrl());
            mTVTitle.setText(product.getTitle());

            ivCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            Market market = product.getMarket();
            if (market != null) {
                ImageUtil.getInstance().setImageUrl(mMarketIcon, market.getIconUrl());
                mTVMarketName.setText(market.getShopName());
            } else {
                // A row without a market clears the icon and name, so a recycled row keeps nothing
                // from its last product.
                mMarketIcon.setImageURI((String) null);
                mTVMarketName.setText("");
            }
            // The base price shown is the original price, else the current price, else 0.
            Double orgPrice = product.getOriginalPrice();
            if (orgPrice == null) {
                orgPrice = product.getPrice();
            }
            mTVPrice.setText(GWDHelper.getPrice(orgPrice == null ? 0 : orgPrice));

            // The coupon marker is hidden by default and shown only when a coupon carries a price.
            // In that case the main price becomes the GWDHelper.subtract result for the base and
            // coupon prices, and the base price moves to the second price line.
            ivAfterCoupon.setVisibility(View.GONE);
            if (product.getCoupon() != null) {
                if (product.getCoupon().price != null) {
                    ivAfterCoupon.setVisibility(View.VISIBLE);
                    Double afterCouponPrice = GWDHelper.subtract(orgPrice, product.getCoupon().price);
                    mTVPrice.setText(GWDHelper.getPrice(afterCouponPrice));
                    mTVOrgPrice.setVisibility(View.VISIBLE);
                    mTVOrgPrice.setText(GWDHelper.getPrice(orgPrice == null ? 0 : orgPrice));
                } else {
                    mTVOrgPrice.setVisibility(View.GONE);
                }
            } else {
                mTVOrgPrice.setVisibility(View.GONE);
            }

            // The drop line needs a collect price, a current price and an update flag of 1. It
            // then shows only when there is no coupon or the coupon price is above 0; a coupon
            // with a null or zero price hides it.
            if (product.getCollectPrice() != null
                    && product.getPrice() != null
                    && product.getHasUpdate() == 1) {
                if (product.getCoupon() != null && product.getCoupon().price != null && product.getCoupon().price > 0) {
                    // The drop is collect price minus current price, not the after-coupon price,
                    // formatted with the 0.## pattern and parsed back; the line shows only when
                    // that value is above 0. For example, 59.9 collected and 49.9 now give a drop
                    // of about 10 and a visible line, while a current price above the collect
                    // price gives a negative drop and hides it.
                    Double priceDrop = product.getCollectPrice() - product.getPrice();
                    Double roundedDrop = Double.valueOf(GWDHelper.formatPriceNum(priceDrop, "0.##"));

                    if (roundedDrop > 0) {
                        mTVDownInfo.setVisibility(View.VISIBLE);
                        String dropText = GWDHelper.formatPriceNum(priceDrop, "比收藏时下降" + "0.##" + "元");
                        mTVDownInfo.setText(dropText);
                    } else {
                        mTVDownInfo.setVisibility(View.GONE);
                    }
                } else if (product.getCoupon() == null) {
                    Double priceDrop = product.getCollectPrice() - product.getPrice();
                    Double roundedDrop = Double.valueOf(GWDHelper.formatPriceNum(priceDrop, "0.##"));

                    if (roundedDrop > 0) {
                        mTVDownInfo.setVisibility(View.VISIBLE);
                        String dropText = GWDHelper.formatPriceNum(priceDrop, "比收藏时下降" + "0.##" + "元");
                        mTVDownInfo.setText(dropText);
                    } else {
                        mTVDownInfo.setVisibility(View.GONE);
                    }
                } else {
                    mTVDownInfo.setVisibility(View.GONE);
                }

            } else {
                mTVDownInfo.setVisibility(View.GONE);
            }
            // Outside edit mode the icon is hidden, so its image is set only while editing.
            if (isEdit) {
                ivCheck.setImageResource(product.isChecked() ? R.mipmap.user_selected : R.mipmap.user_default);
            }

            // Replaced on each bind so a recycled row reports its current product, with the
            // checked state read at the moment of the click.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onItemClickListener(product, product.isChecked());
                    }
                }
            });
        }
    }

    private final class IngProductViewHolder extends ProductViewHolder {
        public IngProductViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Expects a list index, already reduced by the header row in onBindViewHolder.
         */
        public void bindView(int position) {
            CollectionProduct product = mIngProducts.get(position);
            bindView(product);
        }
    }

    private final class OutProductViewHolder extends ProductViewHolder {

        private TextView mTVOpenFollow;

        public OutProductViewHolder(View itemView) {
            super(itemView);
            mTVOpenFollow = itemView.findViewById(R.id.open_follow);
        }

        public void bindView(int position) {
            final CollectionProduct product = mOutProducts.get(position);
            bindView(product);
            // The tap passes this row's product to onItemClickOpenFollow, and does nothing when no
            // callback is set.
            mTVOpenFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onItemClickOpenFollow(product);
                    }
                }
            });
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives taps on product rows, with the product's checked state at tap time, and on the
     * open-follow button of second-section rows.
     */
    public interface Callback {
        void onItemClickListener(Product product, boolean isSelected);
        void onItemClickOpenFollow(CollectionProduct product);
    }
}
