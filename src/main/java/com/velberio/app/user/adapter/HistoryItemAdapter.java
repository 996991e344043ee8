/*
 * Feeds a RecyclerView with browsed products grouped under header titles, with an optional footer
 * row after the last product and an edit mode that shows check marks. Callers fill the list
 * through setProducts or addProducts, and switch the footer with setCanLoadingMore and edit mode
 * with setEdit; each of these then notifies the RecyclerView. While binding, each row compares its
 * group title with the previous product's to decide whether to show a header, and writes that
 * decision and any pending select-all state back into the ProductBean. getSelectedList later
 * collects the checked products, and row taps go to the registered click listener.
 */
package com.velberio.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.user.R;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.widget.LoadMoreFooterView;
import com.velladex.base.widget.PriceTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HistoryItemAdapter extends RecyclerView.Adapter {
    /**
     * View type of the single footer row that follows the products while loading more is enabled.
     */
    public static final int LOADING_MORE = 1;
    private static final int ITEM = 2;
    /**
     * When true, getItemCount reserves one extra position after the last product for the footer.
     */
    private boolean canLoadingMore;

    private Context context;
    private List<ProductBean> products;

    /**
     * While set, bindView shows each row's check icon; while clear, it hides the icon and resets
     * the bound product's checked flag.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full refresh is needed because every visible row's check icon depends on this flag.
        notifyDataSetChanged();
    }

    public HistoryItemAdapter(Context context) {
        super();
        this.context = context;
        products = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (canLoadingMore) {//可以加载更多
            // With no products getItemCount is still 1, so position 0 becomes an ITEM holder whose
            // bindView does nothing because the list is empty.
            if (products.isEmpty()) {//加载出来数据在显示底部
                return ITEM;
            }
            // Example: with 10 products the footer sits at position 10, the index just past the
            // last product.
            if (position == products.size()) {//最后的View为加载更多
                return LOADING_MORE;
            }
        }
        return ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LOADING_MORE:
                LoadMoreFooterView view = new LoadMoreFooterView(context);
                return new LoadingViewHolder(view);
            case ITEM:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.user_item_product_history_layout, parent, false));
        }
        // Reached only for view types that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind, so only product rows are handled.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindView(position);
        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument do not
     * reach the adapter.
     */
    public void setProducts(List<ProductBean> products) {
        this.products.clear();
        if (!products.isEmpty())
            this.products.addAll(products);
        notifyDataSetChanged();
    }

    public void addProducts(List<ProductBean> products) {
        // A null page is treated as empty, so the insertion below reports a zero-length range.
        if (products == null) {
            products = new ArrayList<>();
        }
        this.products.addAll(products);
        // The start index is the old size: 20 existing plus 10 new gives size 30, so positions 20
        // to 29 are reported as inserted.
        notifyItemRangeInserted(this.products.size() - products.size(), products.size());
    }

    public void setCanLoadingMore(boolean canLoadingMore) {
        this.canLoadingMore = canLoadingMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size() + (canLoadingMore ? 1 : 0);
    }

    /**
     * Pending select-all state: null leaves each product's checked flag alone, while true or false
     * is copied into every product as it is bound. The setter does not refresh the list, so the
     * value reaches products only when rows are next bound.
     */
    private Boolean isSelectedAll;

    public void setSelectedAll(Boolean isSelectedAll) {
        this.isSelectedAll = isSelectedAll;
    }

    /**
     * Reads each product's checked flag as it stands now, which bindView changes through
     * select-all and leaving edit mode.
     */
    public List<ProductBean> getSelectedList() {
        List<ProductBean> selectedList = new ArrayList<>();
        for (ProductBean product : products) {
            if (product.isChecked()) {
                selectedList.add(product);
            }
        }
        return selectedList;
    }

    /**
     * Position must be a product index below getProducts().size(); the footer position has no
     * product behind it.
     */
    public ProductBean getItem(int position) {
        return products.get(position);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private View groupLayout;
        private TextView groupTitle;

        private SimpleDraweeView productIcon;
        private TextView productTitle;
        private PriceTextView productPrice;

        private ImageView marketIcon;
        private TextView marketName;

        private ImageView checkIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            groupLayout = itemView.findViewById(R.id.user_history_title);
            groupTitle = itemView.findViewById(R.id.user_product_group_title);

            productIcon = itemView.findViewById(R.id.user_product_image);
            productTitle = itemView.findViewById(R.id.user_product_title);
            productPrice = itemView.findViewById(R.id.user_product_price);

            marketIcon = itemView.findViewById(R.id.user_product_market_icon);
            marketName = itemView.findViewById(R.id.user_product_market_name);


            checkIcon = itemView.findViewById(R.id.user_product_select);

            root = itemView;
        }

        /**
         * Positions reaching here are product indexes, since footer holders are never bound.
         */
        private void bindView(int position) {
            if (position >= 0 && products.size() != 0) {
                ProductBean item = products.get(position);
                // The first row always shows its group header.
                if (position == 0) {
                    groupLayout.setVisibility(View.VISIBLE);
                    item.setShowTitle(true);
                } else {
                    ProductBean beforeItem = products.get(position - 1);
                    // Example: titles A, A, B give headers on rows 0 and 2 only, because row 1
                    // matches its predecessor. getGroupTitle must not be null here, since equals
                    // is called on it.
                    if (item.getGroupTitle().equals(beforeItem.getGroupTitle())) {
                        groupLayout.setVisibility(View.GONE);
                    } else groupLayout.setVisibility(View.VISIBLE);

                    // The same header decision is stored on the bean.
                    item.setShowTitle(!item.getGroupTitle().equals(beforeItem.getGroupTitle()));
                }
                groupTitle.setText(item.getGroupTitle());
                if (isSelectedAll != null) {
                    item.setChecked(isSelectedAll);
                }

                ImageUtil.getInstance().setImageUrl(productIcon, item.getImageUrl());
                productTitle.setText(item.getTitle());

                productPrice.setVisibility(item.getPrice() != null ? View.VISIBLE : View.INVISIBLE);
                // A null market id is passed on as an empty string.
                if (item.getPrice() != null)
                    productPrice.setPriceFromSite(item.getMarketId() == null ? "" : item.getMarketId().toString(), item.getOriginalPrice());

                ImageUtil.getInstance().setImageUrl(CommonBaseApplication.instance, marketIcon, item.getMarketIcon());
                marketName.setText(item.getMarketName());

                checkIcon.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                if (isEdit) {
                    checkIcon.setImageResource(item.isChecked() ? R.mipmap.user_selected : R.mipmap.user_default);
                } else {
                    // Leaving edit mode clears the selection of each row as it rebinds, so those
                    // products start unchecked in the next edit session.
                    item.setChecked(false);
                }

                // A new listener is attached on every bind, so a recycled row reports the product
                // it currently shows.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemProductClickListener != null) {
                            onItemProductClickListener.onItemProductClick(item);
                        }
                    }
                });
            }

        }
    }

    public interface OnItemProductClickListener {
        void onItemProductClick(ProductBean item);
    }

    /**
     * Optional; while null, row taps are ignored.
     */
    private OnItemProductClickListener onItemProductClickListener;

    public void setOnItemProductClickListener(OnItemProductClickListener onItemProductClickListener) {
        this.onItemProductClickListener = onItemProductClickListener;
    }

}
