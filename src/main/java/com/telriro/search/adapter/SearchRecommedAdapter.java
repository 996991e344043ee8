/*
 * Lists recommended search words as tappable rows in a RecyclerView and hands the tapped word to
 * an optional listener. setRecommedWords copies the given words into a private list, treating null
 * as empty, and refreshes every row. Each row's divider is kept at least one pixel high on screens
 * where 1dp rounds to zero pixels.
 */
package com.telriro.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.util.LayoutUtils;
import com.telriro.search.R;
import com.telriro.search.interfaces.OnItemRecommedWordClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommedAdapter extends RecyclerView.Adapter {


    private List<String> mDatas;
    private Context context;
    private OnItemRecommedWordClickListener onItemRecommedWordClickListener;

    public SearchRecommedAdapter(Context context){
        this.context = context;
        this.mDatas = new ArrayList<>();
    }

    /**
     * Copies rather than stores the list, so later changes to the caller's list do not affect rows
     * until this is called again.
     */
    public void setRecommedWords(List<String> recommedWords){
        if(recommedWords == null){
            recommedWords = new ArrayList<>();
        }
        this.mDatas.clear();
        this.mDatas.addAll(recommedWords);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.search_item_recommed_layout,parent,false);
        return new RecommedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       if(holder instanceof RecommedViewHolder){
           ((RecommedViewHolder) holder).bindView(position);
       }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private class RecommedViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private View divider;

        public RecommedViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv = itemView.findViewById(R.id.search_item_title);
            this.divider = itemView.findViewById(R.id.search_divider);
        }

        private void bindView(final int postion){
            final String name = mDatas.get(postion);
            tv.setText(name);
            // If converting 1dp gives 0 px, as on a very low-density screen, the divider height is
            // forced to 1 px so it stays visible.
            if (LayoutUtils.dpToPx(context, 1) == 0) {
                ViewGroup.LayoutParams params = divider.getLayoutParams();
                params.height = 1;
            }
            // The word is captured when the row is bound, so the listener receives the text shown
            // on that row.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemRecommedWordClickListener != null){
                        onItemRecommedWordClickListener.onItemRecommedWordClick(name);
                    }
                }
            });
        }

    }

    public void setOnItemRecommedWordClickListener(OnItemRecommedWordClickListener onItemRecommedWordClickListener) {
        this.onItemRecommedWordClickListener = onItemRecommedWordClickListener;
    }
}
