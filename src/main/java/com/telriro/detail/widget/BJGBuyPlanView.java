/*
 * Shows a set of purchase plans as a row of equal-width tabs, a matching row of hidden selection
 * highlights, and a detail list for the chosen plan. setDataSource stores the plan list and calls
 * reload. reload clears both rows, sets the detail panel's top style and margin, builds the tabs
 * with initTab and the highlights with initSelect, then calls select. select shows one highlight,
 * reveals the panel and passes the chosen plan to PlanAdapter. Tab clicks reach select through
 * TabClickListener, and plan, promo and formula events go out through Callback; count,
 * selectPosition and mPromoPlans are the state these methods share.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.widget.flow.FlowLayout;
import com.velladex.base.widget.flow.FlowLayoutAdapter;
import com.velladex.base.widget.shadow.BJGShadowLayout;
import com.telriro.detail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 购买方案（包含优惠方案）
 */
public class BJGBuyPlanView extends ConstraintLayout {
    private static final String TAG = "GWDBuyPlanView";
    /**
     * Optional listener: every use checks it for null first, so events are dropped until one is
     * set.
     */
    private Callback callback;
    /**
     * Holds the list exactly as passed to setDataSource; tab tags and selectViews indexes refer to
     * positions in this list.
     */
    private List<PromoPlan> mPromoPlans;
    private ConstraintLayout tabLayout;
    private ConstraintLayout selectLayout;
    private BJGShadowLayout planLayout;
    /**
     * Highlight views in plan order; filler columns are never added, so index i here is always
     * plan i.
     */
    private List<View> selectViews;
    private PlanAdapter mPlanAdapter;
    private RecyclerView mRecyclerView;

    /**
     * A row of N columns uses N-1 guideline and divider ids, so each of these eight-id arrays
     * covers at most nine columns.
     */
    private int[] guideLineIds = {
            R.id.detail_guideline_1,
            R.id.detail_guideline_2,
            R.id.detail_guideline_3,
            R.id.detail_guideline_4,
            R.id.detail_guideline_5,
            R.id.detail_guideline_6,
            R.id.detail_guideline_7,
            R.id.detail_guideline_8
    };
    private int[] dividerIds = {
            R.id.detail_divider_view_1,
            R.id.detail_divider_view_2,
            R.id.detail_divider_view_3,
            R.id.detail_divider_view_4,
            R.id.detail_divider_view_5,
            R.id.detail_divider_view_6,
            R.id.detail_divider_view_7,
            R.id.detail_divider_view_8
    };

    private int[] selectGuideLineIds = {
            R.id.detail_select_guideline_1,
            R.id.detail_select_guideline_2,
            R.id.detail_select_guideline_3,
            R.id.detail_select_guideline_4,
            R.id.detail_select_guideline_5,
            R.id.detail_select_guideline_6,
            R.id.detail_select_guideline_7,
            R.id.detail_select_guideline_8
    };
    private int[] selectDividerIds = {
            R.id.detail_select_divider_view_1,
            R.id.detail_select_divider_view_2,
            R.id.detail_select_divider_view_3,
            R.id.detail_select_divider_view_4,
            R.id.detail_select_divider_view_5,
            R.id.detail_select_divider_view_6,
            R.id.detail_select_divider_view_7,
            R.id.detail_select_divider_view_8
    };
    private List<Guideline> guidelines;
    private List<Guideline> selectGuidelines;
    private List<View> dividerViews;
    private List<View> selectDividerViews;
    /**
     * Number of plans from the last reload; 0 when the list was null or empty.
     */
    private int count = 0;
    /**
     * Minimum column count once there are two or more plans, so two plans still get
     * one-third-width tabs.
     */
    private int min = 3;
    /**
     * Index of the plan shown in the detail panel, or -1 when none has been chosen.
     */
    private int selectPosition = -1;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public BJGBuyPlanView(Context context) {
        this(context, null);
    }

