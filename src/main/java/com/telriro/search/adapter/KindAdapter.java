/*
 * Shows a list of filter groups, each row holding a title, a three-column grid of its child
 * filters and a toggle that lets the grid grow past six entries. KindAdapter keeps the groups in
 * kinds; each bound ParentViewHolder builds a fresh ChildKindAdapter for its group and stores the
 * expanded state in the group's icon field, non-null meaning expanded, so the state survives
 * rebinding. Tapping a child toggles it in the group through singleToggleSelectItem, trims the
 * grid to that child when selecting it, and reports the group and child to the registered
 * listener. getCheckedList collects the groups that currently hold a selection.
 */
package com.telriro.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.FilterItem;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.gson.GsonManager;
import com.velladex.base.widget.GridSpacingItemDecoration;
import com.telriro.search.R;

import java.util.ArrayList;
import java.util.List;

public class KindAdapter extends RecyclerView.Adapter {
    /**
     * Read only by setSelectStatus; zero leaves the last remaining child untouched.
     */
    public int status = 0;
    public List<FilterItem> kinds;
    private Context context;
    private OnItemChildKindClickListener onItemChildKindClickListener;

    public KindAdapter(Context context) {
        this.context = context;
        this.kinds = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.search_kind_item_parent_layout, parent, false);
        return new ParentViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParentViewHolder) {
            ((ParentViewHolder) holder).bindView(position);
        }
    }

    public void setKinds(List<FilterItem> kinds) {
        this.kinds.clear();
        // Null or empty input leaves the list empty rather than failing; the list object itself is
        // reused, so anyone holding the public kinds field sees the change.
        if (kinds != null && !kinds.isEmpty())
            this.kinds.addAll(kinds);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return kinds.size();
    }

    public List<FilterItem> getCheckedList() {
        List<FilterItem> items = new ArrayList<>();
        for (FilterItem kind : this.kinds) {
            // Groups without children or without a selection are skipped, so an empty result means
            // nothing is selected.
            if (kind.subitems == null || kind.subitems.isEmpty()) continue;
            if (kind.selectedItems == null || kind.selectedItems.isEmpty()) continue;
            // The copy comes from parsing kind.toString() as JSON with Gson; subitems and
            // selectedItems are then assigned from the original group, so the copy shares those
            // two lists with it instead of holding its own.
            FilterItem copy = GsonManager.getGson().fromJson(kind.toString(), FilterItem.class);
            copy.subitems = kind.subitems;
            copy.selectedItems = kind.selectedItems;
            items.add(copy);
        }
        return items;
    }

    public void setOnItemChildKindClickListener(OnItemChildKindClickListener onItemChildKindClickListener) {
        this.onItemChildKindClickListener = onItemChildKindClickListener;
    }

    public interface OnItemChildKindClickListener {
        void onItemChildKindClick(FilterItem parent, FilterItem item, int position);
    }


    /**
     * The three-column grid layout is set by ParentViewHolder; this adapter only decides how many
     * children are shown and how each one looks.
     */
    public class ChildKindAdapter extends RecyclerView.Adapter {

        private FilterItem parent;
        private Context context;
        /**
         * Filled by copying in setKinds, so removing entries on a tap does not alter the group's
         * subitems or selectedItems lists.
         */
        private List<FilterItem> kinds;

        public ChildKindAdapter(Context context) {
            this.context = context;
            this.kinds = new ArrayList<>();
        }

        private boolean isExpand;

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(context).inflate(R.layout.search_kind_item_child_layout, parent, false);
            return new ChildViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ChildViewHolder) {
                ((ChildViewHolder) holder).bindView(position);
            }
        }

        @Override
        public int getItemCount() {
            if (kinds == null) return 0;
            // Collapsed grids stop at six: with 8 children, 6 are shown until isExpand is true,
            // then all 8; with 6 or fewer, expanding changes nothing.
            if (kinds.size() <= 6) return kinds.size();
            if (isExpand) return kinds.size();
            return 6;
        }

        public void setKinds(List<FilterItem> kinds, FilterItem parent) {
            // The group must be set before binding, because every child row asks it whether that
            // child is selected.
            this.parent = parent;
            this.kinds.clear();
            if (kinds != null)
                this.kinds.addAll(kinds);
            notifyDataSetChanged();
        }

        public class ChildViewHolder extends RecyclerView.ViewHolder {
            private View root;
            private TextView child;
            private View childRoot;
            private ImageView clear;

            public void setSelectStatus() {
                // Only when exactly one child is left and status is non-zero is that child's icon
                // set to an empty string.
                if (kinds.size() == 1 && status != 0)
                    kinds.get(0).icon = "";
            }

            public ChildViewHolder(@NonNull View itemView) {
                super(itemView);
                this.root = itemView;
                this.child = itemView.findViewById(R.id.child_title);
                this.childRoot = itemView.findViewById(R.id.child_root);
                this.clear = itemView.findViewById(R.id.clear);
            }

            public void bindView(int position) {
                FilterItem item = kinds.get(position);
                // Selection is read from the group, so a row's look follows the group's state
                // rather than any flag on this adapter.
                boolean selectedOfItem = parent.isSelectedOfItem(item);
                setSelectStatus();
                this.child.setText(item.name);
                // Selected children get the highlight colour, the clear icon and the selected
                // background; unselected ones get the plain colour, no clear icon and the
                // unselected background.
                this.child.setTextColor(Color.parseColor(selectedOfItem ? "#FFA600" : "#3D4147"));
                this.clear.setVisibility(selectedOfItem ? View.VISIBLE : View.GONE);
                if (!selectedOfItem)
                    this.child.setBackgroundResource(R.drawable.search_result_right_child_unselected_background);
                else
                    this.child.setBackgroundResource(R.drawable.search_result_right_child_selected_background);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean selectedOfItem = parent.isSelectedOfItem(item);
                        // Selecting an unselected child first drops every other child from this
                        // grid, so tapping the third of five children leaves only that one;
                        // deselecting keeps the list as it is.
                        if (!selectedOfItem) {
                            List<FilterItem> remove = new ArrayList<>();
                            for (FilterItem other : kinds) {
                                if (item.equals(other)) continue;
                                remove.add(other);
                            }
                            if (!remove.isEmpty()) {
                                kinds.removeAll(remove);
                            }
                        }
                        // The group applies the toggle to its own selection; this adapter only
                        // passes the new state.
                        parent.singleToggleSelectItem(item, !selectedOfItem);
                        notifyDataSetChanged();
                        if (onItemChildKindClickListener != null) {
                            Log.d("ABCDDD", "kinds: " + parent.toString());
                            // position is the index captured at bind time, taken before the
                            // trimming above.
                            onItemChildKindClickListener.onItemChildKindClick(parent, item, position);
                        }
                    }
                });
            }
        }
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView childRV;
        public ChildKindAdapter childAdapter;
        private TextView parentTitle;
        private TextView all;
        private GridSpacingItemDecoration rvGridDivider;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            childRV = itemView.findViewById(R.id.child_recycler_view);
            parentTitle = itemView.findViewById(R.id.parent_title);
            all = itemView.findViewById(R.id.all);
            if (rvGridDivider != null) {
                childRV.removeItemDecoration(rvGridDivider);
            }
            // Three columns with 14dp spacing, matching the span count of the GridLayoutManager
            // below; the decoration and layout manager are set once per holder, while the child
            // adapter is replaced on every bind.
            rvGridDivider = new GridSpacingItemDecoration(3, LayoutUtils.dpToPx(context, 14.0F), false);
            childRV.addItemDecoration(rvGridDivider);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            childRV.setLayoutManager(manager);
        }

        public ChildKindAdapter getChildAdapter() {
            return childAdapter;
        }

        public void bindView(int position) {
            FilterItem filterItem = kinds.get(position);
            parentTitle.setText(filterItem.name);
            childAdapter = new ChildKindAdapter(context);
            // A non-null icon on the group marks it as expanded, so the toggle state comes back
            // when the row is rebound.
            childAdapter.setExpand(filterItem.icon != null);
            childRV.setAdapter(childAdapter);
            // When the group has a selection, only its selected children are shown; otherwise all
            // of its subitems.
            childAdapter.setKinds(filterItem.selectedItems.isEmpty() ? filterItem.subitems : filterItem.selectedItems, filterItem);
            Drawable expandIcon = context.getResources().getDrawable(childAdapter.isExpand() ? R.mipmap.search_result_selection_close : R.mipmap.search_result_selection_more);
            all.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);
            // The toggle appears only for groups with more than six subitems, since
            // ChildKindAdapter never hides children below that count.
            all.setVisibility(filterItem.subitems != null && filterItem.subitems.size() > 6 ? View.VISIBLE : View.GONE);
            all.setOnClickListener(v -> {
                childAdapter.setExpand(!childAdapter.isExpand());
                // Writes the new state back to the group, an empty string for expanded and null
                // for collapsed, to be read on the next bind.
                filterItem.icon = childAdapter.isExpand() ? "" : null;
                Drawable toggledIcon = context.getResources().getDrawable(childAdapter.isExpand() ? R.mipmap.search_result_selection_close : R.mipmap.search_result_selection_more);
                all.setCompoundDrawablesWithIntrinsicBounds(null, null, toggledIcon, null);
            });
        }
    }
}
