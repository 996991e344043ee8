/*
 * Shows MeiRi items in a RecyclerView, one row each with a large image, a market icon and a market
 * name, and passes row taps to a Callback. setDataSources swaps in a whole new list and redraws
 * every row. Each holder reads from that shared list when it is bound.
 */
package com.velberio.main.function.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velberio.main.function.bean.MeiRi;
import com.velladex.base.util.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MeiRiAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; null is allowed and counts as zero rows.
     */
    private List<MeiRi> mDataSources;
    /**
     * Optional; row taps are dropped while it is null.
     */
    private Callback callback;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_meiri_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds ItemViewHolder, so this check always passes here.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindView(position);
        }
    }

    public void setDataSources(List<MeiRi> dataSources) {
        mDataSources = dataSources;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataSources == null ? 0 : mDataSources.size();
    }

    private final class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mImage;
        private SimpleDraweeView mSiteIcon;
        private TextView mTVMarketName;
        private View container;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mSiteIcon = itemView.findViewById(R.id.icon);
            mTVMarketName= itemView.findViewById(R.id.market_name);
            container = itemView.findViewById(R.id.container);
        }

        public void bindView(int position) {
            MeiRi meiRi = mDataSources.get(position);
            // A null or empty image URL is passed on as an empty string rather than null.
            ImageUtil.getInstance().setImageUrl(mImage, TextUtils.isEmpty(meiRi.getImageUrl()) ? "" : meiRi.getImageUrl());
            mTVMarketName.setText(meiRi.getMarketName());
            ImageUtil.getInstance().setImageUrl(mSiteIcon, meiRi.getMarketIcon());
            // A fresh listener is set on every bind, so a recycled row reports the item it now
            // shows. That item is captured at bind time, not looked up again on tap.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onClickItemMeiRi(meiRi);
                    }
                }
            });
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClickItemMeiRi(MeiRi meiRi);
    }
}
