/*
 * Shows sort options in a RecyclerView, picking one of three row layouts from each SortItem's type
 * and binding each row through a shared base holder that sets the title, its color and a click
 * handler. A click first runs selectItem, which updates the selection flags in the shared items
 * list and rebinds every row, and only then tells the OnSortClickListener the position. Price rows
 * also draw ascending and descending arrows from their PriceSortItem state, and check rows draw a
 * checkbox image from CheckSortItem.
 */
package com.telriro.search.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telriro.search.R;
import com.telriro.search.model.sort.CheckSortItem;
import com.telriro.search.model.sort.PriceSortItem;
import com.telriro.search.model.sort.SortItem;

import java.util.List;

@Deprecated
public class MarketSortAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnSortClickListener listener;
    /**
     * Shared by the adapter and every holder; each element's class must match its type field for
     * the holder casts to work, and a null list shows no rows.
     */
    private List<SortItem> items;

    /**
     * The view type comes straight from the item's own type field, so onCreateViewHolder picks the
     * layout, and the holder picks the cast, from that field.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 gets the price layout with up/down arrows, and 3 and 4 share the check layout.
        // Any other value falls back to the plain layout. The holders cast the item, so a type 2
        // item must be a PriceSortItem and types 3 and 4 must be CheckSortItem.
        switch (viewType) {
            case SortItem.ITEM_PRICE:
                return new PriceSortViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_sort_price_item_layout, parent, false));
            case SortItem.ITEM_CHECK_COUPON:
            case SortItem.ITEM_CHECK_SELF:
                return new CheckSortViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_sort_check_item_layout, parent, false));
            default:
                return new NormalSortViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_sort_normal_item_layout, parent, false));
        }
    }

    /**
     * Dispatch goes by holder class rather than view type; the three holder classes are unrelated
     * siblings, so the order of these checks does not change which bind runs.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalSortViewHolder) {
            ((NormalSortViewHolder) holder).bind(position);
        } else if (holder instanceof PriceSortViewHolder) {
            ((PriceSortViewHolder) holder).bind(position);
        } else if (holder instanceof CheckSortViewHolder) {
            ((CheckSortViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Clicking a CheckSortItem leaves every other item alone and only sets its own isSelected.
     * Clicking any other item clears isSelected on every non-check item and then selects the
     * clicked one, so exactly one non-check item is selected afterwards.
     */
    private void selectItem(int position) {
        SortItem selectedItem = items.get(position);
        boolean selectedIsChecked = (selectedItem instanceof CheckSortItem);
        if (!selectedIsChecked) {
            for (SortItem item : items) {
                boolean isChecked = item instanceof CheckSortItem;
                if (isChecked) {
                    continue;
                }
                item.isSelected = false;      //清空普通排序选中项
                // A price item keeps its ASC or DESC state only when the price item itself was
                // clicked; e.g. with the price row at ASC, clicking a plain row sets it to NULL,
                // so both arrows show default on the rebind. This method never moves the state to
                // ASC or DESC.
                if (!(selectedItem instanceof PriceSortItem) && (item instanceof PriceSortItem)) { //若选定项非价格，则重置价格排序状态
                    ((PriceSortItem) item).setState(PriceSortItem.State.NULL);
                }
                if (!selectedIsChecked && isChecked) {
                    ((CheckSortItem) item).setChecked(false);
                }
            }
        }

        // Runs for check items too, so a clicked check item gets isSelected true, but
        // CheckSortViewHolder paints its title grey regardless.
        items.get(position).isSelected = true;
        // Rebinding every row refreshes colors, arrows and the click handlers, which capture the
        // position they were bound with.
        notifyDataSetChanged();
    }

    /**
     * Finds the title view once per holder; each subclass calls super.bind first and then draws
     * its own extra views on top.
     */
    private abstract class BaseSortViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView titleView;

        public BaseSortViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleView = itemView.findViewById(R.id.title);
        }

        public void bind(final int position) {
            final SortItem item = items.get(position);

            titleView.setText(item.value);
            // Selected rows get #FFA600 text and the rest #333333.
            titleView.setTextColor(Color.parseColor(item.isSelected ? "#FFA600" : "#333333") );

            // The handler is replaced on every bind, so a recycled holder reports the position it
            // was last bound to. selectItem runs before the callback, so the listener already sees
            // the updated flags.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

    }


    private class NormalSortViewHolder extends BaseSortViewHolder {

        public NormalSortViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
        }
    }

    private class PriceSortViewHolder extends BaseSortViewHolder {

        private ImageView ascView;
        private ImageView descView;

        public PriceSortViewHolder(@NonNull View itemView) {
            super(itemView);

            ascView = itemView.findViewById(R.id.search_asc);
            descView = itemView.findViewById(R.id.search_desc);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Needs a PriceSortItem at every position whose type is ITEM_PRICE. NULL shows both
            // arrows in their default image, while ASC and DESC each highlight one arrow and leave
            // the other default.
            PriceSortItem item = (PriceSortItem) items.get(position);
            switch (item.getState()) {
                case NULL:
                    ascView.setImageResource(R.mipmap.search_price_asc_default);
                    descView.setImageResource(R.mipmap.search_price_desc_default);
                    break;
                case ASC:
                    ascView.setImageResource(R.mipmap.search_price_asc_selected);
                    descView.setImageResource(R.mipmap.search_price_desc_default);
                    break;
                case DESC:
                    ascView.setImageResource(R.mipmap.search_price_asc_default);
                    descView.setImageResource(R.mipmap.search_price_desc_selected);
                    break;
            }
        }
    }

    private class CheckSortViewHolder extends BaseSortViewHolder {

        private ImageView checkView;

        public CheckSortViewHolder(@NonNull View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.search_check);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Overrides the color super.bind just set, so check rows stay #333333 even when
            // isSelected is true; placing this line before super.bind would lose that.
            titleView.setTextColor(Color.parseColor("#333333"));
            CheckSortItem item = (CheckSortItem) items.get(position);
            // The checkbox image follows isChecked only; selectItem never changes that flag.
            checkView.setImageResource(item.isChecked() ? R.mipmap.search_check_selected : R.mipmap.search_check_default);
        }
    }

    public interface OnSortClickListener {
        /**
         * 点击回调
         * @param position 点击位置
         */
        void onItemClick(int position);
    }
}
