/*
 * Shows a list of FilterItem sort options in which at most one row is marked selected at a time. A
 * boolean array that runs parallel to the items holds the selection. getItemCount sizes that array
 * to the list, and each bound row reads it to pick its text color, weight and indicator. A row
 * click rewrites the array through setSelectedPosition, rebinds every row, then tells the
 * listener.
 */
package com.telriro.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.FilterItem;
import com.telriro.search.R;

import java.util.List;

/**
 * <br>类描述:排序适配器<br>
 */
public class SortAdapter extends RecyclerView.Adapter {
    /**
     * Used only to get the LayoutInflater when rows are created.
     */
    private Context context;
    private List<FilterItem> items;
    private OnItemClickListener itemClickListener;
    /**
     * One flag per item, indexed like items; it stays null until getItemCount or
     * setSelectedPosition first allocates it.
     */
    private boolean[] selected;
    private boolean showIndicator;

    public SortAdapter(Context context, List<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        /**
         * 当item监听
         */
        void onItemClick(int position);
    }

    public FilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A resize here replaces the array with an all-false one, so a change in list size drops
        // the current selection; because RecyclerView asks for the count before binding, the array
        // is sized before any row reads it.
        if (items == null || selected == null) {
            selected = new boolean[0];
        } else if (selected.length != items.size()) {
            selected = new boolean[items.size()];
        }

        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SortItemViewHolder) {
            ((SortItemViewHolder) holder).bindItem(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortItemViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_sort_layout, parent, false));
    }

    private class SortItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View rootView, indicatorView;

        public SortItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            nameView = rootView.findViewById(R.id.sort_tv);
            indicatorView = rootView.findViewById(R.id.sort_view);
        }

        private void bindItem(final int position) {
            FilterItem item = getItem(position);
            nameView.setText(item.name);
            // Selected rows get orange bold text and the others dark gray regular text, so the
            // same flag drives both color and weight.
            nameView.setTextColor(Color.parseColor(selected[position] ? "#FFA600" : "#333333"));
            nameView.getPaint().setFakeBoldText(selected[position] ? true : false);
            // While showIndicator is false the indicator stays hidden on every row, including the
            // selected one.
            if (showIndicator) {
                indicatorView.setVisibility(selected[position] ? View.VISIBLE : View.GONE);
            } else {
                indicatorView.setVisibility(View.GONE);
            }
            // The listener captures the position at bind time; each selection rebinds all rows, so
            // the captured value is refreshed after every click.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the listener runs, so the listener already sees
                    // the new state.
                    setSelectedPosition(position);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setSelectedPosition(int position) {
        if (selected == null) {
            selected = new boolean[items.size()];
        } else if (selected.length != items.size()) {
            selected = new boolean[items.size()];
        }

        // Clearing every flag before setting one keeps the selection single; a position outside
        // the list throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < items.size(); i++) {
            selected[i] = false;
        }
        selected[position] = true;

        // A full refresh is used because both the old and the new selected rows change their look.
        notifyDataSetChanged();
    }
}
