/*
 * Shows a two-column grid of filter options for one parent FilterItem, with cancel-all and confirm
 * buttons that report through onFIlterItemClickListener. The caller must supply the FilterAdapter
 * and parent item through the setters before the view is created, because onViewCreated attaches
 * the adapter and both buttons read it. Cancel-all clears the adapter's selection to -1 and
 * reports position -1 with a null item. Confirm reports the adapter's current position and
 * selected filter.
 */
package com.telriro.search.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.FilterItem;
import com.telriro.search.R;
import com.telriro.search.adapter.FilterAdapter;

public class SortFilterFragment extends Fragment {

    public RecyclerView recyclerView;
    FilterItem parentItem;
    ConstraintLayout overLayView;
    FilterAdapter filterAdapter;

    public void setFilterAdapter(FilterAdapter filterAdapter) {
        this.filterAdapter = filterAdapter;
    }

    public void setOverLayView(ConstraintLayout overLayView) {
        this.overLayView = overLayView;
    }

    public void setParentItem(FilterItem parentItem) {
        this.parentItem = parentItem;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_sort_filter_popupwindow_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A clickable root consumes taps on its empty areas, so they do not reach views
        // underneath.
        view.setClickable(true);
        recyclerView = view.findViewById(R.id.rv_filter);
        view.findViewById(R.id.tv_sort_filter_cancel_all).setOnClickListener(v -> {
            filterAdapter.setSelectPosition(-1);
            if (onFIlterItemClickListener != null) {
                onFIlterItemClickListener.onFilterItemClick(parentItem, -1, null);
            }
        });
        view.findViewById(R.id.tv_sort_filter_sure).setOnClickListener(v -> {
            if (onFIlterItemClickListener != null) {
                onFIlterItemClickListener.onFilterItemClick(parentItem, filterAdapter.getSelectPosition(), filterAdapter.getSelectedFilter());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        recyclerView.setAdapter(filterAdapter);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Optional. When it is null, cancel-all only clears the adapter's selection and confirm does
     * nothing.
     */
    public onFIlterItemClickListener onFIlterItemClickListener;

    public void setOnFIlterItemClickListener(SortFilterFragment.onFIlterItemClickListener onFIlterItemClickListener) {
        this.onFIlterItemClickListener = onFIlterItemClickListener;
    }

    public interface onFIlterItemClickListener {
        /**
         * Gets position -1 and a null filterItem when the user cancels all. Otherwise it gets the
         * adapter's current selection.
         */
        void onFilterItemClick(FilterItem parentItem, int position, FilterItem filterItem);
    }
}
