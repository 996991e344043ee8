/*
 * Binds ProductBean items into list rows showing a group heading, image, title, formatted price,
 * market icon and name, plus a selection icon while edit mode is on. Each row decides whether to
 * show its heading by comparing its group title with the previous item in mData, and records that
 * choice on the bean. Row taps go to an OnProductClickListener.
 */
package com.velberio.app.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velberio.app.user.R;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.util.DisplayUtil;
import com.velladex.base.util.ImageLoader;
import com.velladex.base.util.PriceFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

@Deprecated
public class HistoryAdapter extends BaseQuickAdapter<ProductBean,BaseViewHolder> {

    /**
     * When true, position mData.size() (one past the last item) reports view type 1; otherwise
     * every position is type 2.
     */
    private boolean showFooter;

    /**
     * Controls the selection icon in convert; while false, binding also clears the checked flag of
     * each bean it binds.
     */
    private boolean editMode;

    private OnProductClickListener itemClickListener;

    @Override
    public int getItemViewType(int position) {
        if (!showFooter) return 2;
        if (position == mData.size()){
            return 1;
        }
        return 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProductBean product) {
        // indexOf uses equals, so two equal beans both bind with the first one's position; a bean
        // not found in mData is left unbound.
        int index = mData.indexOf(product);
        if (index < 0)  return;
        // A heading shows on the first item and wherever the group title changes; e.g. titles A,
        // A, B show headings on rows 0 and 2.
        if (index == 0){
            holder.getView(R.id.user_history_title).setVisibility(View.VISIBLE);
            product.setShowTitle(true);
        }else {
            ProductBean preProduct = mData.get(index -1);
            holder.getView(R.id.user_history_title).setVisibility(product.getGroupTitle().equals(preProduct.getGroupTitle()) ? View.GONE:View.VISIBLE);
            product.setShowTitle(!product.getGroupTitle().equals(preProduct.getGroupTitle()));
        }
        holder.setText(R.id.user_product_group_title, product.getGroupTitle());
        ImageView productImage =  holder.getView(R.id.user_product_image);
        ImageLoader.getInstance().load(productImage, product.getImageUrl());
        holder.setText(R.id.user_product_title, product.getTitle());
        if (product.getPrice() != null) {
            TextView tv = holder.getView(R.id.user_product_price);
            tv.setText(PriceFormatter.formatPrice(product.getPrice().doubleValue(), DisplayUtil.toPx(mContext, 11.0F), DisplayUtil.toPx(mContext, 18.0F)));
        } else {
            holder.setText(R.id.user_product_price, "");
        }
        ImageView marketIcon = holder.getView(R.id.user_product_market_icon);
        ImageLoader.getInstance().load(marketIcon, product.getMarketIcon());
        holder.setText(R.id.user_product_market_name, product.getMarketName());
        ImageView select = holder.getView(R.id.user_product_select);
        select.setVisibility(editMode?View.VISIBLE:View.GONE);
        if (editMode) {
            select.setImageResource(product.isChecked() ? R.mipmap.user_selected : R.mipmap.user_default);
        }else {
            product.setChecked(false);
        }
        // The listener is set again on each bind so a recycled view reports the product it
        // currently shows.
        holder.getView(R.id.user_history_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onProductClick(product);
                }
            }
        });
    }


    protected HistoryAdapter() {
        super(null);
    }

    public interface OnProductClickListener {
        void onProductClick(ProductBean product);
    }
}
