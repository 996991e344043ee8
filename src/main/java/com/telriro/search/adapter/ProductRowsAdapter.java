package com.telriro.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.Site;
import com.velladex.base.util.ImageLoader;
import com.velladex.base.util.PriceFormatter;
import com.velladex.base.widget.LoadMoreFooterView;
import com.telriro.search.R;
import com.telriro.search.base.SearchLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Product rows of a search tab: the tab's products, then (once no page is left) the recommended
 * products, then a loading row while more pages exist. Binding a row within the listener's
 * preload count of the end asks it for the next page once, until the next data arrives.
 */
abstract class ProductRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_LOADING = 2;

    protected final Context context;
    private List<T> data = new ArrayList<>();
    private List<ProductDetail> recommends = new ArrayList<>();
    private boolean hasMore;
    private boolean loadingMore;
    private SearchLoadMoreListener loadMoreListener;

    ProductRowsAdapter(Context context) {
        this.context = context;
    }

    /** Title, price, site and image of one of the tab's products. */
    protected abstract void bindProduct(ProductHolder holder, T item);

    /** A tap on one of the tab's products (not on a recommended one). */
    protected void onProductClick(T item) {
    }

    public void setData(List<? extends T> items) {
        data = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        loadingMore = false;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setRecommendData(List<ProductDetail> items) {
        recommends = items == null ? new ArrayList<ProductDetail>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(SearchLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return hasMore && position == getItemCount() - 1 ? TYPE_LOADING : TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        return hasMore ? data.size() + 1 : data.size() + recommends.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(new LoadMoreFooterView(context)) {
            };
        }
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.search_result_market_product_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductHolder) {
            if (position < data.size()) {
                final T item = data.get(position);
                bindProduct((ProductHolder) holder, item);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onProductClick(item);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
                ProductDetail item = recommends.get(position - data.size());
                ((ProductHolder) holder).bind(item.getTitle(), item.getPrice(), item.getSite(), item.getImageUrl());
            }
        }
        if (loadMoreListener != null && !loadingMore && loadMoreListener.hasMore()
                && position >= getItemCount() - 1 - loadMoreListener.getPreloadCount()) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView priceView;
        private final TextView marketView;

        ProductHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            priceView = itemView.findViewById(R.id.price);
            marketView = itemView.findViewById(R.id.market_name);
        }

        void bind(String title, Double price, Site site, String imageUrl) {
            titleView.setText(title);
            priceView.setText(price == null ? "" : PriceFormatter.format(price));
            marketView.setText(site == null ? "" : site.getName());
            ImageLoader.getInstance().load(imageView, imageUrl);
        }
    }
}
