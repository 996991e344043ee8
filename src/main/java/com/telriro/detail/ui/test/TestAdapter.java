/*
 * Shows a list of strings, one row per string, and highlights the row clicked last. setItems
 * replaces the list and resets a parallel array of selection flags to all false. A row click
 * reports its string to the listener, then rebuilds the flags with only that row set and redraws
 * every row.
 */
package com.telriro.detail.ui.test;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telriro.detail.R;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private Context context;
    private OnItemSelectListener listener;
    /**
     * Holds one flag per item, in the same order as items, and marks which row is highlighted.
     */
    private boolean[] selected;

    public TestAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.detail_act_detail_item_test, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The caller's list is stored as given, and the selection flags are recreated at its size, so
     * no row stays highlighted after a refresh.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
        selected = new boolean[items.size()];
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private View backView;
        private View itemView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.title);
            backView = itemView.findViewById(R.id.back);
        }

        /**
         * The click handler captures the position bound here, so a click reports and highlights
         * that index.
         */
        public void bind(final int position) {
            titleView.setText(items.get(position));
            // A highlighted row gets a light grey background, and every other row gets white.
            backView.setBackgroundColor(Color.parseColor(selected[position] ? "#F2F2F2" : "#FFFFFF"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }
                    // only the clicked item stays highlighted
                    selected = new boolean[items.size()];
                    selected[position] = true;
                    // Every row is redrawn so that the row highlighted before turns white again;
                    // for example, with row 0 highlighted, a click on row 2 of three gives flags
                    // [false, false, true].
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Receives the string of the clicked row; DetailTestActivity implements this interface and
     * registers itself as the listener.
     */
    public interface OnItemSelectListener {
        void onItemSelected(String url);
    }

}
