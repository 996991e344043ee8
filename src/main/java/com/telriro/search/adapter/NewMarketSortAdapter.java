/*
 * Drives a one-row sort and filter bar for search results: getItemCount is always 1, and
 * getItemViewType returns tabType, so the row is either the full bar (ViewHolder) or a compact
 * coupon tab strip (CouponViewHolder). setDatas clears and rebuilds the availability flags and
 * labels from a SortItem list. onBindViewHolder then uses those flags to hide controls, attach
 * listeners, fill labels and apply the filter highlight. Choices leave through
 * OnTabItemClickListener as SearchResultType or SearchCouponTitleType codes, and the drawer's
 * reset and confirm buttons report through OnKindClickListener. The cached holder, the drawer's
 * isOpen flag and the pending filter state live on the adapter, so they outlast rebinds.
 */
package com.telriro.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.util.AntiShake;
import com.velladex.base.util.LayoutUtils;
import com.telriro.search.R;
import com.telriro.search.model.sort.CheckSortItem;
import com.telriro.search.model.sort.PriceSortItem;
import com.telriro.search.model.sort.SortItem;
import com.telriro.search.model.sort.SpecialSortItem;
import com.telriro.search.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NewMarketSortAdapter extends RecyclerView.Adapter {

    private static final String TAG = "NewMarketSortAdapter";
    /**
     * The first holder built by onCreateViewHolder is cached here and returned on every later
     * call; setFilterState and onDestroy reach the bound row through it, and it stays null until
     * the first layout pass.
     */
    private RecyclerView.ViewHolder viewHolder;
    private Context context;
    /**
     * Internal copy of the list given to setDatas; initSort scans it to derive every has/s field
     * below.
     */
    private List<SortItem> mDatas;
    /**
     * Label texts taken from the matching SortItem values; null means no such item was in the last
     * list, and initCheckBoxValues then leaves the layout's own text.
     */
    private String sCoupon;
    private String specialTvs;
    private String sFilter;
    private String sPromo;
    private String sSelf;
    private String sHsitoryPrices;
    /**
     * Availability flags set by initSort and read on each bind to choose which controls to hide.
     */
    private boolean hasCoupon;
    private boolean hasSelf;
    private boolean hasFilter;
    private boolean hasPromo;
    private boolean hasSpecial;
    /**
     * Set from the SORT_PROMO item; the drop-down writes ASC or DESC into it before reporting
     * SORT_PROMO, and initVar does not clear it.
     */
    private PriceSortItem promoItem;
    private boolean hasHistoryPrices;
    /**
     * Host-owned overlay shown while the drop-down popup is open and hidden by the popup's dismiss
     * listener.
     */
    private View transparentCover;
    private boolean hasSort;
    private OnTabItemClickListener onTabItemClickListener;
    private OnKindClickListener onKindClickListener;
    /**
     * Holds the special option through its tag (0 or 1 from select1, or an option id from the
     * special popup); initSort fills it from either the SORT_SPECIAL or the ITEM_HISTORY_PRICES
     * item, so whichever comes later in the list is kept.
     */
    private SpecialSortItem specialItem;
    /**
     * Host-owned container that becomes the holder's special area and the anchor of the special
     * popup; may be null, and every use checks for that.
     */
    private LinearLayout specialRoot;

    public interface OnTabItemClickListener {
        /**
         * Receives a SearchResultType code, or for the drop-down the mapped row index worked out
         * in showPopupWindow.
         */
        void onTabItemClick(int type);

        /**
         * Empty by default, so listeners used only with the full bar need not handle the coupon
         * strip.
         */
        default void onCouponTabItemClick(int type) {

        }
    }

    public interface OnKindClickListener {
        /**
         * true comes from the drawer's confirm button after the drawer is closed, false from its
         * reset button, which leaves the drawer open.
         */
        void onKindClick(boolean isSure);
    }

    /**
     * Mirrors whether the right-side drawer is open; openDrawer, closeDrawer and the drawer
     * listener all write it, and the open and close methods use it to ignore repeated calls.
     */
    private boolean isOpen = false;
    private DrawerLayout drawerLayout;
    /**
     * Chooses the default or selected arrow icons and whether the drop-down selection is cleared
     * when it opens; starts false.
     */
    private boolean isPromoSort = false;
    /**
     * View type of the single row: SEARCH_RESULT_TAB (0) for the full bar, SEARCH_COUPON_TAB (1)
     * for the coupon strip.
     */
    public int tabType = 0;
    /**
     * Filter highlight waiting to be applied; bindView passes it to the holder on each bind, and
     * initVar resets it to false.
     */
    private boolean filteState = false;

    /**
     * The context is later cast to FragmentActivity to find the drawer and to Activity to dim the
     * window, so it must be an activity of that kind.
     */
    public NewMarketSortAdapter(Context context, View transparentCover, LinearLayout specialRoot) {
        this.context = context;
        this.mDatas = new ArrayList<>();
        this.transparentCover = transparentCover;
        this.specialRoot = specialRoot;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, and with a single row the whole adapter follows
        // tabType.
        return tabType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds a holder only once; after that the cached one is returned whatever viewType asks
        // for, which keeps one live holder for setFilterState and onDestroy to reach.
        if (viewHolder == null) {
            if (viewType == 0) {
                viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_sort_new_drop_down_layout, parent, false));
            } else if (viewType == 1) {
                viewHolder = new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.search_sort_coupon_title_tab_layout, parent, false));
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For the full bar, init first makes every control visible again, so only the gone calls
        // for the current flags take effect; without it, controls hidden for an earlier data set
        // would stay hidden.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.init();
            if (!hasSpecial) {
                viewHolder.goneSpecial();
            }
            if (!hasHistoryPrices) {
                viewHolder.goneHistoryPrice();
            }
            // Exactly one of these seven branches matches for each mix of hasFilter, hasSelf and
            // hasCoupon except all three true, when everything stays visible. For example, self
            // false, coupon true and filter false hides select2 with its label plus the divider
            // and filter views, and leaves the coupon box shown.
            if (!hasFilter && hasSelf && hasCoupon) {
                viewHolder.goneFilter();
            }
            if (!hasCoupon && hasSelf && hasFilter) {
                viewHolder.goneCoupon();
            }
            if (!hasSelf && hasCoupon && hasFilter) {
                viewHolder.goneSelfOrTM();
            }
            if (!hasSelf && hasCoupon && !hasFilter) {
                viewHolder.goneSelfOrTMAndFilter();
            }
            if (hasSelf && !hasCoupon && !hasFilter) {
                viewHolder.goneCouponAndFilter();
            }
            if (!hasSelf && !hasCoupon && hasFilter) {
                viewHolder.goneCouponAndSlefOrTM();
            }
            if (!hasSelf && !hasCoupon && !hasFilter) {
                viewHolder.goneCouponAndTMAndFilter();
            }
            if (!hasSort) {
                viewHolder.goneSort();
            }
            // Listeners come before labels and the highlight; initListener runs on every bind, so
            // it must remove the drawer listener it added last time.
            viewHolder.initListener();
            viewHolder.initCheckBoxValues();
            viewHolder.bindView();
        } else if (holder instanceof CouponViewHolder) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            couponViewHolder.bindView();
        }

    }

    /**
     * Dismisses and drops only the full bar's drop-down popup; nothing happens when the cached
     * holder is a CouponViewHolder or none exists yet.
     */
    public void onDestroy() {
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).release();
        }
    }

    @Override
    public int getItemCount() {
        // A single row holds the whole bar.
        return 1;
    }

    public void setFilterState(boolean filterState) {
        // Before any holder exists, the state is stored and applied by bindView on the coming
        // bind. After that it is painted straight onto the holder's views and filteState is not
        // written.
        if (viewHolder == null) {
            this.filteState = filterState;
            notifyDataSetChanged();
            Log.e(TAG, "setFilterState: viewHodler == null");
            return;
        }
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).setFilterState(filterState);
        }
    }

    /**
     * initVar must run before initSort so flags and labels from the previous list do not leak in;
     * notifyDataSetChanged then rebinds the row with the new flags.
     */
    public void setDatas(List<SortItem> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        initVar();
        initSort();
        notifyDataSetChanged();
    }

    /**
     * Full sort bar: a sort label and arrow that open a drop-down, three check boxes with labels,
     * and a filter label and icon that open the drawer. It also controls views outside the row:
     * the drawer's reset and confirm buttons and the special area inside specialRoot.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        ViewGroup downLayout;
        TextView sortTv;
        ImageView imageView;
        CheckBox select1, select2, select3;
        TextView tv1, tv2, tv3;
        View line;
        TextView filterTv;
        ImageView filterImage;
        TextView reset, sure;
        /**
         * Both popups are built on first use and reused afterwards; release discards only the
         * drop-down.
         */
        PopupWindow dropDownWindow, specialWindow;
        private SortDropDownAdapter adapter;
        LinearLayout specailRoot;
        ImageView specialImage;
        TextView specialTv;
        /**
         * Kept so each new bind can remove the listener it added before, which stops one listener
         * piling up per bind.
         */
        private DrawerLayout.DrawerListener drawerListener;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            downLayout = rootView.findViewById(R.id.search_drop_down_layout);
            sortTv = rootView.findViewById(R.id.sort_all_tv);
            imageView = rootView.findViewById(R.id.sort_divider1);
            select1 = rootView.findViewById(R.id.sort_select1);
            tv1 = rootView.findViewById(R.id.sort_select1_tv);
            select2 = rootView.findViewById(R.id.sort_select2);
            tv2 = rootView.findViewById(R.id.sort_select2_tv);
            select3 = rootView.findViewById(R.id.sort_select3);
            tv3 = rootView.findViewById(R.id.sort_select3_tv);
            line = rootView.findViewById(R.id.sort_divider2);
            filterTv = rootView.findViewById(R.id.sort_screen_tv);
            filterImage = rootView.findViewById(R.id.sort_screen);

            // Found through the activity rather than the row. Locking it closed stops swipe
            // gestures, so only openDrawer can show it; reset and sure stay null when there is no
            // drawer, and initListener touches them only inside its drawer check.
            drawerLayout = ((FragmentActivity) context).findViewById(R.id.search_drawer_layout);
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                reset = drawerLayout.findViewById(R.id.kind_reset);
                sure = drawerLayout.findViewById(R.id.kind_sure);
            }
            specailRoot = specialRoot;
            if (specailRoot != null) {

                specialImage = specailRoot.findViewById(R.id.search_special_image);
                specialTv = specailRoot.findViewById(R.id.search_special_tv);
            }
        }

        /**
         * Resets every control, and the special area when present, to VISIBLE as the baseline for
         * the gone calls.
         */
        private void init() {
            sortTv.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            select1.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            select2.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            select3.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            filterTv.setVisibility(View.VISIBLE);
            filterImage.setVisibility(View.VISIBLE);
            if (specailRoot != null) {
                specailRoot.setVisibility(View.VISIBLE);
            }
        }

        /**
         * select1 and tv1 belong to the history-price item, whose label comes from sHsitoryPrices.
         */
        private void goneHistoryPrice() {
            select1.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }

        private void goneFilter() {
            line.setVisibility(View.GONE);
            filterTv.setVisibility(View.GONE);
            filterImage.setVisibility(View.GONE);
        }

        private void goneCoupon() {
            select3.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }

        private void goneSelfOrTM() {
            select2.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }

        private void goneCouponAndSlefOrTM() {
            goneCoupon();
            goneSelfOrTM();
        }

        private void goneSelfOrTMAndFilter() {
            goneSelfOrTM();
            goneFilter();
        }

        private void goneCouponAndFilter() {
            goneCoupon();
            goneFilter();
        }

        private void goneCouponAndTMAndFilter() {
            goneFilter();
            goneCoupon();
            goneSelfOrTM();
        }

        private void goneSpecial() {
            if (specailRoot != null) {
                specailRoot.setVisibility(View.GONE);
            }
        }

        private void goneSort() {
            sortTv.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        /**
         * Applies the adapter-level filteState, so a state set before the holder existed appears
         * on the first bind.
         */
        private void bindView() {
            setFilterState(filteState);
        }

        /**
         * Each label is overwritten only when initSort found a value for it.
         */
        private void initCheckBoxValues() {
            if (sSelf != null && tv2 != null) {
                tv2.setText(sSelf);
            }
            if (sCoupon != null && tv3 != null) {
                tv3.setText(sCoupon);
            }
            if (sFilter != null && filterTv != null) {
                filterTv.setText(sFilter);
            }
            if (sHsitoryPrices != null && tv1 != null) {
                tv1.setText(sHsitoryPrices);
            }
        }


        /**
         * Runs on every bind; the set*Listener calls replace earlier listeners, while the drawer
         * listener needs its explicit remove because it is added, not set.
         */
        private void initListener() {

            if (select1 != null) {
                // Writes tag 1 or 0 into specialItem by checked state, then reports SORT_SPECIAL;
                // the receiver reads the choice from the item, not from the call.
                select1.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        specialItem.setTag(1);
                    } else {
                        specialItem.setTag(0);
                    }
                    onTabItemClickListener.onTabItemClick(SearchResultType.SORT_SPECIAL);
                });
                // Tapping the label toggles the box, which fires the checked-change listener, so
                // label and box report the same way; the same pattern repeats for tv2 and tv3.
                tv1.setOnClickListener(view -> select1.setChecked(!select1.isChecked()));
            }
            if (select2 != null) {
                // The code reported depends on the label text: SORT_CHECK_SELF when sSelf equals
                // search_sort_self, SORT_CHECK_SELF_TM when it equals search_sort_tm, and nothing
                // for any other text. The checked value itself is not passed on.
                select2.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (sSelf != null && sSelf.equals(context.getString(R.string.search_sort_self))) {
                        onTabItemClickListener.onTabItemClick(SearchResultType.SORT_CHECK_SELF);
                    }
                    if (sSelf != null && sSelf.equals(context.getString(R.string.search_sort_tm))) {
                        onTabItemClickListener.onTabItemClick(SearchResultType.SORT_CHECK_SELF_TM);
                    }
                });
                tv2.setOnClickListener(view -> select2.setChecked(!select2.isChecked()));
            }
            if (select3 != null) {
                // Reports SORT_CHECK_COUPON on every change, checked or not; the receiver has to
                // track the toggle.
                select3.setOnCheckedChangeListener((buttonView, isChecked) -> onTabItemClickListener.onTabItemClick(SearchResultType.SORT_CHECK_COUPON));
                tv3.setOnClickListener(view -> select3.setChecked(!select3.isChecked()));
            }
            if (filterTv != null && filterImage != null) {
                filterTv.setOnClickListener(new OnFilterClickListener());
                filterImage.setOnClickListener(new OnFilterClickListener());
            }

            // Label and arrow both toggle the drop-down, which hangs below downLayout.
            if (sortTv != null && imageView != null) {
                sortTv.setOnClickListener(view -> showPopupWindow(downLayout));
                imageView.setOnClickListener(view -> showPopupWindow(downLayout));
            }
            if (drawerLayout != null) {
                if (drawerListener != null) {
                    drawerLayout.removeDrawerListener(drawerListener);
                }
                drawerListener = new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View view, float v) {

                    }

                    @Override
                    public void onDrawerOpened(@NonNull View view) {
                        isOpen = true;
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View view) {
                        isOpen = false;
                    }

                    @Override
                    public void onDrawerStateChanged(int i) {

                    }
                };
                drawerLayout.addDrawerListener(drawerListener);
                // Reset reports false and leaves the drawer open.
                reset.setOnClickListener(v -> {
                    if (onKindClickListener != null) {
                        onKindClickListener.onKindClick(false);
                    }
                    Log.d(TAG, "initListener: 重置按钮点击");
                });
                sure.setOnClickListener(v -> {
                    // When AntiShake.check returns true for this view id, the tap is ignored.
                    // Otherwise the drawer closes before the listener hears true.
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    ViewHolder.this.closeDrawer();
                    if (onKindClickListener != null) {
                        onKindClickListener.onKindClick(true);
                    }
                    Log.d(TAG, "initListener: 确定按钮点击");
                });
            }
            if (specailRoot != null) {
                specailRoot.setOnClickListener(v -> showSpecialPopupWindow());
            }

        }

        /**
         * The filter label and icon each get their own instance; both only open the drawer.
         */
        private class OnFilterClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                openDrawer();
            }
        }

        /**
         * 弹框
         *
         * @param v
         */
        private void showPopupWindow(View v) {
            // The first call builds the list, adapter and popup, then shows it. Later calls toggle
            // the same popup: hide it if it is showing, show it again if not. The arrow shows its
            // asc icon while open and its desc icon after dismissal.
            if (dropDownWindow == null) {
                if (isPromoSort) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.search_price_asc_default));
                } else {
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.search_price_asc_selected));
                }
                ListView listView = new ListView(context);
                // Built with hasPromo and sPromo as they were on first open; later setDatas calls
                // do not rebuild it unless release has cleared dropDownWindow.
                adapter = new SortDropDownAdapter(context, hasPromo, sPromo);
                if (isPromoSort) {
                    adapter.clearSelectedType();
                }
                // Any choice closes the popup. Picking the label already shown reports nothing
                // unless isPromoSort is set. With no promo the row index passes through unchanged.
                // With promo, rows 0 and 1 pass through, rows 2 and 3 set promoItem to ASC or DESC
                // and report SORT_PROMO, and row 4 and above shift down by two, so row 4 reports 2
                // (SORT_PRICE_ASC) and row 5 reports 3.
                adapter.setSortDropDownClickResultListener((s, tabType) -> {
                    Log.d(TAG, "getPopupWindow: 排序类型" + s);
                    dropDownWindow.dismiss();
                    if (s.contentEquals(sortTv.getText()) && !isPromoSort) {
                        return;
                    }
                    sortTv.setText(s);
                    if (onTabItemClickListener != null) {
                        if (!hasPromo) {
                            onTabItemClickListener.onTabItemClick(tabType);
                        } else {
                            if (tabType < 2) {
                                onTabItemClickListener.onTabItemClick(tabType);
                            } else if (tabType < 4) {
                                if (tabType == 2) {
                                    promoItem.setState(PriceSortItem.State.ASC);
                                    onTabItemClickListener.onTabItemClick(SearchResultType.SORT_PROMO);
                                }
                                if (tabType == 3) {
                                    promoItem.setState(PriceSortItem.State.DESC);
                                    onTabItemClickListener.onTabItemClick(SearchResultType.SORT_PROMO);
                                }
                            } else {
                                onTabItemClickListener.onTabItemClick(tabType - 2);
                            }
                        }
                    }
                });
                listView.setAdapter(adapter);
                listView.setDividerHeight(0);
                // 300dp tall with promo rows, 200dp without, converted through DensityUtil.dip2px.
                if (hasPromo) {
                    dropDownWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 300f));
                } else {
                    dropDownWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 200f));
                }
                // Outside-touchable plus focusable lets a tap outside close the popup; the
                // transparent ColorDrawable gives the window a background without any visible
                // fill.
                dropDownWindow.setOutsideTouchable(true);
                dropDownWindow.setFocusable(true);
                dropDownWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Runs on every dismissal, including the one from release, restoring the arrow and
                // hiding the cover.
                dropDownWindow.setOnDismissListener(() -> {
                    if (isPromoSort) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.search_price_desc_default));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.search_price_desc_selected));
                    }
                    transparentCover.setVisibility(View.GONE);
                });
                transparentCover.setVisibility(View.VISIBLE);
                dropDownWindow.showAsDropDown(v);
            } else {
                if (dropDownWindow.isShowing()) {
                    dropDownWindow.dismiss();
                } else {
                    if (isPromoSort) {
                        adapter.clearSelectedType();
                    }
                    if (isPromoSort) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.search_price_asc_default));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.search_price_asc_selected));
                    }
                    dropDownWindow.showAsDropDown(v);
                    transparentCover.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Built once and reused. An option id equal to the current tag, or equal to the last
         * SPECIAL_TYPE index, changes nothing and reports nothing. Otherwise the tag is stored,
         * the special area is restyled, and SORT_SPECIAL is reported. Id 0 restores the default
         * look with an 11×11dp icon. Other ids show specialItem's title beside an 11×9dp icon.
         */
        private void showSpecialPopupWindow() {
            if (specialWindow == null) {
                ListView listView = new ListView(context);
                SpecialFilterAdapter adapter = new SpecialFilterAdapter(context);
                adapter.setOnSpecialClickResultListener(id -> {
                    specialWindow.dismiss();
                    if (specialItem.getTag() != id && id != SpecialFilterAdapter.SPECIAL_TYPE.length - 1) {
                        specialItem.setTag(id);
                        if (id == 0) {
                            //默认特价筛选
                            setSpecialStyle(11, 11, 6, 13, 5, 0, context.getResources().getDrawable(R.mipmap.search_sale_store_selected_choose), context.getString(R.string.search_special_filter));
                            specialTv.setTextColor(Color.parseColor("#333333"));
                        } else {
                            setSpecialStyle(11, 9, 6, 9, 6, 0, context.getResources().getDrawable(R.mipmap.search_price_tool_down), specialItem.getTitle(context));
                            specialTv.setTextColor(Color.parseColor("#FFA600"));
                        }
                        if (onTabItemClickListener != null) {
                            onTabItemClickListener.onTabItemClick(SearchResultType.SORT_SPECIAL);
                        }
                    }
                });
                listView.setAdapter(adapter);
                listView.setDividerHeight(0);
                // Fixed 334dp height, shown at the bottom of the window that holds specialRoot.
                specialWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 334f));
                specialWindow.setOutsideTouchable(true);
                specialWindow.setFocusable(true);
                specialWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Dismissal brings the activity back to full brightness, undoing the lowScreen
                // call made just before each show.
                specialWindow.setOnDismissListener(this::highScreen);
                lowScreen();
                specialWindow.showAtLocation(specialRoot, Gravity.BOTTOM, 0, 0);
            } else {
                if (specialWindow.isShowing()) {
                    specialWindow.dismiss();
                } else {
                    lowScreen();
                    specialWindow.showAtLocation(specialRoot, Gravity.BOTTOM, 0, 0);
                }
            }
        }

        /**
         * Sets the activity window's alpha to 0.3, dimming the whole screen behind the special
         * popup; highScreen restores 1.
         */
        private void lowScreen() {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.3f;
            ((Activity) context).getWindow().setAttributes(lp);
        }

        private void highScreen() {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        }

        /**
         * Dismissing fires the dismiss listener, which hides the cover and resets the arrow.
         * Clearing the field makes the next showPopupWindow rebuild with the current hasPromo and
         * sPromo.
         */
        void release() {
            if (dropDownWindow != null) {
                dropDownWindow.dismiss();
                dropDownWindow = null;
            }
        }

        /**
         * isOpen is set before the drawer opens, so a second tap arriving before onDrawerOpened
         * returns early; the drawer slides in from the right.
         */
        public void openDrawer() {
            if (isOpen) {
                return;
            }
            if (drawerLayout == null) {
                return;
            }
            isOpen = true;
            drawerLayout.openDrawer(Gravity.RIGHT);
        }

        /**
         * isOpen is cleared only when the drawer really reports itself open; closeDrawers closes
         * every drawer in the layout.
         */
        public void closeDrawer() {
            if (!isOpen) {
                return;
            }
            if (drawerLayout == null) {
                return;
            }
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawers();
                isOpen = false;
            }
        }


        /**
         * Has no effect unless the current data has a filter item; true shows the selected icon
         * and highlight colour, false the unselected pair.
         */
        private void setFilterState(boolean state) {
            if (hasFilter) {
                if (state) {
                    filterImage.setBackgroundResource(R.mipmap.search_sale_store_selected_choose);
                    filterTv.setTextColor(Color.parseColor("#FFA600"));
                } else {
                    filterImage.setBackgroundResource(R.mipmap.search_sale_store_no_selected_choose);
                    filterTv.setTextColor(Color.parseColor("#3D4147"));
                }
            }
        }

        /**
         * The view must sit in a ConstraintLayout, or the cast fails; both margins are dp values
         * converted by LayoutUtils.dpToPx.
         */
        private void setMargin(int topDp, int bottomDp, View v) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();

            layoutParams.topMargin = LayoutUtils.dpToPx(context, topDp);
            layoutParams.bottomMargin = LayoutUtils.dpToPx(context, bottomDp);
            v.setLayoutParams(layoutParams);
        }

        /**
         * Every size and margin argument is in dp and is converted with DensityUtil.dip2px;
         * specialImage must sit in a LinearLayout for the cast to hold.
         */
        private void setSpecialStyle(int width, int height, int topMargin, int leftMargin, int bottomMargin, int rightMargin, Drawable imageSrc, String tvTitle) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) specialImage.getLayoutParams();
            params.width = DensityUtil.dip2px(context, width);
            params.height = DensityUtil.dip2px(context, height);
            params.leftMargin = DensityUtil.dip2px(context, leftMargin);
            params.topMargin = DensityUtil.dip2px(context, topMargin);
            params.bottomMargin = DensityUtil.dip2px(context, bottomMargin);
            params.rightMargin = DensityUtil.dip2px(context, rightMargin);
            specialImage.setLayoutParams(params);
            specialImage.setImageDrawable(imageSrc);
            specialTv.setText(tvTitle);
        }
    }

    /**
     * Clears every flag, label and the pending filter state. promoItem and specialItem are left
     * alone, so they keep the previous list's items when the new list lacks them.
     */
    private void initVar() {
        hasCoupon = false;
        hasSelf = false;
        hasFilter = false;
        hasPromo = false;
        hasSpecial = false;
        hasHistoryPrices = false;
        hasSort = false;
        filteState = false;
        sCoupon = null;
        sSelf = null;
        sFilter = null;
        sPromo = null;
        specialTvs = null;
        sHsitoryPrices = null;
    }

    /**
     * The else-if chain means the first matching branch wins if two type constants share a value.
     * Both ITEM_CHECK_SELF and SORT_CHECK_SELF_TM fill sSelf, so the later item in the list
     * decides select2's label and code. SORT_PROMO items must be PriceSortItem and SORT_SPECIAL or
     * ITEM_HISTORY_PRICES items must be SpecialSortItem, or the casts throw.
     */
    private void initSort() {
        for (SortItem item : mDatas) {
            if (item.type == SortItem.ITEM_CHECK_COUPON) {
                hasCoupon = true;
                sCoupon = item.value;
            } else if (item.type == SortItem.ITEM_CHECK_SELF) {
                hasSelf = true;
                sSelf = item.value;
            } else if (item.type == SortItem.ITEM_FILTER) {
                hasFilter = true;
                sFilter = item.value;
            } else if (item.type == SearchResultType.SORT_CHECK_SELF_TM) {
                hasSelf = true;
                sSelf = item.value;
            } else if (item.type == SearchResultType.SORT_PROMO) {
                promoItem = (PriceSortItem) item;
                sPromo = item.value;
                hasPromo = true;
            } else if (item.type == SearchResultType.SORT_SPECIAL) {
                specialItem = (SpecialSortItem) item;
                hasSpecial = true;
                specialTvs = item.value;
            } else if (item.type == SortItem.ITEM_HISTORY_PRICES) {
                specialItem = (SpecialSortItem) item;
                hasHistoryPrices = true;
                sHsitoryPrices = item.value;
            } else if (item.type == SortItem.ITEM_SORT) {
                hasSort = true;
            }
        }
    }

    /**
     * Positions line up with the SearchResultType codes, 0 SORT_NORMAL through 8 SORT_SPECIAL.
     * Positions 0 to 6 build a new item on every call; 7 and 8 return the cached items, which may
     * be null; any other position returns null.
     */
    public SortItem getItem(int position) {
        switch (position) {
            case 0:
                return new SortItem(SortItem.ITEM_NORMAL, context.getString(R.string.search_all_together));
            case 1:
                return new SortItem(SortItem.ITEM_SALE_COUNT, context.getString(R.string.search_drop_down_sell_first));
            case 2:
                SortItem item2 = new PriceSortItem(SortItem.ITEM_PRICE, context.getString(R.string.search_drop_down_low_to_high_first));
                ((PriceSortItem) item2).setState(PriceSortItem.State.ASC);
                return item2;
            case 3:
                SortItem item3 = new PriceSortItem(SortItem.ITEM_PRICE, context.getString(R.string.search_drop_down_high_to_low_first));
                ((PriceSortItem) item3).setState(PriceSortItem.State.DESC);
                return item3;
            case 4:
                return new CheckSortItem(SortItem.ITEM_CHECK_COUPON, context.getString(R.string.search_sort_coupon));
            case 5:
                return new CheckSortItem(SortItem.ITEM_CHECK_SELF, context.getString(R.string.search_sort_self));
            case 6:
                return new CheckSortItem(SortItem.ITEM_CHECK_TM, context.getString(R.string.search_sort_tm));
            case 7:
                return promoItem;
            case 8:
                return specialItem;


            default:
                return null;
        }
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    public void setOnKindClickListener(OnKindClickListener onKindClickListener) {
        this.onKindClickListener = onKindClickListener;
    }

    /**
     * Call before the first layout pass: once a holder is cached, onCreateViewHolder returns that
     * same holder whatever the view type.
     */
    public void setCouponTitleTab() {
        tabType = SEARCH_COUPON_TAB;
        this.notifyDataSetChanged();
    }

    /**
     * Values of tabType, matching the viewType checks in onCreateViewHolder.
     */
    public static final int SEARCH_RESULT_TAB = 0;
    public static final int SEARCH_COUPON_TAB = 1;

    /**
     * Compact coupon tab strip with default, sales and coupon-price tabs; the coupon tab toggles
     * between ascending and descending arrows.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView defaultView;
        private TextView saleView;
        private ViewGroup couponViewGroup;
        private TextView couponView;
        private ImageView ascIcon;
        private ImageView descIcon;
        /**
         * Currently selected tab; it starts at DEFAULT, and because the holder is cached it
         * survives rebinds.
         */
        private int type = SearchCouponTitleType.DEFAULT;

        public CouponViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.defaultView = rootView.findViewById(R.id.search_tab_default);
            this.saleView = rootView.findViewById(R.id.search_tab_sale);
            this.couponViewGroup = rootView.findViewById(R.id.search_tab_coupon_container);
            this.couponView = rootView.findViewById(R.id.search_tab_coupon);
            this.ascIcon = rootView.findViewById(R.id.search_tab_asc_icon);
            this.descIcon = rootView.findViewById(R.id.search_tab_desc_icon);
        }

        public void bindView() {
            // Default and sales react only when they are not already selected and a listener is
            // set; without a listener neither the state nor the colours change.
            defaultView.setOnClickListener(v -> {
                if (type != SearchCouponTitleType.DEFAULT) {
                    if (null != onTabItemClickListener) {
                        type = SearchCouponTitleType.DEFAULT;
                        setSelected(SearchCouponTitleType.DEFAULT);
                        onTabItemClickListener.onCouponTabItemClick(type);
                    }
                }
            });

            saleView.setOnClickListener(v -> {
                if (type != SearchCouponTitleType.SALE) {
                    if (null != onTabItemClickListener) {
                        type = SearchCouponTitleType.SALE;
                        setSelected(SearchCouponTitleType.SALE);
                        onTabItemClickListener.onCouponTabItemClick(type);
                    }
                }
            });

            // Any coupon state flips between ASC and DESC; any other state starts at ASC, so taps
            // go DEFAULT → ASC → DESC → ASC. The visuals change even without a listener, and the
            // callback always receives COUPON_PRICE, so the direction is not passed on.
            couponViewGroup.setOnClickListener(v -> {
                if (type == SearchCouponTitleType.COUPON_PRICE || type == SearchCouponTitleType.COUPON_ASC || type == SearchCouponTitleType.COUPON_DESC) {
                    type = type == SearchCouponTitleType.COUPON_ASC ? SearchCouponTitleType.COUPON_DESC : SearchCouponTitleType.COUPON_ASC;
                } else {
                    type = SearchCouponTitleType.COUPON_ASC;
                }
                setSelected(type);

                if (onTabItemClickListener != null) {
                    onTabItemClickListener.onCouponTabItemClick(SearchCouponTitleType.COUPON_PRICE);
                }
            });
        }

        /**
         * clearState first resets every tab, then only the chosen one is highlighted; an unlisted
         * type leaves all tabs plain.
         */
        public void setSelected(int type) {
            clearState();
            switch (type) {
                case SearchCouponTitleType.DEFAULT:
                    defaultView.setTextColor(Color.parseColor("#FFA000"));
                    break;
                case SearchCouponTitleType.SALE:
                    saleView.setTextColor(Color.parseColor("#FFA000"));
                    break;
                case SearchCouponTitleType.COUPON_ASC:
                    couponView.setTextColor(Color.parseColor("#FFA000"));
                    ascIcon.setImageResource(R.mipmap.search_sort_tab_asc_select_icon);
                    break;
                case SearchCouponTitleType.COUPON_DESC:
                    couponView.setTextColor(Color.parseColor("#FFA000"));
                    descIcon.setImageResource(R.mipmap.search_sort_tab_desc_select_icon);
                    break;
                default:
            }
        }

        /**
         * Puts all three labels back to the plain colour and both arrows back to their unselected
         * icons.
         */
        private void clearState() {
            this.defaultView.setTextColor(Color.parseColor("#333333"));
            this.saleView.setTextColor(Color.parseColor("#333333"));
            this.couponView.setTextColor(Color.parseColor("#333333"));

            this.ascIcon.setImageResource(R.mipmap.search_sort_tab_asc_icon);
            this.descIcon.setImageResource(R.mipmap.search_sort_tab_desc_icon);
        }
    }

    /**
     * Values held in CouponViewHolder.type; COUPON_PRICE is the only code the coupon tab reports.
     */
    public interface SearchCouponTitleType {
        int DEFAULT = 0;
        int SALE = 1;
        int COUPON_ASC = 2;
        int COUPON_DESC = 3;
        int COUPON_PRICE = 4;
    }

    /**
     * Codes reported by the full bar, numbered to match the positions in getItem.
     */
    public interface SearchResultType {
        int SORT_NORMAL = 0;
        int SORT_SALE_COUNT = 1;
        int SORT_PRICE_ASC = 2;
        int SORT_PRICE_DESC = 3;
        int SORT_CHECK_COUPON = 4;
        int SORT_CHECK_SELF = 5;
        int SORT_CHECK_SELF_TM = 6;
        int SORT_PROMO = 7;
        int SORT_SPECIAL = 8;
    }
}
