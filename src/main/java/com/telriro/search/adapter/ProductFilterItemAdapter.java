/*
 * Shows filter names as tabs in a RecyclerView, with single selection kept in a boolean array that
 * parallels filterItems. getItemCount sizes that array, each bind styles its tab from the matching
 * flag, and a click moves the only true flag to the clicked position, rebinds all rows and then
 * notifies the listener.
 */
package com.telriro.search.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velladex.base.model.FilterItem;
import com.telriro.search.R;

import java.util.List;

@Deprecated
public class ProductFilterItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnFilterClickListener listener;
    private List<FilterItem> filterItems;
    /**
     * One flag per filter item, created or replaced in getItemCount; bind and the click handler
     * index it by position.
     */
    private boolean[] selectedStates;

    public ProductFilterItemAdapter() {
    }

    public ProductFilterItemAdapter(Context context, List<FilterItem> filterItems,
                                    OnFilterClickListener listener) {
        this.context = context;
        this.filterItems = filterItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the stored context rather than the parent's.
        return new FilterViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.search_item_search_tab_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // The array is reallocated whenever the list size changes, which clears every selection;
        // e.g. going from 3 to 4 items gives four false flags. bind relies on this having run for
        // the current list.
        if (filterItems != null
            && (selectedStates == null || selectedStates.length != filterItems.size())) {
            selectedStates = new boolean[filterItems.size()];
        }
        return filterItems == null ? 0 : filterItems.size();
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView nameView;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.item_one_table_layout_TV);
        }

        private void bind(final int position) {
            FilterItem item = filterItems.get(position);
            nameView.setText(item.name);
            // A selected tab gets the tab drawable, #FFA600 text and fake bold, and any other tab
            // gets the default background and #666666.
            nameView.setBackgroundResource(
                selectedStates[position]
                    ? R.drawable.search_item_search_tab_drawable
                    : R.drawable.item_home_table_background);
            nameView.setTextColor(Color.parseColor(
                selectedStates[position] ? "#FFA600" : "#666666"));
            // Set both ways so a recycled tab loses bold when it is not selected.
            nameView.getPaint().setFakeBoldText(selectedStates[position]);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All flags are cleared before the clicked one is set, so at most one tab is
                    // selected. Clicking the selected tab again keeps it selected and still calls
                    // the listener.
                    for (int i = 0; i < selectedStates.length; i++) {
                        selectedStates[i] = false;
                    }
                    selectedStates[position] = true;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface OnFilterClickListener {
        /**
         * 选中某项
         * @param position 位置
         */
        void onItemClick(int position);
    }
}
