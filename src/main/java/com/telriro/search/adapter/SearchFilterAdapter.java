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

import java.util.ArrayList;
import java.util.List;

/**
 * The filter drawer: each group's name, then its values. A group holds at most one chosen value
 * (its selectedItem); a tap on a value chooses it, a tap on the chosen value clears it. The
 * listener hears the group, the value and whether the value was chosen before the tap.
 */
public class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterAdapter.RowHolder> {

    public interface OnChildItemClickListener {
        void onChildItemClick(FilterItem pItem, FilterItem childItem, boolean selected);
    }

    private final Context context;
    private OnChildItemClickListener listener;
    /** Each row: {group, null} for a group name, {group, value} for a value. */
    private final List<FilterItem[]> rows = new ArrayList<>();

    public SearchFilterAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<FilterItem> groups) {
        rows.clear();
        if (groups != null) {
            for (FilterItem group : groups) {
                rows.add(new FilterItem[]{group, null});
                if (group.subitems != null) {
                    for (FilterItem value : group.subitems) {
                        rows.add(new FilterItem[]{group, value});
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final FilterItem group = rows.get(position)[0];
        final FilterItem value = rows.get(position)[1];
        if (value == null) {
            holder.textView.setText(group.filterName);
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.itemView.setOnClickListener(null);
            return;
        }
        final boolean selected = group.selectedItem != null && group.selectedItem.equals(value);
        holder.textView.setText(value.name);
        holder.textView.setTextColor(Color.parseColor(selected ? "#FFA600" : "#666666"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.selectedItem = selected ? null : value;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChildItemClick(group, value, selected);
                }
            }
        });
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RowHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
