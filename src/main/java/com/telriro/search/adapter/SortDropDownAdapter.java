/*
 * Backs a drop-down list of sort options: one option is marked selected with coloured text and a
 * visible icon, and taps go to a listener. getCount builds the label array and chooses the
 * matching selection row, four entries without a promo label and six with one. getView reads the
 * fields getCount sets, so getCount must have run before views are requested. A tap reports the
 * label and index, then moves the single selection mark to that row.
 */
package com.telriro.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telriro.search.R;

public class SortDropDownAdapter extends BaseAdapter {

    private SortDropDownClickResultListener listener;
    private boolean[] selectedType;
    /**
     * One selection row per layout, four entries without a promo and six with one. The first
     * option starts selected, and each row's length matches the label count for that case.
     */
    private boolean[][] selectedTypes = {
            {true, false, false, false},
            {true, false, false, false, false, false},
    };
    private String sPromo;
    private boolean hasPromo;
    private String[] sortType;
    private Context context;


    public SortDropDownAdapter(Context context, boolean hasPromo, String sPromo) {
        this.context = context;
        this.hasPromo = hasPromo;
        this.sPromo = sPromo;
    }

    @Override
    public int getCount() {
        // Both branches call getPromoSortType, which checks hasPromo itself to decide the label
        // count; only the selection row differs.
        if (hasPromo) {
            sortType = getPromoSortType();
            selectedType = selectedTypes[1];
        } else {
            sortType = getPromoSortType();
            selectedType = selectedTypes[0];
        }
        return sortType.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.search_sort_drop_down_item_layout, viewGroup, false);
            viewHolder.textView = view.findViewById(R.id.search_sort_drop_down_together);
            viewHolder.imageView = view.findViewById(R.id.search_sort_drop_down_selected);
            viewHolder.splitLine = view.findViewById(R.id.search_sort_drop_down_split);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.textView.setText(sortType[i]);
        // A selected row gets the highlight text colour and a visible icon. An unselected one
        // hides the icon but keeps its space.
        viewHolder.textView.setTextColor(ContextCompat.getColor(context,selectedType[i]?R.color.search_drop_down_text_select:R.color.search_drop_down_text_normal));
        viewHolder.imageView.setVisibility(selectedType[i] ? View.VISIBLE : View.INVISIBLE);
        // The split line is hidden under the last row.
        viewHolder.splitLine.setVisibility(i == sortType.length - 1 ? View.INVISIBLE : View.VISIBLE);

        final int finalI = i;
        // The listener is told before the selection moves, so during the callback the old row is
        // still marked.
        view.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onSortClickResult(sortType[finalI], finalI);
            }
            clearSelectedType();
            selectedType[finalI] = true;
            notifyDataSetChanged();
        });
        return view;
    }

    public void setSortDropDownClickResultListener(SortDropDownClickResultListener listener) {
        this.listener = listener;
    }

    public void clearSelectedType() {
        // Clears every mark in the current row; the click handler then sets one.
        for (int i = 0, length = selectedType.length; i < length; i++)
            selectedType[i] = false;
    }

    /**
     * With a promo, indices 0 and 1 copy base labels 0 and 1, indices 2 and 3 become sPromo
     * followed by the up or down arrow, and indices 4 and 5 copy base labels 2 and 3. For example,
     * i = 3 gives sPromo plus the down arrow and i = 5 gives base label 3. Without a promo, the
     * four base labels are returned unchanged.
     */
    private String[] getPromoSortType() {
        String[] sortTypeTemp = {"综合", "销量", "价格↑", "价格↓"};
        String[] sPromoArrow = {"↑", "↓"};
        String[] sortTypeNew;
        if (hasPromo) {
            sortTypeNew = new String[6];
            for (int i = 0; i < 6; i++) {
                if (i < 2)
                    sortTypeNew[i] = sortTypeTemp[i];
                else if (i > 3)
                    sortTypeNew[i] = sortTypeTemp[i - 2];
                else
                    sortTypeNew[i] = sPromo + sPromoArrow[i - 2];
            }
        } else {
            sortTypeNew = sortTypeTemp;
        }
        return sortTypeNew;
    }

    private static class ViewHolder {
        TextView textView;
        ImageView imageView;
        View splitLine;
    }


    public interface SortDropDownClickResultListener {
        /**
         * Receives the tapped label text and its position in the current label array.
         */
        void onSortClickResult(String result, int index);
    }

}
