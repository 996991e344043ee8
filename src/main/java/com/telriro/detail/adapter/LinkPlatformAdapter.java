/*
 * Shows HomeLink platform entries in a RecyclerView, one inflated row each with an icon and a
 * title, and passes row taps to one optional listener. Rows are bound by position against the list
 * given to the constructor. The adapter holds that list itself, so changes to it appear only after
 * the caller notifies the adapter.
 */
package com.telriro.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.HomeLink;
import com.bumptech.glide.Glide;
import com.telriro.detail.R;

import java.util.List;

public class LinkPlatformAdapter extends RecyclerView.Adapter {

    /**
     * Null until setOnPlatItemClickListener is called, and taps are ignored while it is null.
     */
    public OnPlatItemClickListener onPlatItemClickListener;

    /**
     * Each tap calls both methods: onPlatItemClick first, then onPlatItemClickHelpUser with the
     * same url_android and the tapped row's position.
     */
    public interface OnPlatItemClickListener{
        void onPlatItemClick(String url);

        void onPlatItemClickHelpUser(String url,int position);
    }

    private List<HomeLink> mList;

    public LinkPlatformAdapter(List<HomeLink> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_copy_url_find_platform_item, parent, false);
        return new LinkPlatformAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindView(position);

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnPlatItemClickListener(OnPlatItemClickListener onPlatItemClickListener){
        this.onPlatItemClickListener = onPlatItemClickListener;
    }


     public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView iv_icon;
        private AppCompatTextView tv_title;
        public ViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_platform);
            tv_title = view.findViewById(R.id.tv_serach_from_platform);
        }
        /**
         * The click lambda captures the position given here and reads the list again at tap time,
         * so rebinding a row for another position replaces its listener.
         */
        public void bindView(int position){
            itemView.setOnClickListener(view -> {
                if (onPlatItemClickListener != null) {
                    onPlatItemClickListener.onPlatItemClick(mList.get(position).url_android);
                    onPlatItemClickListener.onPlatItemClickHelpUser(mList.get(position).url_android,position);

                }
            });
            HomeLink homeLink = mList.get(position);

            // an entry without name and icon stands for the built-in same-item search
            if ("".equals(homeLink.site_name) && "".equals(homeLink.site_icon)) {
                tv_title.setText("小白鲸搜同款");
                iv_icon.setImageResource(R.mipmap.detail_search_bjg);
            } else {
                // Any other entry loads site_icon as an image source through Glide and shows
                // site_name as the title.
                Glide.with(itemView.getContext()).load(homeLink.site_icon).into(iv_icon);
                tv_title.setText(homeLink.site_name);
            }

        }
    }
}
