/*
 * Lays out a row of equally weighted tabs, one per SelectItem, each showing the item's name over a
 * small divider icon. setDataSources stores the list and calls reload, which rebuilds the tab
 * views, tags each with its SelectItem and selects ordinal 0. Tabs are matched by the item's
 * ordinal, not by list position: selectIndex marks matching tabs by passing the selected state to
 * their icon, and clickIndex also performs a click on them. Each click, whether from the user or
 * from clickIndex, passes the tab's SelectItem to the Callback.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.detail.R;

import java.util.ArrayList;
import java.util.List;

public class NavigatorView extends LinearLayout {

    private List<SelectItem> mDataSources;
    /**
     * Tab views in data order; null until the first reload with data.
     */
    private List<SelectItemView> mSelectItemViews;

    private Callback callback;

    public NavigatorView(Context context) {
        this(context, null);
    }

    public NavigatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataSources(List<SelectItem> mDataSources) {
        this.mDataSources = mDataSources;
        this.reload();
    }

    /**
     * Clears every tab, then selects each one whose tagged ordinal equals index. An index matching
     * no ordinal leaves all tabs unselected, and duplicate ordinals select several tabs.
     */
    public void selectIndex(int index) {

        if (this.mSelectItemViews == null || this.mSelectItemViews.isEmpty()) {
            return;
        }

        for (SelectItemView itemView : this.mSelectItemViews) {
            itemView.setSelected(false);
        }

        for (SelectItemView itemView : this.mSelectItemViews) {

            Object o = itemView.getTag();

            if (o == null) {
                continue;
            }
            SelectItem data = (SelectItem) o;
            if (data.ordinal == index) {
                itemView.setSelected(true);
            }
        }
    }

    public void reload() {

        // A null or empty list returns before removeAllViews, so the previous tabs stay on screen.
        if (this.mDataSources == null || this.mDataSources.isEmpty()) {
            return;
        }

        removeAllViews();

        mSelectItemViews = new ArrayList<>();
        for (SelectItem data : this.mDataSources) {
            SelectItemView itemView = new SelectItemView(getContext());
            itemView.setOnClickListener(new ItemViewClickListener());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Weight 1 on every tab shares the row's width equally among them.
            lp.weight = 1;
            itemView.setLayoutParams(lp);
            itemView.setText(data.name);
            itemView.setTag(data);
            this.mSelectItemViews.add(itemView);
            addView(itemView);
        }

        // Selects the tab whose ordinal is 0, which need not be the first tab in the list.
        if (!mSelectItemViews.isEmpty()) {
            this.selectIndex(0);
        }
    }

    /**
     * Needs reload to have built the tabs first. The click goes through each matching tab's
     * ItemViewClickListener, so the callback fires as if the user had tapped that tab.
     */
    public void clickIndex(int index) {

        this.selectIndex(index);

        for (SelectItemView itemView : this.mSelectItemViews) {
            Object o = itemView.getTag();
            if (o == null) {
                continue;
            }

            SelectItem data = (SelectItem) o;
            if (data.ordinal == index) {
                itemView.performClick();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private class ItemViewClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Object o = v.getTag();

            // Tags are the SelectItem set in reload; anything else, including null, is ignored.
            if (o == null || !(o instanceof SelectItem)) {
                return;
            }

            SelectItem data = (SelectItem) o;
            if (callback != null) {
                callback.onClickItemNavigator(data);
            }
        }
    }

    public class SelectItemView extends ConstraintLayout {

        private TextView tvTitle;
        private ImageView ivIcon;
        private boolean isSelected;

        public SelectItemView(Context context) {
            super(context);

            // Each tab built reconfigures the outer NavigatorView as a centered horizontal row,
            // which is what places the tabs side by side.
            NavigatorView.this.setOrientation(LinearLayout.HORIZONTAL);
            NavigatorView.this.setGravity(Gravity.CENTER);

            TextView tvTitle = new TextView(context);
            tvTitle.setId(R.id.title);
            tvTitle.getPaint().setFakeBoldText(true);
            tvTitle.setTextColor(Color.parseColor("#111111"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_13));

            ImageView ivIcon = new ImageView(context);
            ivIcon.setImageResource(R.drawable.detail_navigator_item_divider);
            // The divider is a qb_px_24 by qb_px_4 bar, centered horizontally, whose bottom lines
            // up with the title's bottom. It is added before the title, so the title draws over
            // it.
            ConstraintLayout.LayoutParams iconLp = new ConstraintLayout.LayoutParams
                    (getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_24), getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_4));
            iconLp.bottomToBottom = tvTitle.getId();
            iconLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            iconLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            ivIcon.setLayoutParams(iconLp);
            addView(ivIcon);
            this.ivIcon = ivIcon;

            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            tvTitle.setLayoutParams(lp);
            addView(tvTitle);
            this.tvTitle = tvTitle;
        }

        public void setText(String text) {
            this.tvTitle.setText(text);
        }

        /**
         * Only the icon receives the selected state; super is not called, so the tab's own View
         * selected state stays as it was, and isSelected just records the value.
         */
        @Override
        public void setSelected(boolean selected) {
            this.isSelected = selected;
            this.ivIcon.setSelected(selected);
        }
    }

    /**
     * ordinal is the key that selectIndex and clickIndex match against; name is the tab's title
     * text.
     */
    public static class SelectItem {
        private int ordinal;
        private String name;

        public int getOrdinal() {
            return ordinal;
        }

        public String getName() {
            return name;
        }

        public SelectItem(int ordinal, String name) {
            this.ordinal = ordinal;
            this.name = name;
        }
    }

    public interface Callback {

        void onClickItemNavigator(SelectItem item);
    }
}