    public BJGBuyPlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the container layout into this view and attaches one PlanAdapter that is reused for
     * every selected plan.
     */
    public BJGBuyPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.detail_buy_plan_view_layout, this);
        tabLayout = findViewById(R.id.tab_layout);
        selectLayout = findViewById(R.id.select_layout);
        planLayout = findViewById(R.id.plan_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPlanAdapter = new PlanAdapter();
        mRecyclerView.setAdapter(mPlanAdapter);
    }

    /**
     * Builds the tab row: vertical guidelines at equal percentages, a 1px divider centred on each,
     * and a tab between each pair of dividers. It reads count and mPromoPlans, so reload must set
     * both first.
     */
    private void initTab(Context context) {
        // Column count: 0 plans give 0, 1 gives 1, 2 is raised to min and gives 3, 5 gives 5.
        int count = this.count > 1 ? Math.max(this.count, min) : this.count;
        // With 3 columns the step is 1/3, so the guidelines sit at 33% and 67%. With 0 columns the
        // division yields infinity, but every loop below then runs zero times.
        float percent = 1f / count;

        guidelines = new ArrayList<>();
        for (int i = 0; i < count - 1; ++i) {
            Guideline guideline = new Guideline(context);
            guideline.setId(guideLineIds[i]);
            guideline.setTag(this.count + 1);

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            params.guidePercent = (i + 1) * percent;
            params.orientation = LayoutParams.VERTICAL;
            guideline.setLayoutParams(params);
            tabLayout.addView(guideline);
            guidelines.add(guideline);
        }

        // 分割线
        dividerViews = new ArrayList<>();
        // Constraining both the start and the end of a divider to the same guideline centres it on
        // that guideline.
        for (int i = 0; i < count - 1; ++i) {
            View dividerView = new View(context);
            LayoutParams params = new LayoutParams(
                    1,
                    LayoutParams.MATCH_PARENT
            );
            params.startToStart = guidelines.get(i).getId();
            params.endToEnd = guidelines.get(i).getId();
            params.topToTop = tabLayout.getId();
            dividerView.setLayoutParams(params);
            dividerView.setId(dividerIds[i]);
            dividerViews.add(dividerView);
            tabLayout.addView(dividerView);
        }

        // One plan gives 0 guidelines and dividers and no tab at all.
        if (this.count == 1) {
            // 只有一个方案时不显示标签
        } else if (this.count < count) {
            for (int i = 0; i < count; ++i) {
                // A size of 0 means match-constraints, so each cell's width is the gap between its
                // start and end anchors.
                LayoutParams params = new LayoutParams(0, 0);
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToBottom = LayoutParams.PARENT_ID;
                View mPriceLabelLayoutView;
                if (i == 0) {
                    params.startToStart = LayoutParams.PARENT_ID;
                    params.endToEnd = dividerViews.get(i).getId();

                    mPriceLabelLayoutView = new TabView(context);
                    // The tag is the plan index that TabClickListener reads back to pick the plan.
                    mPriceLabelLayoutView.setTag(i);
                    mPriceLabelLayoutView.setOnClickListener(new TabClickListener());
                    ((TabView) mPriceLabelLayoutView).setDataSource(mPromoPlans.get(i));
                } else if (i < this.count) {
                    mPriceLabelLayoutView = new TabView(context);
                    mPriceLabelLayoutView.setTag(i);
                    mPriceLabelLayoutView.setOnClickListener(new TabClickListener());
                    ((TabView) mPriceLabelLayoutView).setDataSource(mPromoPlans.get(i));

                    params.startToStart = dividerViews.get(i - 1).getId();
                    params.endToEnd = dividerViews.get(i).getId();
                } else if (i == count - 1) {
                    // The last filler column runs from the previous divider to the parent's end
                    // edge.
                    mPriceLabelLayoutView = new View(context);
                    params.startToStart = dividerViews.get(i - 1).getId();
                    params.endToEnd = LayoutParams.PARENT_ID;
                } else {
                    mPriceLabelLayoutView = new View(context);
                    params.startToStart = dividerViews.get(i - 1).getId();
                    params.endToEnd = dividerViews.get(i).getId();
                }

                mPriceLabelLayoutView.setLayoutParams(params);
                tabLayout.addView(mPriceLabelLayoutView);
            }
        } else {
            for (int i = 0; i < count; ++i) {
                TabView tabView = new TabView(context);
                tabView.setDataSource(mPromoPlans.get(i));
                tabView.setTag(i);
                tabView.setOnClickListener(new TabClickListener());

                LayoutParams params = new LayoutParams(0, 0);
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToBottom = LayoutParams.PARENT_ID;

                // The first tab starts at the parent, the last ends at the parent, and middle tabs
                // sit between two dividers.
                if (i == 0) {
                    params.startToStart = LayoutParams.PARENT_ID;
                    params.endToEnd = dividerViews.get(i).getId();
                } else if (i == count - 1) {
                    params.startToStart = dividerViews.get(i - 1).getId();
                    params.endToEnd = LayoutParams.PARENT_ID;
                } else {
                    params.startToStart = dividerViews.get(i - 1).getId();
                    params.endToEnd = dividerViews.get(i).getId();
                }

                tabView.setLayoutParams(params);
                tabLayout.addView(tabView);
            }
        }
    }

    // 切换选中的View
    private void initSelect(Context context) {
        selectLayout.removeAllViews();

        int count = this.count > 1 ? Math.max(this.count, min) : this.count;
        float percent = 1f / count;

        // 参考线
        selectGuidelines = new ArrayList<>();
        for (int i = 0; i < count - 1; ++i) {
            Guideline guideline = new Guideline(context);
            guideline.setId(selectGuideLineIds[i]);
            guideline.setTag(this.count + 1);

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            params.guidePercent = (i + 1) * percent;
            params.orientation = LayoutParams.VERTICAL;
            guideline.setLayoutParams(params);
            selectLayout.addView(guideline);
            selectGuidelines.add(guideline);
        }

        // 分割线
        selectDividerViews = new ArrayList<>();
        for (int i = 0; i < count - 1; ++i) {
            View dividerView = new View(context);
            // Dividers here are qb_px_16 wide instead of 1px, so neighbouring highlights are
            // separated by that gap.
            LayoutParams params = new LayoutParams(
                    getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_16),
                    LayoutParams.MATCH_PARENT
            );
            params.startToStart = selectGuidelines.get(i).getId();
            params.endToEnd = selectGuidelines.get(i).getId();
            params.topToTop = selectLayout.getId();
            dividerView.setLayoutParams(params);
            dividerView.setId(selectDividerIds[i]);
            selectDividerViews.add(dividerView);
            selectLayout.addView(dividerView);
        }

        // 选中效果
        selectViews = new ArrayList<>();
        // With a single plan selectViews stays empty, so select only reveals the detail panel.
        if (this.count == 1) {
            // 只有一个方案时不显示选中效果
        } else if (this.count < count) {
            for (int i = 0; i < count; ++i) {
                LayoutParams params = new LayoutParams(0, 0);
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToBottom = LayoutParams.PARENT_ID;
                View mPriceLabelLayoutView;
                if (i == 0) {
                    params.startToStart = LayoutParams.PARENT_ID;
                    params.endToEnd = selectDividerViews.get(i).getId();

                    mPriceLabelLayoutView = new SelectView(context);
                    ((SelectView) mPriceLabelLayoutView).setDataSource(mPromoPlans.get(i));
                    // Only real plan highlights go into selectViews; the filler Views created
                    // below are left out, keeping list index equal to plan index.
                    selectViews.add(mPriceLabelLayoutView);
                } else if (i < this.count) {
                    mPriceLabelLayoutView = new SelectView(context);
                    ((SelectView) mPriceLabelLayoutView).setDataSource(mPromoPlans.get(i));
                    selectViews.add(mPriceLabelLayoutView);

                    params.startToStart = selectDividerViews.get(i - 1).getId();
                    params.endToEnd = selectDividerViews.get(i).getId();
                } else if (i == count - 1) {
                    mPriceLabelLayoutView = new View(context);
                    params.startToStart = selectDividerViews.get(i - 1).getId();
                    params.endToEnd = LayoutParams.PARENT_ID;
                } else {
                    mPriceLabelLayoutView = new View(context);
                    params.startToStart = selectDividerViews.get(i - 1).getId();
                    params.endToEnd = selectDividerViews.get(i).getId();
                }

                // Hidden at first; select makes exactly one highlight visible.
                mPriceLabelLayoutView.setVisibility(GONE);
                mPriceLabelLayoutView.setLayoutParams(params);
                selectLayout.addView(mPriceLabelLayoutView);
            }
        } else {
            for (int i = 0; i < count; ++i) {
                SelectView view = new SelectView(context);
                view.setDataSource(mPromoPlans.get(i));

                LayoutParams params = new LayoutParams(0, 0);
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToBottom = LayoutParams.PARENT_ID;

                if (i == 0) {
                    params.startToStart = LayoutParams.PARENT_ID;
                    params.endToEnd = selectDividerViews.get(i).getId();
                } else if (i == count - 1) {
                    params.startToStart = selectDividerViews.get(i - 1).getId();
                    params.endToEnd = LayoutParams.PARENT_ID;
                } else {
                    params.startToStart = selectDividerViews.get(i - 1).getId();
                    params.endToEnd = selectDividerViews.get(i).getId();
                }

                view.setVisibility(GONE);
                view.setLayoutParams(params);
                // Each highlight is added to selectViews in column order, which matches plan
                // order.
                selectViews.add(view);
                selectLayout.addView(view);
            }
        }
    }

    /**
     * Replaces the plan list and rebuilds everything. A previous selectPosition that is still in
     * range is kept across the reload.
     */
    public void setDataSource(List<PromoPlan> promoPlans) {
        this.mPromoPlans = promoPlans;
        reload();
    }

    /**
     * Clears only the remembered index, so the next setDataSource falls back to the cheapest plan;
     * the views are not touched.
     */
    public void reset() {
        selectPosition = -1;
    }

    private void reload() {
        // The panel stays hidden unless select runs, which happens only when there is at least one
        // plan.
        planLayout.setVisibility(GONE);
        tabLayout.removeAllViews();
        selectLayout.removeAllViews();

        count = 0;
        if (mPromoPlans == null || mPromoPlans.isEmpty()) {

        } else {
            count = mPromoPlans.size();
        }

        // One plan: the shadow layout shows its top and gets a qb_px_1 margin. Otherwise its top
        // is hidden and the margin is qb_px_26.
        if (count == 1) {
            planLayout.setTopShow(true);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) planLayout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_1);
            planLayout.setLayoutParams(layoutParams);
        } else {
            planLayout.setTopShow(false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) planLayout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_26);
            planLayout.setLayoutParams(layoutParams);
        }

        // Both builders read count, so count has to be computed before these calls.
        initTab(getContext());
        initSelect(getContext());

        //默认选中价格最低的非凑单方案，已有选中位置时保持选中位置
        if (count > 0) {
            // Plans marked as CouDan are left out of the default choice.
            List<PromoPlan> list = new ArrayList<>();
            for (PromoPlan promoPlan : mPromoPlans) {
                if (promoPlan.isCouDan()) continue;
                list.add(promoPlan);
            }

            // Orders the remaining plans by current_price, ascending, so list.get(0) is one with
            // the lowest price.
            Collections.sort(list, new Comparator<PromoPlan>() {
                @Override
                public int compare(PromoPlan o1, PromoPlan o2) {
                    return o1.current_price < o2.current_price ? -1 : 1;
                }
            });
            // If every plan is CouDan the list is empty and the default stays at index 0.
            int position = 0;
            if (!list.isEmpty()) {
                // Maps the cheapest plan back to its index in the full list, which is the index
                // tabs and highlights use.
                position = mPromoPlans.indexOf(list.get(0));
            }
            // selectPosition is reset before select so that its equality check cannot skip the
            // rebind for the new list. Example: keep 1 with 3 new plans rebinds new plan 1; keep 1
            // with a single new plan is out of range, so the cheapest plan is chosen.
            int keep = selectPosition;
            selectPosition = -1;
            if (keep >= 0 && keep < count) {
                select(keep);
            } else {
                select(position);
            }
        }
    }

    /**
     * Returns -1 before any selection, after reset, and after a reload with no plans.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Shows the highlight for position and reveals the panel every time. Only when position
     * differs from selectPosition does it fire onPromoPlanTabShow and rebind the adapter, and then
     * it records the new index; position must be a valid index into mPromoPlans.
     */
    private void select(int position) {
        // selectViews is empty when there is a single plan, so no highlight is shown in that case.
        if (selectViews != null && !selectViews.isEmpty()) {
            for (View view : selectViews) {
                view.setVisibility(GONE);
            }
            selectViews.get(position).setVisibility(VISIBLE);
        }

        planLayout.setVisibility(VISIBLE);
        // Selecting the tab that is already shown ends here, so the adapter is not refreshed and
        // onPromoPlanTabShow is not repeated.
        if (selectPosition == position) return;

        if (callback != null) {
            callback.onPromoPlanTabShow(mPromoPlans.get(position));
        }
        mPlanAdapter.setDataSource(mPromoPlans.get(position));

        selectPosition = position;
    }

    /**
     * Highlight card for one plan; it fills the same price, label and info texts as TabView from
     * its own layout.
     */
    private final class SelectView extends LinearLayout {
        private TextView tvPrice;
        private TextView tvLabel;
        private TextView tvInfo;
        private PromoPlan promoPlan;

        public SelectView(Context context) {
            this(context, null);
        }

        public SelectView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflate(context, R.layout.detail_item_promo_plan_select_layout, this);
            tvPrice = findViewById(R.id.price);
            tvLabel = findViewById(R.id.label);
            tvInfo = findViewById(R.id.info);
        }

        public void setDataSource(PromoPlan promoPlan) {
            this.promoPlan = promoPlan;
            if (promoPlan != null) {
                // The price text comes from GWDHelper using current_price; an empty result hides
                // the price view.
                String price = GWDHelper.getPriceForSymbol(null, promoPlan.current_price);

                tvPrice.setVisibility(TextUtils.isEmpty(price) ? GONE : VISIBLE);
                tvPrice.setText(price);
                // For price text p, info becomes "p (需凑单)" for a CouDan plan, "p (planString)"
                // when planString is non-empty, and p alone otherwise.
                tvInfo.setText(promoPlan.isCouDan() ? price + " (需凑单)" : price + (TextUtils.isEmpty(promoPlan.planString) ? "" : (" (" + promoPlan.planString + ")")));
                if (promoPlan.isCouDan()) {
                    // A CouDan plan always shows this fixed label, and its visibility is left as
                    // it was.
                    tvLabel.setText("需凑单，理论凑单价");
                } else {
                    String planString = promoPlan.planString;
                    // A non-CouDan plan hides the label when planString is empty.
                    tvLabel.setVisibility(TextUtils.isEmpty(planString) ? GONE : VISIBLE);
                    tvLabel.setText(planString);
                }
            }
        }
    }

    /**
     * Tab cell for one plan. It binds the same texts as SelectView but keeps no reference to the
     * plan.
     */
    private final class TabView extends ConstraintLayout {
        private TextView tvPrice;
        private TextView tvLabel;
        private TextView tvInfo;

        public TabView(Context context) {
            this(context, null);
        }

        public TabView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflate(context, R.layout.detail_buy_plan_tab_normal_item_layout, this);
            tvPrice = findViewById(R.id.price);
            tvLabel = findViewById(R.id.label);
            tvInfo = findViewById(R.id.info);

        }

        public void setDataSource(PromoPlan promoPlan) {
            if (promoPlan != null) {
                String price = GWDHelper.getPriceForSymbol(null, promoPlan.current_price);

                tvPrice.setVisibility(TextUtils.isEmpty(price) ? GONE : VISIBLE);
                tvPrice.setText(price);
                if (promoPlan.isCouDan()) {
                    tvLabel.setText("需凑单，理论凑单价");
                } else {
                    String planString = promoPlan.planString;
                    tvLabel.setVisibility(TextUtils.isEmpty(planString) ? GONE : VISIBLE);
                    tvLabel.setText(planString);
                }

                // Info text follows the same rule as SelectView: a "需凑单" suffix for CouDan,
                // otherwise the plan string in brackets when present.
                tvInfo.setText(promoPlan.isCouDan() ? price + " (需凑单)" : price + (TextUtils.isEmpty(promoPlan.planString) ? "" : (" (" + promoPlan.planString + ")")));
            }
        }
    }

    /**
     * Shared click handler for every tab; the plan index comes from the view's tag.
     */
    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag holds the boxed Integer set in initTab, and the cast unboxes it.
            int pos = (int) v.getTag();
            if (pos < 0) {
                pos = 0;
            }
            // select skips its work when the tab is already selected, but onSelectOfPromoPlan
            // below still fires on every click.
            select(pos);
            if (callback != null) {
                callback.onSelectOfPromoPlan(mPromoPlans.get(pos));
            }
        }
    }

    /**
     * Lists the rows for the plan chosen by select: view type 1 is the plan text, 2 is the promo
     * chips, and 3 is the formula.
     */
    private final class PlanAdapter extends RecyclerView.Adapter {
        private PromoPlan promoPlan;
        private final int Plan = 1;
        private final int Promos = 2;
        private final int Formula = 3;

        /**
         * Swaps the plan and redraws all rows; holders read promoPlan when they bind, not when
         * they are created.
         */
        private void setDataSource(PromoPlan promoPlan) {
            this.promoPlan = promoPlan;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The formula check runs first, so with a formula the single row is a Formula row, not
            // a Plan row.
            if (promoPlan != null) {
                if (position == getItemCount() - 1 && promoPlan.hasFormula()) {//公式
                    return Formula;
                } else if (position == 0) {//方案描述
                    return Plan;
                } else if (position > 0) { //优惠
                    boolean hasPromoList = promoPlan.hasPromoList();
                    if (hasPromoList) return Promos;
                }
            }
            // The default type matches no case in onCreateViewHolder.
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case Plan: {
                    return new ItemPlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                            detail_item_buy_plan_promo_plan_layout
                            , parent, false));
                }
                case Promos: {
                    return new PromosViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                            detail_item_buy_plan_promos_layout
                            , parent, false));
                }
                case Formula: {
                    return new FormulaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                            detail_item_buy_plan_formula_layout
                            , parent, false));
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemPlanViewHolder) {
                ((ItemPlanViewHolder) holder).bindView();
            } else if (holder instanceof PromosViewHolder) {
                ((PromosViewHolder) holder).bindView();
            } else if (holder instanceof FormulaViewHolder) {
                ((FormulaViewHolder) holder).bindView();
            }
        }

        /**
         * No formula with a promo list gives 2 rows (Plan, Promos), no formula without one gives 1
         * row (Plan), and a formula gives exactly 1 row (Formula).
         */
        @Override
        public int getItemCount() {
            if (promoPlan == null) {
                return 0;
            }
            boolean hasFormula = promoPlan.hasFormula();
            // A plan with a formula returns here, so the formula increment further down is never
            // reached.
            if (hasFormula) {
                return 1;
            }
            int count = 1;
            boolean hasPromoList = promoPlan.hasPromoList();
            if (hasPromoList) {
                count++;
            }
            if (hasFormula) {
                count++;
            }
            return count;
        }

        private final class ItemPlanViewHolder extends RecyclerView.ViewHolder {
            private TextView tvPromoText;

            public ItemPlanViewHolder(@NonNull View itemView) {
                super(itemView);
                tvPromoText = itemView.findViewById(R.id.desc);
            }

            /**
             * Shows the adapter's current plan text each time the row is bound.
             */
            public void bindView() {
                tvPromoText.setText(promoPlan.planString);
            }
        }

        private final class PromosViewHolder extends RecyclerView.ViewHolder {
            private FlowLayout flowLayout;

            public PromosViewHolder(@NonNull View itemView) {
                super(itemView);
                flowLayout = itemView.findViewById(R.id.flow_layout);
            }

            /**
             * A new chip adapter is made on every bind and filled with a fresh copy of the plan's
             * promo list; the layout is then requested and the adapter set again.
             */
            public void bindView() {
                PromoItemAdapter mPromoItemAdapter = new PromoItemAdapter();
                flowLayout.setAdapter(mPromoItemAdapter);

                List<PromoPlan.PromoList> promoLists = promoPlan.promoList;
                List<PromoPlan.PromoList> list = new ArrayList<>();
                for (PromoPlan.PromoList pl : promoLists) {
                    list.add(pl);
                }
                mPromoItemAdapter.clearAddAll(list);
                flowLayout.requestLayout();

                flowLayout.setAdapter(mPromoItemAdapter);
            }

            /**
             * Chip adapter: each entry shows its text, and click-type entries get a trailing
             * drawable and forward clicks.
             */
            private final class PromoItemAdapter extends FlowLayoutAdapter<PromoPlan.PromoList> {

                public PromoItemAdapter() {
                    this(new ArrayList<PromoPlan.PromoList>());
                }

                public PromoItemAdapter(List<PromoPlan.PromoList> dataSource) {
                    super(dataSource);
                }

                @Override
                public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, PromoPlan.PromoList data) {
                    // Each chip's layout must contain a TextView with id title.
                    TextView tv = (TextView) holder.getView(R.id.title);
                    tv.setText(data.text);
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            data.isClickType() ? BJGBuyPlanView.this.getResources().getDrawable(R.mipmap.detail_promo_plan_row_icon) : null,
                            null
                    );
                }

                @Override
                public int getItemLayoutID(int viewType, PromoPlan.PromoList data) {
                    // Every chip uses the same item layout, whatever its data.
                    return R.layout.detail_item_buy_plan_item_promo_layout;
                }

                @Override
                public void onItemClick(int position, PromoPlan.PromoList data) {
                    // Clicks on entries that are not click-type, or made while no callback is set,
                    // are ignored.
                    if (data.isClickType() && BJGBuyPlanView.this.callback != null) {
                        BJGBuyPlanView.this.callback.onClickItemPromo(data.id, data.url);
                    }
                }
            }
        }

        private final class FormulaViewHolder extends RecyclerView.ViewHolder {
            private FormulaView formulaView;

            public FormulaViewHolder(@NonNull View itemView) {
                super(itemView);
                formulaView = itemView.findViewById(R.id.formula_view);
            }

            /**
             * Binds the current plan's formula and installs a new forwarding callback on each
             * bind; the outer callback is read at click time, so one set later still receives
             * clicks.
             */
            private void bindView() {
                formulaView.setDataSource(promoPlan.getFormula());
                formulaView.setCallback(new FormulaView.Callback() {
                    @Override
                    public void onClickItemPromo(String url) {
                        if (callback != null) {
                            callback.onClickFormulaPromoLink(url);
                        }
                    }
                });
            }
        }
    }

    /**
     * Implemented by the host to receive plan and promo events from this view.
     */
    public interface Callback {
        /**
         * Receives the id and url of a click-type promo chip.
         */
        void onClickItemPromo(String promoID, String url);

        /**
         * Fired on every tab click, after select, even when the tab was already selected.
         */
        void onSelectOfPromoPlan(PromoPlan promoPlan);

        /**
         * Receives a link url clicked inside the formula row.
         */
        void onClickFormulaPromoLink(String url);

        /**
         * Fired from select only when the plan shown in the detail panel changes, including the
         * first selection after each reload.
         */
        void onPromoPlanTabShow(PromoPlan promoPlan);
    }
}
