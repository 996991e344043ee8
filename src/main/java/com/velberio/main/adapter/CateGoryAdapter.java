/*
 * Lists categories in a vertical RecyclerView with one selected row, drawn bold on white and
 * marked by a flag view; the rest are grey. setData resets the selection to the first row, and
 * setSelect moves it and rebinds everything. A tap reports its position to the listener and then
 * scrolls the tapped row toward the middle of the list. Taps do not change the selection
 * themselves; the listener has to call setSelect.
 */
package com.velberio.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velladex.base.model.CateGory;

import java.util.List;

public class CateGoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CateGory> data;
    private RecyclerView mRv;
    /**
     * Stays -1 until non-empty data arrives, so no row is highlighted; setData with an empty or
     * null list leaves the previous value.
     */
    private int selectIndex;

    private OnCategoryLinstener listener;

    public CateGoryAdapter(Context context, RecyclerView mRv) {
        this.context = context;
        this.selectIndex = -1;
        this.mRv = mRv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.main_fragment_category_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).bindView(position);
        }
    }

    @Override
    public int getItemCount() {

        return this.data != null ? this.data.size() : 0;
    }

    public void setData(List<CateGory> data) {
        this.data = data;

        // Both branches rebind all rows; only a non-empty list moves the selection to 0.
        if (data != null && data.size() > 0) {
            selectIndex = 0;
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public List<CateGory> getData() {
        return data;
    }

    public void setSelect(int position) {

        if (selectIndex == position) {
            return;
        }
        selectIndex = position;
        notifyDataSetChanged();
    }

    public void setListener(OnCategoryLinstener l) {
        listener = l;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View flag;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            title = itemView.findViewById(R.id.category_title);
            flag = this.rootView.findViewById(R.id.category_flag);

        }

        void bindView(final int position) {
            CateGory data = CateGoryAdapter.this.data.get(position);

            // A null entry leaves the title text unchanged.
            if (data != null) {
                title.setText(data.getShow());
            }

            if (selectIndex == position) {
                title.setTextSize(15);
                title.setTextColor(Color.parseColor("#FF222222"));
                flag.setVisibility(View.VISIBLE);
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                title.setTextSize(14);
                flag.setVisibility(View.GONE);
                title.setTextColor(Color.parseColor("#FF666666"));
                rootView.setBackgroundColor(Color.parseColor("#F7F7F7"));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            rootView.setOnClickListener(v -> {

                if (listener != null) {
                    listener.onCateGoryClickPosition(position);
                    // Centring runs only when a listener is set, after the listener has been told
                    // about the tap.
                    scrollCenter(rootView, position);
                }
            });
        }

        private void scrollCenter(View view, int position) {
            int itemHeight = view.getHeight();

            Rect rvRect = new Rect();
            mRv.getGlobalVisibleRect(rvRect);

            // This is the visible list height minus one item height; half of it is the top
            // position an item needs in order to sit centred.
            int centerOfScreen = (rvRect.bottom - rvRect.top - itemHeight);


            // Assumes a LinearLayoutManager; subtracting the first visible position turns the
            // adapter position into a child index among the laid-out rows.
            int firstPosition = ((LinearLayoutManager) mRv.getLayoutManager()).findFirstVisibleItemPosition();

            //得到要移动的目标item
            View targetView = mRv.getChildAt(position - firstPosition);
            int jumpTop = targetView.getTop();

            // Example: a visible height of 600 and an item height of 60 give 540, so the target
            // top is 270. An item at top 400 scrolls by 130, ending at 270 to 330 with its centre
            // at 300.
            int targetY = jumpTop - (centerOfScreen / 2);

            mRv.smoothScrollBy(0, targetY);
        }
    }

    public interface OnCategoryLinstener {
        void onCateGoryClickPosition(int position);
    }
}
