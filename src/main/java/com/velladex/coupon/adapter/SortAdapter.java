/*
 * A single-choice list of sort options, with the selection held in a boolean array that runs
 * parallel to the items. getItemCount sizes that array, selectItem marks exactly one entry and
 * redraws, and a tap on a row both selects it and informs the listener. largeText changes the text
 * size and whether the selected row shows its indicator.
 */
package com.velladex.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.FilterItem;
import com.velladex.coupon.R;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FilterItem> items;
    private boolean[] selected;
    private OnItemClickListener listener;
    private boolean largeText;

    public SortAdapter(Context context, List<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    public FilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // The array is sized here because RecyclerView asks for the count before binding. A null
        // list or a first call leaves an empty array. A later size mismatch replaces it with an
        // all-false array, which drops the current selection.
        if (items == null || selected == null) {
            selected = new boolean[0];
        } else if (selected.length != items.size()) {
            selected = new boolean[items.size()];
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SortViewHolder) {
            ((SortViewHolder)holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater
          .from(context)
          .inflate(R.layout.coupon_item_sort_layout, parent, false));
    }

    /**
     * For example, with 4 items, selectItem(2) leaves [false, false, true, false]. A position
     * outside 0 to size-1 throws.
     */
    public void selectItem(int position) {
        if (selected == null) {
            selected = new boolean[items.size()];
        } else if (selected.length != items.size()) {
            selected = new boolean[items.size()];
        }

        for (int i = 0; i < items.size(); i++) {
            selected[i] = false;
        }

        selected[position] = true;

        notifyDataSetChanged();
    }

    public void setLargeText(boolean largeText) {
        this.largeText = largeText;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class SortViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView textView;
        private View indicatorView;

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = itemView.findViewById(R.id.sort_tv);
            indicatorView = this.itemView.findViewById(R.id.sort_view);
        }

        private void bind(final int position) {
            final FilterItem item = getItem(position);
            textView.setText(item.name);

            // The selected row is drawn orange and fake-bold; all other rows are dark gray and
            // normal weight.
            textView.setTextColor(Color.parseColor(
              selected[position] ? "#FFA600" : "#333333"
            ));
            textView.getPaint().setFakeBoldText((selected[position]));

            // largeText gives 15sp text and shows the indicator only under the selected row;
            // otherwise the text is 14sp with no indicator. setTextSize with a plain number uses
            // sp units.
            if (largeText) {
                textView.setTextSize(15);

                indicatorView.setVisibility(selected[position] ? View.VISIBLE : View.GONE);
            } else {
                textView.setTextSize(14);
                indicatorView.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the listener runs, so the listener already
                    // sees the new selected state.
                    selectItem(position);

                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }
}
