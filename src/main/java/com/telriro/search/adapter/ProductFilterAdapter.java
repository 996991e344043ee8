/*
 * Drives a RecyclerView of sort and filter tabs backed by one list of SortItem entries, where each
 * filter tab wraps a FilterItem parent that holds its selected values and an expand flag. Callers
 * fill the list with setList or addList and change it with the replace, update and close methods,
 * which edit FilterItem state in place and, for some of them, refresh the view. Binding records a
 * fixed code for each toggle-type tab into collectItems. The size of that set is then used as the
 * count of leading toggle tabs, both when trimming the list and when turning an adapter position
 * into a filter index. A click either toggles an item or flips a filter's expansion, then reports
 * to one of two listeners.
 */
package com.telriro.search.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.FilterItem;
import com.telriro.search.R;
import com.telriro.search.model.sort.SortItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ProductFilterAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference in setList, so the caller and the adapter edit the same list;
     * getItemCount treats null as empty.
     */
    public List<SortItem> list;
    private NewMarketSortAdapter.OnTabItemClickListener onTabItemClickListener;
    /**
     * Collects one code per toggle tab type met while binding (coupon 2, self 1, TM 4, history
     * prices 3). Because it is a set, rebinding the same tab does not grow it, and its size is
     * used as the number of toggle tabs ahead of the filter tabs.
     */
    public HashSet<Integer> collectItems = new HashSet<>();

    public void setList(List<SortItem> list){
        this.list = list;
    }

    public void addList(SortItem sortItem){
        if(list != null){
            list.add(sortItem);
        }
    }

    /**
     * Assigns item's selectedItems reference to each filter tab whose parent key equals item's
     * key, so both FilterItems then share one selection object. The parent key must be non-null,
     * and this method does not call notifyDataSetChanged.
     */
    public void replaceFilterItem(FilterItem item){
        if(list != null){
            for(SortItem sortItem : list){
                if(sortItem.isFilterTab()){
                    FilterItem filterItem = sortItem.getParent();
                    if(filterItem.key.equals(item.key)){
                        filterItem.selectedItems = item.selectedItems;
                    }
                }
            }
        }
    }

    /**
     * Non-filter items are ignored. An item equal to one already in the list is removed and
     * reinserted at the same index, so tab order is kept; any other item is appended. No refresh
     * is triggered here.
     */
    public void replaceOrAddFilterItem(SortItem item) {
        if(list == null || !item.isFilterTab())
            return;
        if (list.contains(item)) {
            int index = list.indexOf(item);
            if (index >= 0)
                list.remove(item);
            list.add(index, item);
        } else {
            list.add(item);
        }
    }

    public void replaceFilters(List<FilterItem> itemList){
        if(itemList != null){
            for(FilterItem item : itemList){
                replaceFilterItem(item);
            }
        }
    }

    /**
     * Collapses each filter tab whose parent key matches and refreshes once per match.
     */
    public void closeFilter(FilterItem item){
        if(list != null){
            for(SortItem sortItem : list){
                if(sortItem.isFilterTab()){
                    FilterItem filterItem = sortItem.getParent();
                    if(filterItem.key.equals(item.key)){
                        filterItem.isExpand = false;
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * With a changeItem, the matching filter tab toggles that single value through
     * singleToggleSelectItem, with isAdd passed along. Without one, every selection is cleared on
     * the tab whose parent equals item.
     */
    public void updateFilter(FilterItem item,FilterItem changeItem,boolean isAdd){
        if(list != null){
            for(SortItem sortItem : list){
                if(sortItem.isFilterTab()){
                    if(changeItem != null){
                        if(sortItem.isSameFilterTab(changeItem)){
                            FilterItem filterItem = sortItem.getParent();
                            filterItem.singleToggleSelectItem(changeItem,isAdd);
                            notifyDataSetChanged();
                        }
                    }else{
                        FilterItem filterItem = sortItem.getParent();
                        if(filterItem != null && filterItem.equals(item)){
                            if(filterItem.selectedItems != null){
                                filterItem.selectedItems.clear();
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds a new FilterItem for each filter tab that has a non-empty selection, copying key and
     * name. The subitems and selectedItems lists are shared by reference, so changing the returned
     * selections changes the adapter's tabs too.
     */
    public List<FilterItem> getSelectedFilterList(){
        List<FilterItem> filterItems = new ArrayList<>();
        if(list != null){
            for(SortItem sortItem : list){
                if(sortItem.isFilterTab() && !sortItem.getParent().selectedItems.isEmpty()){
                    FilterItem entry = new FilterItem(sortItem.getParent().key,sortItem.getParent().name);
                    entry.subitems = sortItem.getParent().subitems;
                    entry.selectedItems = sortItem.getParent().selectedItems;
                    filterItems.add(entry);
                }
            }
        }
        return filterItems;
    }

    public void setOnTabItemClickListener(NewMarketSortAdapter.OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row, whether toggle or filter, uses the same layout; bindView styles it by type.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_item_view, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or unset list shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the first collectItems.size() entries and removes the rest through a subList view,
     * which shrinks the backing list. For example, with 4 codes recorded and 9 items, items 4 to 8
     * are dropped. It throws if list is null or shorter than that size.
     */
    public void clearConditionList(){
        list.subList(collectItems.size(),list.size()).clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvName;
        public AppCompatImageView ivSelect;
        public ConstraintLayout clFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_sort_filter);
            ivSelect = itemView.findViewById(R.id.iv_selected_icon);
            clFilter = itemView.findViewById(R.id.cl_filter_item);
        }

        public void bindView(int position){
            SortItem sortItem = list.get(position);
            tvName.setText(sortItem.getTabName());
            if(sortItem.isFilterTab()){
                // A filter tab counts as selected when its parent has any chosen values; other
                // tabs use their own isSelected flag.
                boolean isconditionSelected = !sortItem.getParent().selectedItems.isEmpty();
                itemView.setSelected(isconditionSelected);
            }else{
                itemView.setSelected(sortItem.isSelected);
            }
            // Toggle types record their code and hide the arrow icon. Every other type shows the
            // arrow and, for filter tabs, picks it by state.
            switch (sortItem.type){
                case SortItem.ITEM_CHECK_COUPON :
                    collectItems.add(2);
                    ivSelect.setVisibility(View.GONE);
                    break;
                case SortItem.ITEM_CHECK_SELF :
                    collectItems.add(1);
                    ivSelect.setVisibility(View.GONE);
                    break;
                case SortItem.ITEM_CHECK_TM :
                    collectItems.add(4);
                    ivSelect.setVisibility(View.GONE);
                    break;
                case SortItem.ITEM_HISTORY_PRICES:
                    collectItems.add(3);
                    ivSelect.setVisibility(View.GONE);
                    break;
                    default:
                        ivSelect.setVisibility(View.VISIBLE);
                        if(sortItem.isFilterTab()){
                            clFilter.setBackgroundResource(R.drawable.search_sort_filter_item_unselect_background);
                        }else{
                            clFilter.setBackgroundResource(R.drawable.search_sort_filter_item_background);
                        }
                        // Arrow direction follows expansion and the tint follows selection: an
                        // expanded, selected filter shows the selected up arrow, and a collapsed,
                        // unselected one shows the default down arrow.
                        if(itemView.isSelected()){
                            if(sortItem.isFilterTab()){
                                if(sortItem.getParent().isExpand){
                                    ivSelect.setImageResource(R.mipmap.search_price_asc_selected);
                                }else{
                                    ivSelect.setImageResource(R.mipmap.search_price_desc_selected);
                                }
                            }
                        }else{
                            if(sortItem.isFilterTab()){
                                if(sortItem.getParent().isExpand){
                                    ivSelect.setImageResource(R.mipmap.search_price_asc_default);
                                }else {
                                    ivSelect.setImageResource(R.mipmap.search_price_desc_default);
                                }
                            }
                        }
                        break;
            }
            // Selection decides the final text color and background, overwriting any background
            // set in the switch above.
            if(itemView.isSelected()){
                tvName.setTextColor(Color.parseColor("#FF6F00"));
                clFilter.setBackgroundResource(R.drawable.search_sort_filter_item_background);
            }else if(!itemView.isSelected()){
                tvName.setTextColor(Color.parseColor("#444444"));
                clFilter.setBackgroundResource(R.drawable.search_sort_filter_item_unselect_background);
            }
            itemView.setOnClickListener(view -> {
                if(sortItem.isFilterTab()){
                    // Accordion behaviour: the clicked filter tab flips its expand flag and every
                    // other filter tab is collapsed.
                    for(SortItem other : list){
                        if(other.isFilterTab()){
                            if(other.equals(sortItem)){
                                sortItem.getParent().isExpand = !sortItem.getParent().isExpand;
                            }else{
                                other.getParent().isExpand = false;
                            }
                        }
                    }
                    notifyDataSetChanged();
                }else{
                    sortItem.isSelected = !sortItem.isSelected;
                    notifyDataSetChanged();
                }
                if(onTabItemClickListener != null){
                    // The type is read again from the list at the bound position when the click
                    // happens.
                    int type = list.get(position).type;
                    switch (type) {
                        case SortItem.ITEM_CHECK_COUPON:
                            onTabItemClickListener.onTabItemClick(NewMarketSortAdapter.SearchResultType.SORT_CHECK_COUPON);
                            break;
                        case SortItem.ITEM_CHECK_SELF:
                            onTabItemClickListener.onTabItemClick(NewMarketSortAdapter.SearchResultType.SORT_CHECK_SELF);
                            break;
                        case SortItem.ITEM_CHECK_TM:
                            onTabItemClickListener.onTabItemClick(NewMarketSortAdapter.SearchResultType.SORT_CHECK_SELF_TM);
                            break;
                        case SortItem.ITEM_HISTORY_PRICES:
                            onTabItemClickListener.onTabItemClick(NewMarketSortAdapter.SearchResultType.SORT_SPECIAL);
                            break;
                        default:
                            if(onClickFilterItemClickListener != null){
                                // Passes 10 as keyPosition and subtracts the number of recorded
                                // toggle codes to get a filter index. For example, with 3 toggle
                                // codes recorded, the tab at position 5 is reported as 2.
                                onClickFilterItemClickListener.onClickFilterItemClick(sortItem.getParent(), 10, this, position - collectItems.size());
                            }
                            break;
                    }
                }
            });
        }
    }



    public OnClickFilterItemClickListener onClickFilterItemClickListener;

    public void setOnClickFilterItemClickListener(OnClickFilterItemClickListener onClickFilterItemClickListener) {
        this.onClickFilterItemClickListener = onClickFilterItemClickListener;
    }

    public interface OnClickFilterItemClickListener {
        /**
         * The ViewHolder is passed so the receiver can reach the clicked tab's views.
         */
        void onClickFilterItemClick(FilterItem filterItem, int keyPosition, ViewHolder viewHolder,int position);
    }
}
