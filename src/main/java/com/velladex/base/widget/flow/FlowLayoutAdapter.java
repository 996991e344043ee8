package com.velladex.base.widget.flow;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a FlowLayout: one view per item, inflated from getItemLayoutID (or made by
 * getItemLayout) and filled by bindDataToView; a tap reports onItemClick while clicks are allowed.
 */
public abstract class FlowLayoutAdapter<T> {

    public interface OnDataSetChangedListener {
        void onDataSetChanged();
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }

    private final List<T> datas;
    private boolean canClick = true;
    private OnDataSetChangedListener onDataSetChangedListener;

    public FlowLayoutAdapter() {
        this(new ArrayList<>());
    }

    public FlowLayoutAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getItemLayoutID(int position, T bean) {
        return 0;
    }

    public View getItemLayout(View parent, int position, T bean) {
        return LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(position, bean), (ViewGroup) parent, false);
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public int getCount() {
        return datas.size();
    }

    public T get(int position) {
        return datas.get(position);
    }

    public View getView(ViewGroup parent, int position) {
        T bean = datas.get(position);
        View view = getItemLayout(parent, position, bean);
        bindDataToView(new ViewHolder(view), position, bean);
        if (canClick) {
            view.setOnClickListener(v -> onItemClick(position, bean));
        }
        return view;
    }

    public void clearAddAll(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (onDataSetChangedListener != null) {
            onDataSetChangedListener.onDataSetChanged();
        }
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setOnDataSetChangedListener(OnDataSetChangedListener listener) {
        this.onDataSetChangedListener = listener;
    }
}
