/*
 * Lays out a RecyclerView from two product lists, a main list and a TaoBao list, plus optional
 * extra rows: an empty placeholder, a loading footer, a bottom row and a title row that heads the
 * TaoBao rows. getItemCount and getItemViewType read the same flags (showEmpty, haveMore,
 * haveBottom) and list sizes, so the two must agree on which extra rows exist and where they sit.
 * Every flag setter and list replacement calls notifyDataSetChanged, while addProducts reports
 * only the appended range. onBindViewHolder turns an adapter position back into a TaoBao list
 * index by subtracting the rows that come before it.
 */
package com.velladex.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.Product;
import com.velladex.base.widget.LoadMoreFooterView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GWDBindProductAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; in this class onCreateViewHolder builds a
     * holder only for TYPE_LOADING.
     */
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_LOADING = 3;

    public static final int TYPE_TAOBAO_TITLE = 4;
    public static final int TYPE_TAOBAO = 5;
    public static final int TYPE_BOTTOM = 6;

    /**
     * Main product rows, shown first; the adapter owns this list and refills it in place, so
     * getProducts hands out this same object.
     */
    private List<Product> mDatas;
    /**
     * TaoBao rows, shown after a title row, and reachable in the layout only when haveMore is
     * false or the main list is empty.
     */
    private List<Product> mTaoBaos;
    /**
     * When true and the main list is non-empty, the last row is the loading footer, and neither
     * the TaoBao section nor the bottom row is shown.
     */
    protected boolean haveMore;
    protected OnItemProductClickListener onItemProductClickListener;
    /**
     * Adds a placeholder row at position 0 when the main list is empty; with both lists empty it
     * becomes the only row.
     */
    protected boolean showEmpty;
    /**
     * Adds one trailing row only when there are products, haveMore is false and the TaoBao list is
     * empty.
     */
    protected boolean haveBottom;
    protected Context context;

    private String title;

    public GWDBindProductAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();
        mTaoBaos = new ArrayList<>();
    }

    public void setHaveBottom(boolean haveBottom) {
        this.haveBottom = haveBottom;
        notifyDataSetChanged();
    }

    /**
     * Picks the row kind in the same branch order as getItemCount. Example: 3 products, 2 TaoBao
     * items and haveMore false give 6 rows, where positions 0 to 2 are products, 3 is the title,
     * and 4 and 5 are TaoBao items.
     */
    @Override
    public int getItemViewType(int position) {
        ///全部为空,淘宝为空  返回空页面
        if (noProduct() && noTaoBao() && showEmpty) {
            return TYPE_EMPTY;
        } else {
            ///产品为空时加载淘宝区的
            if (noProduct()) {
                // The empty row at 0 pushes the title to 1 and the TaoBao items to 2 onward.
                if (showEmpty) {//多了个空view
                    if (position == 0) return TYPE_EMPTY;
                    if (position == 1) return TYPE_TAOBAO_TITLE;
                    return TYPE_TAOBAO;
                } else {
                    if (position == 0) return TYPE_TAOBAO_TITLE;
                    return TYPE_TAOBAO;
                }
            } else {
                ///产品不为空
                if (haveMore) {
                    // getItemCount adds exactly one row in this case, so the last position is the
                    // footer.
                    if (position == getItemCount() - 1) {
                        return TYPE_LOADING;
                    }
                    return TYPE_PRODUCT;
                } else {
                    if (noTaoBao()) {
                        if (haveBottom && position == getItemCount() - 1) {
                            return TYPE_BOTTOM;
                        }
                        return TYPE_PRODUCT;
                    } else {
                        // Of the rows past the products, the first is the title and the rest are
                        // TaoBao items.
                        if (position >= mDatas.size()) {
                            if (position == mDatas.size()) {
                                return TYPE_TAOBAO_TITLE;
                            } else {
                                return TYPE_TAOBAO;
                            }
                        }
                    }
                    return TYPE_PRODUCT;
                }
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    public String getTitle() {
        return title;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOADING:
                LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(context);
                return new LoadingViewHolder(this, loadMoreFooterView);

            default:
                return null;
        }
    }

    /**
     * Dispatches on the holder's runtime class, so only title and TaoBao holders are bound;
     * product, empty, loading and bottom holders get nothing here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaoBaoTitleViewHolder) {
            ((TaoBaoTitleViewHolder) holder).bindView();
        } else if (holder instanceof TaoBaoProductViewHolder) {
            if (getTaoBaos().size() > 0) {
                // Removes the product rows and the title row, plus the empty row when it precedes
                // the title. Example: with 3 products, position 4 gives 4 - 3 - 1 = 0; with no
                // products and showEmpty set, position 2 gives 2 - 0 - 2 = 0.
                int pos;
                if (showEmpty && noProduct()) {
                    pos = position - getProducts().size() - 2;
                } else {
                    pos = position - getProducts().size() - 1;
                }
                ((TaoBaoProductViewHolder) holder).bindView(pos);
            }
        }
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
        notifyDataSetChanged();
    }

    /**
     * Counts rows in the branch order of getItemViewType. With no data it is 0 or 1. With no
     * products it is the TaoBao items plus the title, plus the empty row if shown. With haveMore
     * it is the products plus the footer. Otherwise it is the products plus either the bottom row
     * or the title and TaoBao items. Example: 10 products with haveMore gives 11.
     */
    @Override
    public int getItemCount() {
        if (noProduct() && noTaoBao()) {
            return showEmpty ? 1 : 0;
        } else {
            if (noProduct()) {
                return showEmpty ? mTaoBaos.size() + 2 : mTaoBaos.size() + 1;
            } else {
                if (haveMore) {
                    return mDatas.size() + 1;
                } else {
                    if (noTaoBao()) {
                        return haveBottom ? mDatas.size() + 1 : mDatas.size();
                    } else {
                        return mDatas.size() + mTaoBaos.size() + 1;
                    }
                }
            }
        }
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    /**
     * Returns the internal list itself, so edits made through it are not reported to the
     * RecyclerView.
     */
    public List<Product> getProducts() {
        return mDatas;
    }

    public List<Product> getTaoBaos() {
        return mTaoBaos;
    }

    protected boolean noProduct() {
        return mDatas.size() == 0;
    }

    protected boolean noTaoBao() {
        return mTaoBaos.size() == 0;
    }

    /**
     * A null argument counts as empty and clears the rows; the owned list is refilled rather than
     * replaced.
     */
    public void setProducts(List<? extends Product> products) {
        if (products == null) {
            products = new ArrayList<>();
        }
        mDatas.clear();
        mDatas.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Appends to the main list and notifies just the new range, which starts at the old size.
     * Example: 10 rows plus 5 added gives start 10 and count 5. A null argument adds nothing.
     */
    public void addProducts(List<? extends Product> products) {
        if (products == null) {
            products = new ArrayList<>();
        }
        mDatas.addAll(products);
        notifyItemRangeInserted(mDatas.size() - products.size(), products.size());
    }

    /**
     * A null argument clears the TaoBao rows; the list is refilled in place and the whole view is
     * refreshed.
     */
    public void setTaoBaos(List<Product> products) {
        if (products == null) {
            products = new ArrayList<>();
        }
        mTaoBaos.clear();
        mTaoBaos.addAll(products);
        notifyDataSetChanged();
    }

    protected class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the footer view, starts its animation when the view is a LoadMoreFooterView, and keeps
     * only a weak reference to the adapter.
     */
    protected class LoadingViewHolder extends RecyclerView.ViewHolder {

        private WeakReference<GWDBindProductAdapter> weakThis;

        public LoadingViewHolder(GWDBindProductAdapter adapter, View itemView) {
            super(itemView);
            weakThis = new WeakReference<>(adapter);
            if (itemView instanceof LoadMoreFooterView) {
                ((LoadMoreFooterView) itemView).animating();
                if (weakThis != null) {
                    weakThis.get();
                }
            }
        }
    }

    protected class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected class TaoBaoProductViewHolder extends RecyclerView.ViewHolder {
        public TaoBaoProductViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(int position) {
        }
    }

    /**
     * Expects its item view to be a TextView, since the constructor casts it.
     */
    protected class TaoBaoTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public TaoBaoTitleViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }

        /**
         * Wraps the adapter's current title in double quotes and appends a fixed suffix; a null
         * title prints as the text null.
         */
        public void bindView() {
            tv.setText("\"" + getTitle() + "\"" + "相关的淘宝天猫特卖");
        }
    }

    public void setOnItemProductClickListener(OnItemProductClickListener onItemProductClickListener) {
        this.onItemProductClickListener = onItemProductClickListener;
    }

    public enum State {
        PRODUCT_ITEM, TAOBAO_ITEM
    }

    public interface OnItemProductClickListener {
        void onItemProductClick(Product product, State state);
    }

}
