/*
 * Shows a user's favorite products in a RecyclerView, with an edit mode in which every row shows a
 * selection mark, plus helpers that select or clear all items and gather checked or unchecked
 * items and their collection IDs. Product rows use this adapter's own holder, and other view types
 * are left to the parent adapter. The isEdit flag is read on every bind, and each change to it or
 * to the checked states calls notifyDataSetChanged so all rows bind again. Row clicks do not
 * change the selection themselves; they pass the position and the item's checked state to the
 * registered listener.
 */
package com.velberio.app.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.collection.widget.FavoritesShape;
import com.velberio.app.user.R;
import com.velladex.base.adapter.GWDBindProductAdapter;
import com.velladex.base.model.Product;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.List2String;

import java.util.ArrayList;
import java.util.List;

public class FavoritesProductAdapter extends GWDBindProductAdapter {
    private final static String TAG = "FavoritesProductAdapter";
    /**
     * Read on each row bind to show the selection icon, set the right margin and pick the
     * background; change it through setEdit so the list redraws.
     */
    private boolean isEdit = false;
    /**
     * May be null, and row clicks are then ignored.
     */
    private OnCollectionAdapterListener onCollectionAdapterListener;

    public FavoritesProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_PRODUCT rows are inflated here; the parent adapter builds every other view
        // type.
        switch (viewType) {
            case TYPE_PRODUCT:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.user_item_product_layout, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The parent binds first for every holder type, and then ItemViewHolder fills its own
        // views.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindView(position);
        }
    }


    /**
     * Holders are recycled, so bindView sets or clears each view on every bind; a view left unset
     * would keep the previous row's data.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView productIcon;
        private TextView productTitle;
        private TextView productPrice;
        private TextView productDownPrice;
        private TextView productPlusPrice;
        private ImageView productSelected;
        private FavoritesShape shape;

        private ImageView ivCoupon;
        private TextView productCouponText;
        private ConstraintLayout productInfoLayout;

        private ImageView marketIcon;//商城图标
        private TextView marketName;//商城名称
        public ItemViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            productIcon = root.findViewById(R.id.user_product_image);
            productTitle = root.findViewById(R.id.user_product_title);
            productPrice = root.findViewById(R.id.user_product_price);
            productSelected = root.findViewById(R.id.user_product_select);
            productInfoLayout = root.findViewById(R.id.user_product_layout);
            marketIcon = root.findViewById(R.id.user_product_market_icon);
            marketName = root.findViewById(R.id.user_product_market_name);
            shape = root.findViewById(R.id.user_product_favoritesShape);
            productCouponText = root.findViewById(R.id.user_product_coupon);
            ivCoupon = root.findViewById(R.id.user_product_coupon_icon);
            productDownPrice = root.findViewById(R.id.user_product_price_down_detail) ;
            productPlusPrice = root.findViewById(R.id.user_product_plus_price) ;
        }

        private void bindView(final int position){
            // The cast assumes every item at a product position is a CollectionProduct; a plain
            // Product there would throw ClassCastException.
            final CollectionProduct product = (CollectionProduct)getProducts().get(position);
            ImageUtil.getInstance().setImageUrl(productIcon,product.getImageUrl());
            productTitle.setText(product.getTitle());

            // A null, zero or negative price clears the text instead of showing a value.
            if (product.getPrice() != null && product.getPrice() > 0) {
                productPrice.setText(GWDHelper.getStylePrice(product.getPrice(),
                        LayoutUtils.dpToPx(context,11),
                        LayoutUtils.dpToPx(context,17)));
            } else {
                productPrice.setText(null);
            }

            // The member price line is shown only for a positive member price and is hidden
            // otherwise.
            if (product.getMemberPrice() != null && product.getMemberPrice() > 0) {
                productPlusPrice.setVisibility(View.VISIBLE);
                productPlusPrice.setText(GWDHelper.getStylePrice(product.getMemberPrice(),
                        LayoutUtils.dpToPx(context,12),
                        LayoutUtils.dpToPx(context,15)));
            } else {
                productPlusPrice.setVisibility(View.GONE);
                productPlusPrice.setText(null);
            }


            //显示优惠券 user_product_coupon user_product_coupon_icon
            ivCoupon.setVisibility(View.GONE);
            // Both coupon views are reset to hidden first, and they are shown only when a coupon
            // with a non-null price exists.
            productCouponText.setVisibility(View.GONE);
            productCouponText.setText(null);
            if (product.getCoupon() != null) {
                if (product.getCoupon().price != null) {
                    // The pattern formats the coupon amount with at most two decimals and appends
                    // a label.
                    productCouponText.setText(GWDHelper.formatPriceNum(product.getCoupon().price, "0.##" + "元券"));
                    productCouponText.setVisibility(View.VISIBLE);
                    ivCoupon.setVisibility(View.VISIBLE);
                } else {
                    productCouponText.setVisibility(View.GONE);
                    ivCoupon.setVisibility(View.GONE);
                }
            }else{
                ivCoupon.setVisibility(View.GONE);
                productCouponText.setVisibility(View.GONE);
            }

            //比收藏时下降 user_product_price_down_detail
            if (product.getCollectPrice() != null && (product.getPrice() != null && product.getHasUpdate() == 1
            )) {
                // The price-drop line needs a collect price, a current price and hasUpdate equal
                // to 1. It is computed when there is no coupon or the coupon price is positive,
                // and hidden when a coupon has a null or non-positive price.
                if (product.getCoupon() != null && product.getCoupon().price != null && product.getCoupon().price > 0) {
                    Double priceDrop = product.getCollectPrice() - product.getPrice();
                    // The drop is rounded to two decimals before the test, so a tiny float gap
                    // such as 0.004 formats as 0 and stays hidden; collected at 99.9 and now at
                    // 89.9 gives about 10.0, which is shown.
                    Double roundedDrop = Double.valueOf(GWDHelper.formatPriceNum(priceDrop, "0.##"));
                    if (roundedDrop > 0) {
                        productDownPrice.setVisibility(View.VISIBLE);
                        productDownPrice.setText(GWDHelper.formatPriceNum(priceDrop, "比收藏时下降0.##元"));
                    } else {
                        productDownPrice.setText(null);
                        productDownPrice.setVisibility(View.GONE);
                    }
                }else if (product.getCoupon() == null){
                    // Same calculation as the coupon branch, used when the product has no coupon
                    // at all.
                    Double priceDrop = product.getCollectPrice() - product.getPrice();
                    Double roundedDrop = Double.valueOf(GWDHelper.formatPriceNum(priceDrop, "0.##"));
                    if (roundedDrop > 0) {
                        productDownPrice.setVisibility(View.VISIBLE);
                        productDownPrice.setText(GWDHelper.formatPriceNum(priceDrop, "比收藏时下降0.##元"));
                    } else {
                        productDownPrice.setText(null);
                        productDownPrice.setVisibility(View.GONE);
                    }
                }else {
                    productDownPrice.setText(null);
                    productDownPrice.setVisibility(View.GONE);
                }
            }else{
                productDownPrice.setText(null);
                productDownPrice.setVisibility(View.GONE);
            }

            // The new-item badge follows the isNew flag.
            shape.setVisibility(product.isNew() ? View.VISIBLE : View.GONE);
            // The selection icon is visible only in edit mode.
            productSelected.setVisibility(isEdit ? View.VISIBLE : View.GONE);


            //设置边距
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) productInfoLayout.getLayoutParams();
            // Outside edit mode both margins are 10dp; in edit mode the right margin is 0 and the
            // background changes.
            layoutParams.rightMargin = !isEdit ? LayoutUtils.dpToPx(context, 10) : 0;
            layoutParams.leftMargin = LayoutUtils.dpToPx(context, 10);
            productInfoLayout.setLayoutParams(layoutParams);
            productInfoLayout.setBackgroundResource((isEdit ? R.drawable.user_product_edit_background : R.drawable.user_product_background));


            // Without a market, the icon and name are cleared so a recycled row does not show the
            // last shop.
            if (product.getMarket()!=null){
                ImageUtil.getInstance().setImageUrl(marketIcon,product.getMarket().getIconUrl());
                marketName.setText(product.getMarket().getShopName());
            } else {
                marketIcon.setImageDrawable(null);
                marketName.setText(null);
            }
            // The checked image is set on every bind, but it can be seen only while isEdit makes
            // the icon visible.
            productSelected.setImageResource(product.isChecked() ? R.mipmap.user_selected : R.mipmap.user_default);
            // isChecked is read when the click happens, not when the row was bound; the position
            // is the one captured at bind time.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCollectionAdapterListener != null){
                        onCollectionAdapterListener.onItemClickListener(position,product.isChecked());
                    }

                }
            });
        }
    }

    /**
     * 全选/全不选
     * @param isChecked
     */
    public void setIsAll(boolean isChecked){
        // Only CollectionProduct items are changed and other items are skipped; then every row
        // redraws.
        for (Product product:getProducts()){
            if (product instanceof CollectionProduct){
                ((CollectionProduct) product).setChecked(isChecked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows so that icons, margins and backgrounds switch together.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setOnCollectionAdapterListener(OnCollectionAdapterListener onCollectionAdapterListener){
        this.onCollectionAdapterListener = onCollectionAdapterListener;
    }

    /**
     * Returns a new list of the CollectionProduct items whose checked state equals the argument:
     * true gives the selected items, false the unselected ones. Other Product types are skipped,
     * and the list may be empty.
     */
    public List<CollectionProduct> getCollectionProduct(boolean isChecked){
        List<CollectionProduct> collectionProductList = new ArrayList<>();
        for (Product product:getProducts()){
            if (product instanceof CollectionProduct ){
                CollectionProduct collectionProduct = (CollectionProduct)product;
                if (collectionProduct.isChecked() && isChecked ){
                    collectionProductList.add(collectionProduct);
                }else if (!collectionProduct.isChecked() && !isChecked){
                    collectionProductList.add(collectionProduct);
                }
            }
        }

        return collectionProductList;
    }

    /**
     * Returns an empty string when no item matches; otherwise the matching collection IDs are
     * joined with commas, for example "12,15".
     */
    public String getCollectionIds(boolean isChecked){
        List<CollectionProduct> collectionProductList = getCollectionProduct(isChecked);
        if (collectionProductList.isEmpty()){
            return "";
        }
        return new List2String<CollectionProduct>(collectionProductList) {
            @Override
            protected String addText(CollectionProduct data) {
                return data.getCollectionId();
            }

            @Override
            protected boolean canAdd(CollectionProduct data) {
                // Accepts every matching item, so each one adds its ID.
                return true;
            }
        }.create(new List2String.Separator(","));
    }


    /**
     * Callback for row clicks, given the row position and the item's checked state at click time.
     */
    public interface OnCollectionAdapterListener{
        void onItemClickListener(int position,boolean isCheck);
    }
}
