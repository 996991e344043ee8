package com.telriro.detail.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.telriro.detail.databinding.DetailSkuAdapterChildLayoutBinding;
import com.telriro.detail.databinding.DetailSkuAdapterParentLayoutBinding;
import com.telriro.detail.databinding.DetailSkuDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SKU picker laid over the product page: one row per SKU group (filters), one tag per choice.
 * Confirming hands the chosen items, one per group in group order, to the callback.
 */
public class SKUDialog {

    public interface Callback {
        default void onClickSureOfSKU(ArrayList<FilterItem> list) {}

        default void onSKUSelectEmpty() {}

        default void onConfirm(Product product) {}
    }

    private final Activity activity;
    private DetailSkuDialogBinding binding;
    private HashMap<String, String> keyMap;
    private ArrayList<FilterItem> selectFilters = new ArrayList<>();
    private ArrayList<FilterItem> filters;
    private Product product;
    private Callback callback;

    public SKUDialog(Activity activity) {
        this.activity = activity;
    }

    public HashMap<String, String> getKeyMap() {
        return keyMap;
    }

    public void setKeyMap(HashMap<String, String> keyMap) {
        this.keyMap = keyMap;
    }

    public ArrayList<FilterItem> getSelectFilters() {
        return selectFilters;
    }

    public void setSelectFilters(ArrayList<FilterItem> selectFilters) {
        this.selectFilters = selectFilters;
    }

    public ArrayList<FilterItem> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<FilterItem> filters) {
        this.filters = filters;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return binding != null && binding.getRoot().getParent() != null;
    }

    public void show(Activity host) {
        if (isShowing()) {
            return;
        }
        ViewGroup content = host.findViewById(android.R.id.content);
        binding = DetailSkuDialogBinding.inflate(LayoutInflater.from(host), content, false);
        binding.blankView.setOnClickListener(v -> hide());
        binding.ivClose.setOnClickListener(v -> hide());
        binding.tvButtonCancel.setOnClickListener(v -> hide());
        binding.tvButtonSubmit.setOnClickListener(v -> submit());
        // The groups start from the product's current selection.
        if (filters != null) {
            for (FilterItem parent : filters) {
                parent.selectedItems.clear();
                if (parent.subitems == null || selectFilters == null) continue;
                for (FilterItem child : parent.subitems) {
                    if (selectFilters.contains(child)) {
                        parent.singleToggleSelectItem(child, true);
                    }
                }
            }
        }
        binding.parentRecyclerView.setLayoutManager(new LinearLayoutManager(host));
        binding.parentRecyclerView.setAdapter(new ParentAdapter());
        content.addView(binding.getRoot());
    }

    public void hide() {
        if (isShowing()) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
    }

    private void submit() {
        ArrayList<FilterItem> list = new ArrayList<>();
        if (filters != null) {
            for (FilterItem parent : filters) {
                if (!parent.selectedItems.isEmpty()) {
                    list.add(parent.selectedItems.get(0));
                }
            }
        }
        selectFilters = list;
        hide();
        if (callback == null) {
            return;
        }
        if (list.isEmpty()) {
            callback.onSKUSelectEmpty();
        } else {
            callback.onClickSureOfSKU(list);
        }
        if (product != null) {
            product.setSelectedSKUList(list.isEmpty() ? null : list);
            product.resetPrices();
            callback.onConfirm(product);
        }
    }

    private class ParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DetailSkuAdapterParentLayoutBinding b = DetailSkuAdapterParentLayoutBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(b.getRoot()) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DetailSkuAdapterParentLayoutBinding b = DetailSkuAdapterParentLayoutBinding.bind(holder.itemView);
            FilterItem group = filters.get(position);
            b.tvTitle.setText(group.name);
            b.childFlowLayout.removeAllViews();
            if (group.subitems == null) return;
            for (FilterItem item : group.subitems) {
                DetailSkuAdapterChildLayoutBinding c = DetailSkuAdapterChildLayoutBinding.inflate(
                        LayoutInflater.from(holder.itemView.getContext()), b.childFlowLayout, false);
                c.tvTitle.setText(item.name);
                boolean selected = group.isSelectedOfItem(item);
                c.tvTitle.setTextColor(selected ? Color.parseColor("#FF5722") : Color.parseColor("#333333"));
                c.container.setEnabled(item.enable);
                c.container.setOnClickListener(v -> {
                    group.singleToggleSelectItem(item, !group.isSelectedOfItem(item));
                    notifyItemChanged(holder.getAdapterPosition());
                });
                b.childFlowLayout.addView(c.getRoot());
            }
        }

        @Override
        public int getItemCount() {
            return filters == null ? 0 : filters.size();
        }
    }
}
