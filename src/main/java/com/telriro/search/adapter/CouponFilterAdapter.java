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

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter names with one of them selected. A tap selects the filter and tells the
 * listener its position.
 */
public class CouponFilterAdapter extends RecyclerView.Adapter<CouponFilterAdapter.FilterHolder> {

    public interface CouponFilterListener {
        void onFilterItemClick(int position);
    }

    private final Context context;
    private List<FilterItem> items = new ArrayList<>();
    private int selectedPosition;
    private CouponFilterListener listener;

    public CouponFilterAdapter(Context context) {
        this.context = context;
    }

    public void setListener(CouponFilterListener listener) {
        this.listener = listener;
    }

    public void setData(List<FilterItem> items) {
        this.items = items == null ? new ArrayList<FilterItem>() : items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.search_item_sort_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, final int position) {
        boolean selected = position == selectedPosition;
        holder.nameView.setText(items.get(position).name);
        holder.nameView.setTextColor(Color.parseColor(selected ? "#FFA600" : "#333333"));
        holder.indicatorView.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                if (listener != null) {
                    listener.onFilterItemClick(position);
                }
            }
        });
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final View indicatorView;

        FilterHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.sort_tv);
            indicatorView = itemView.findViewById(R.id.sort_view);
        }
    }
}
