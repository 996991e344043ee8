/*
 * Shows the home-page browsing history in a RecyclerView, capped at maxCount product rows plus an
 * optional "see more" footer. getItemCount decides whether the footer is needed and stores that in
 * findMore. getItemViewType then reads findMore to mark the row just past the cap as the footer.
 * Product rows bind ProductBean data from the adapter's own list. Taps go to one
 * OnItemProductClickListener, which gets the tapped bean for a product row and null for the
 * footer.
 */
package com.velberio.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to convert dp sizes while binding, so it must be a Context
     * able to reach resources.
     */
    private Context context;
    private List<ProductBean> products;
    private OnItemProductClickListener onItemProductClickListener;

    /** 布局类型： 底部查看更多 **/
    private final int FIND_MORE = 2;

    /** 布局类型： 历史商品条目 **/
    private final int ITEM = 1;

    /** 最大显示条目数 **/
    private int maxCount = 6;

    /** 是否显示更多按钮**/
    private boolean findMore = false;

    /**
     * The list is created here and never reassigned, so later methods can use it without a null
     * check.
     */
    public HomeHistoryAdapter(Context context) {
        this.context = context;
        products = new ArrayList<>();
    }


    /**
     * 清空数据
     */
    public void clear() {
        if (products != null && !products.isEmpty()) {
            products.clear();
        }
        // Notifies even when the list was already empty, so the view is redrawn either way.
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public synchronized void setProducts(List<ProductBean> beans) {
        // Clears first, then copies the elements into the adapter's own list, so later changes to
        // the caller's list are not seen until setProducts is called again. beans must not be
        // null: isEmpty() on null throws NullPointerException.
        products.clear();
        if (!beans.isEmpty()) {
            products.addAll(beans);
        }
        notifyDataSetChanged();
    }

    /**
     * 判断列表是否为空
     */
    public synchronized boolean isProductEmpty() {
        // Because the list is never null, this is simply a size check.
        return (products != null && products.size() == 0);
    }

    @Override
    public int getItemViewType(int position) {
        // findMore is the flag last computed in getItemCount; with the footer on, every position
        // below maxCount is a product row and the one at maxCount is the footer.
        if (findMore) {
            if(position < maxCount){
                return ITEM;
            }else {
                return FIND_MORE;
            }
        }else {
            return ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                viewHolder = new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.main_home_history_rv_item, parent, false));
                break;
            case FIND_MORE:
                viewHolder = new FootViewHolder(new FootView(context));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type, so each holder binds itself.
        if (holder instanceof HistoryViewHolder) {
            ((HistoryViewHolder) holder).bindView(position);
        }
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).bindView();
        }
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 6: 9 products set findMore to true and give 7 rows, with positions
        // 0 to 5 as products and 6 as the footer; exactly 6 products give 6 rows and no footer.
        findMore = products.size() > maxCount;
        if (findMore) {
            return maxCount + 1;
        } else {
            return products.size();
        }
    }

    public void setOnItemProductClickListener(OnItemProductClickListener onItemProductClickListener) {
        this.onItemProductClickListener = onItemProductClickListener;
    }

    /**
     * Triggers no refresh; the new cap takes effect the next time RecyclerView asks for
     * getItemCount.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    private class HistoryViewHolder extends RecyclerView.ViewHolder{
        View root;
        ImageView image;
        TextView title;
        TextView price;
        ImageView marketIcon;
        TextView marketName;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.main_home_history_image);
            title = itemView.findViewById(R.id.main_home_history_title);
            price = itemView.findViewById(R.id.main_home_history_price);
            marketIcon = itemView.findViewById(R.id.main_home_history_market_icon);
            marketName = itemView.findViewById(R.id.main_home_history_mark_name);
            root = itemView;
        }

        public void bindView(int position) {
            // position indexes straight into products, which only holds for product rows because
            // the footer always comes after them.
            if(position < 0 ) return;
            ProductBean bean = products.get(position);
            ImageUtil.getInstance().setImageUrl(CommonBaseApplication.instance, image, bean.getImageUrl());
            title.setText(bean.getTitle());
            // A null price clears the text, so a recycled row does not keep the previous item's
            // price; the two sizes passed are 11 dp and 18 dp converted to pixels.
            if (bean.getPrice() != null) {
                price.setText(GWDHelper.getStylePrice(bean.getPrice().doubleValue(), LayoutUtils.dpToPx(context, 11), LayoutUtils.dpToPx(context,18)));
            } else {
                price.setText("");
            }
            ImageUtil.getInstance().setImageUrl(CommonBaseApplication.instance, marketIcon, bean.getMarketIcon());
            marketName.setText(bean.getMarketName());
            // The listener is replaced on every bind so it captures the bean now shown, not the
            // one from an earlier use of this recycled view.
            root.setOnClickListener(view -> {
                if (null != onItemProductClickListener) {
                    onItemProductClickListener.onItemProductClick(bean);
                }
            });
        }
    }

    private class FootViewHolder extends RecyclerView.ViewHolder{
        View root;
        TextView more;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.main_history_textview);
            root = itemView;
        }

        private void bindView() {
            more.setText("查看更多");
            // Passing null is how the listener tells a footer tap apart from a product tap.
            more.setOnClickListener(view -> {
                if (null != onItemProductClickListener) {
                    onItemProductClickListener.onItemProductClick(null);
                }
            });
        }
    }

    /**
     * 历史记录底部查看更多布局
     */
    private static class FootView extends RelativeLayout {

        private Context context;

        public FootView(Context context) {
            this(context, null);
        }

        public FootView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public FootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.context = context;
            initView();
        }

        private void initView() {
            setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
            TextView textView = new TextView(context);
            // This id must match the one FootViewHolder looks up, because the footer is built in
            // code rather than inflated.
            textView.setId(R.id.main_history_textview);
            textView.setTextSize(12);
            Drawable drawableEnd = context.getResources().getDrawable(R.mipmap.main_home_arrow_icon);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null);
            textView.setCompoundDrawablePadding(LayoutUtils.dpToPx(context, 5));
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setIncludeFontPadding(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = LayoutUtils.dpToPx(context, 10);
            // The 72 dp bottom margin leaves space below the label at the end of the list; the
            // label is centred horizontally.
            params.bottomMargin = LayoutUtils.dpToPx(context, 72);
            params.addRule(CENTER_HORIZONTAL);
            textView.setLayoutParams(params);

            addView(textView);
        }
    }


    /**
     * bean is null when the footer was tapped.
     */
    public interface OnItemProductClickListener{
        void onItemProductClick(ProductBean bean);
    }

}
