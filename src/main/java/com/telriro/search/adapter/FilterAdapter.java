/*
 * Lists the subitems of one parent FilterItem as a single-choice list, where a tapped row becomes
 * the parent's selectedCacheItem and tapping it again clears it. setParent supplies the data, and
 * getItemCount and bindView read parent.subitems directly, so the parent must be set before rows
 * are bound. selectPosition follows the tapped index alongside the cache item, and
 * setConfirmPosition copies it into confirmPosition. updateItem and updateItems move
 * selectPosition to the index of a given item, and clearCache resets the parent's cache and
 * redraws.
 */
package com.telriro.search.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.FilterItem;
import com.telriro.search.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no row is selected; a tap toggles it between -1 and the tapped position.
     */
    private int selectPosition = -1;
    private int confirmPosition = -1;
    private FilterItem parent;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    /**
     * 更新child的状态
     *
     * @param item
     */
    public void updateItem(FilterItem item) {
        if (parent == null || parent.subitems == null || item == null || parent.subitems == null) return;
        if (!parent.subitems.contains(item)) return;
        // indexOf uses the item's equals, so a different instance that compares equal still
        // matches.
        int index = parent.subitems.indexOf(item);
        if (index >= 0) {
            setSelectPosition(index);
        }
    }

    /**
     * 更新child数据
     *
     * @param items
     */
    public void updateItems(List<FilterItem> items) {
        if (items == null) return;
        // Each match calls setSelectPosition, so the last item found among the parent's subitems
        // wins and the list is redrawn once per match.
        for (FilterItem item : items)
            updateItem(item);
    }

    public void setConfirmPosition() {
        confirmPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public List<FilterItem> getList() {
        return parent.subitems;
    }

    public FilterItem getSelectedFilter() {
        if (parent == null) return null;
        // A cached choice made by a tap takes precedence over anything held in selectedItems.
        if (parent.selectedCacheItem != null)
            return parent.selectedCacheItem;
        parent.selectedItems.clear();
        if (!parent.selectedItems.isEmpty())
            return parent.selectedItems.get(0);
        return null;

    }

    public void clearCache() {
        if (parent != null) {
            parent.resetSelectedCacheItem();
            this.notifyDataSetChanged();
        }
    }

    public void setParent(FilterItem parent) {
        this.parent = parent;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_item_recycler, parent, false);
        return new FilterAdapter.ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when there is no parent or no subitems, so bindView is never asked to read
        // missing data.
        if (this.parent == null) return 0;
        if (this.parent.subitems == null) return 0;
        return this.parent.subitems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvFilterName;
        public AppCompatImageView ivSelectIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFilterName = itemView.findViewById(R.id.tv_filter_name);
            ivSelectIcon = itemView.findViewById(R.id.iv_selected_icon);
        }

        public void bindView(int position) {
            FilterItem child = parent.subitems.get(position);
            tvFilterName.setText(child.name);
            // Highlighting follows the parent's cache item, not selectPosition, so
            // setSelectPosition alone changes no row's look.
            if (parent.isSelectedCacheItem(child)) {
                tvFilterName.setTextColor(Color.parseColor("#000000"));
                ivSelectIcon.setVisibility(View.VISIBLE);
            } else {
                tvFilterName.setTextColor(Color.parseColor("#A8A7A7"));
                ivSelectIcon.setVisibility(View.INVISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this row was bound; tapping the already
                    // selected row resets selectPosition to -1.
                    if (selectPosition == position)
                        selectPosition = -1;
                    else
                        selectPosition = position;
                    boolean iscached = parent.isSelectedCacheItem(child);
                    // A tap on the cached row clears the cache and a tap on any other row replaces
                    // it, so at most one child is chosen; the full redraw repaints both the old
                    // and the new row.
                    parent.selectedCacheItem = iscached ? null : child;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
