/*
 * Backs a list of six fixed special-price filter labels and reports the tapped index to a
 * listener. The first and last rows get their own height, background and divider treatment. Each
 * view caches its layout's original height, background and divider visibility when created and
 * restores them on every bind before row-specific changes are applied. This keeps a recycled view
 * from carrying styling from another position.
 */
package com.telriro.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.drawable.Drawable;

import com.telriro.search.R;
import com.telriro.search.util.DensityUtil;

public class SpecialFilterAdapter extends BaseAdapter {

    /**
     * The index sent to the listener is the position in this array, with 0 for the first label and
     * 5 for the last.
     */
    public final static String[] SPECIAL_TYPE = {"默认", "30天低价", "60天低价", "180天低价", "历史低价", "取消"};

    private OnSpecialClickResultListener listener;
    private Context context;

    public SpecialFilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return SPECIAL_TYPE.length;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.search_speical_item_layout, viewGroup, false);
            viewHolder.root = view.findViewById(R.id.search_special_item_root);
            viewHolder.diver1 = view.findViewById(R.id.search_special_diver1);
            viewHolder.diver2 = view.findViewById(R.id.search_special_diver2);
            viewHolder.textView = view.findViewById(R.id.search_special_item_tv);
            // The values read here are the layout's defaults and are put back on every later bind.
            viewHolder.defaultHeight = viewHolder.root.getLayoutParams().height;
            viewHolder.defaultBackground = viewHolder.root.getBackground();
            viewHolder.diver1Visibility = viewHolder.diver1.getVisibility();
            viewHolder.diver2Visibility = viewHolder.diver2.getVisibility();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.textView.setText(SPECIAL_TYPE[i]);
        // Restoring defaults first means a view reused from row 0 or row 5 loses that row's extra
        // height, background or divider.
        viewHolder.root.getLayoutParams().height = viewHolder.defaultHeight;
        viewHolder.root.setBackground(viewHolder.defaultBackground);
        viewHolder.diver1.setVisibility(viewHolder.diver1Visibility);
        viewHolder.diver2.setVisibility(viewHolder.diver2Visibility);
        if (i == 0) {
            ((AbsListView.LayoutParams) viewHolder.root.getLayoutParams()).height = DensityUtil.dip2px(context, 51);
            // Row 0 is 51dp tall, uses its own background, hides the first divider and uses a 13dp
            // top margin.
            viewHolder.root.setBackground(context.getResources().getDrawable(R.drawable.search_special_filter_item_drawable));
            viewHolder.diver1.setVisibility(View.GONE);
            setMargin(viewHolder.textView,13, 16);
        } else if (i == 1 || i == 2) {
            // Rows 1 and 2 get 16dp margins above and below the text.
            setMargin(viewHolder.textView,16, 16);
        } else if (i == SPECIAL_TYPE.length - 1) {
            ((AbsListView.LayoutParams) viewHolder.root.getLayoutParams()).height = DensityUtil.dip2px(context, 61);
            // The last row (index 5) is set to 61dp tall just above and shows the second divider,
            // with a 17dp top margin.
            viewHolder.diver2.setVisibility(View.VISIBLE);
            setMargin(viewHolder.textView,17, 16);
        } else {
            // Rows 3 and 4 keep the default height and background, with a 17dp top margin.
            setMargin(viewHolder.textView,17, 16);
        }

        // The index captured at bind time is reported, so a recycled view reports its current row.
        viewHolder.root.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onSpecialClickResult(i);
            }
        });
        return view;
    }

    public void setOnSpecialClickResultListener(OnSpecialClickResultListener listener) {
        this.listener = listener;
    }

    /**
     * Converts dp to pixels through DensityUtil and writes both margins. It casts to
     * LinearLayout.LayoutParams, so the view's parent must be a LinearLayout.
     */
    private void setMargin(View view,int top, int bottom) {
        LinearLayout.LayoutParams linearLayoutParam = (LinearLayout.LayoutParams) view.getLayoutParams();
        linearLayoutParam.topMargin = DensityUtil.dip2px(context, top);
        linearLayoutParam.bottomMargin = DensityUtil.dip2px(context, bottom);
    }

    private static class ViewHolder {
        TextView textView;
        View diver1;
        View diver2;
        LinearLayout root;
        /**
         * The layout's original root height, saved before any row-specific override.
         */
        int defaultHeight;
        Drawable defaultBackground;
        /**
         * The original visibility of the two dividers, restored on each bind.
         */
        int diver1Visibility;
        int diver2Visibility;
    }


    public interface OnSpecialClickResultListener {
        void onSpecialClickResult(int index);
    }
}
