/*
 * Shows HistoryItem values as chips in a flow layout and reports a tapped item together with the
 * State fixed at construction, so one listener can tell history entries from hot keywords.
 */
package com.telriro.search.adapter;

import android.widget.TextView;

import com.velladex.base.widget.flow.FlowLayoutAdapter;
import com.telriro.search.R;
import com.telriro.search.model.HistoryItem;

public class SearchWordsAdapter extends FlowLayoutAdapter<HistoryItem> {



    private OnItemKeyWordClickListener onItemKeyWordClickListener;
    private State state;

    /**
     * The state is set once per adapter instance and sent with every click.
     */
    public SearchWordsAdapter(State state){
        this.state = state;
    }

    @Override
    public void bindDataToView(ViewHolder holder, int pos, HistoryItem item) {
        TextView tv = (TextView) holder.getView(R.id.search_title);
        tv.setText(item.getValue());
    }

    @Override
    public void onItemClick(int pos, HistoryItem item) {
        if(onItemKeyWordClickListener != null){
            // A tap does nothing if no listener has been set.
            onItemKeyWordClickListener.onItemKeyClick(item,state);
        }
    }

    @Override
    public int getItemLayoutID(int position, HistoryItem item) {
        // Every chip uses the same layout, whatever its position.
        return R.layout.search_item_flow;
    }


    public interface OnItemKeyWordClickListener{
        void onItemKeyClick(HistoryItem item, State state);
    }

    public enum State{
        HISTORY,HOTKEY
    }

    public void setOnItemKeyWordClickListener(OnItemKeyWordClickListener onItemKeyWordClickListener) {
        this.onItemKeyWordClickListener = onItemKeyWordClickListener;
    }
}
