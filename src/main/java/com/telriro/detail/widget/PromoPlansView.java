/*
 * Shows a full-screen dimmed overlay, added straight to the WindowManager, that lists promotion
 * plans in a white card with rounded corners and puts a close icon under the card. setDatas passes
 * plans to the adapter. The adapter's first row is a static header, and each later row shows one
 * plan, including a PromoDetailView for its promotion text. Promo taps in those rows pass through
 * PromoDetailCallBackImpl to the PromosClickCallBack set on this view. attachToWindow and
 * detachFromWindow keep the isAdded flag in step with the window manager, so repeated calls do
 * nothing.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.telriro.detail.R;

import java.util.ArrayList;
import java.util.List;

public class PromoPlansView extends RelativeLayout {
    private static final String TAG = "PromoPlansView";
    private WindowManager manager;
    /**
     * True only between a successful addView and the next removeView. It guards against adding
     * twice and against removing a view that is not attached.
     */
    private boolean isAdded;
    private RecyclerView mRv;
    private PromoPlanAdapter mAdapter;
    private PromosClickCallBack callBack;


    public PromoPlansView(Context context) {
        this(context, null);
    }

    public PromoPlansView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the hierarchy. This view holds the dim background; inside it a centred vertical
     * layout with 15 dp and 14 dp side margins holds a RoundAngleFrameLayout with a 15 dp radius,
     * which holds a padded white layout containing the RecyclerView. The close icon sits in the
     * vertical layout, 12 dp below the card.
     */
    public PromoPlansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.setBackgroundColor(Color.parseColor("#66000000"));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = LayoutUtils.dpToPx(context, 15);
        layoutParams.rightMargin = LayoutUtils.dpToPx(context, 14);
        layoutParams.addRule(CENTER_IN_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        addView(linearLayout);

        // This wrapper erases the corners of the white content drawn inside it, which gives the
        // card its rounded look.
        RoundAngleFrameLayout roundAngleFrameLayout = new RoundAngleFrameLayout(context);
        roundAngleFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        roundAngleFrameLayout.setRadius(LayoutUtils.dpToPx(context, 15));
        linearLayout.addView(roundAngleFrameLayout);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout.setPadding(LayoutUtils.dpToPx(context, 15),
                LayoutUtils.dpToPx(context, 15),
                LayoutUtils.dpToPx(context, 15),
                LayoutUtils.dpToPx(context, 15));
        roundAngleFrameLayout.addView(contentLayout);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.setBackgroundResource(R.drawable.detail_stoke_promo_view_drawable);
        contentLayout.addView(recyclerView);
        mRv = recyclerView;

        ImageView closeIcon = new ImageView(context);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLayoutParams.topMargin = LayoutUtils.dpToPx(context, 12);
        closeIcon.setLayoutParams(iconLayoutParams);
        closeIcon.setImageResource(R.mipmap.detail_promo_plan_close_icon);
        // Tapping the close icon removes the whole overlay from the window, not just the card.
        closeIcon.setOnClickListener(v -> detachFromWindow());
        linearLayout.addView(closeIcon);
        setUpRv();
    }

    private void setUpRv() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PromoPlanAdapter(getContext());
        mRv.setAdapter(mAdapter);
    }

    /**
     * The adapter keeps this list by reference and calls size() on it in getItemCount, so a null
     * list cannot be passed.
     */
    public void setDatas(List<PromoPlan> promoPlanList) {
        mAdapter.setPromoPlanList(promoPlanList);
    }

    public void attachToWindow() {
        if (isAdded) return;
        if (manager == null) return;
        // A full-screen window of application type. FLAG_NOT_FOCUSABLE keeps key focus on the
        // window below, while touches still reach this overlay. The layout-in-screen and
        // translucent-status flags let the dim background extend under the status bar, and
        // TRANSPARENT format lets the semi-transparent colour show.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                PixelFormat.TRANSPARENT);
        // Only IllegalStateException is caught. In that case isAdded stays false, so a later call
        // tries to add the view again.
        try {
            manager.addView(this, params);
            isAdded = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless this view is attached. Clearing the flag lets attachToWindow add the
     * view again later.
     */
    public void detachFromWindow() {
        if (isAdded && manager != null) {
            manager.removeView(this);
            isAdded = false;
        }
    }

    public boolean isAdded() {
        return this.isAdded;
    }

    public void setCallBack(PromosClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Adapter positions are offset by one because of the header row.
     */
    private class PromoPlanAdapter extends RecyclerView.Adapter {
        private final int HEAD = 1;
        private final int ITEM = 2;
        private Context context;
        private List<PromoPlan> promoPlanList;

        public PromoPlanAdapter(Context context) {
            this.context = context;
            promoPlanList = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == HEAD) {
                return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.detail_promo_plan_head_layout, parent,false));
            }
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.detail_promo_plan_item_layout, parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header binds nothing. Example: with 3 plans the adapter reports 4 rows, and
            // adapter position 1 binds plan 0 while position 3 binds plan 2.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(position - 1);
            }
        }

        @Override
        public int getItemCount() {
            // The +1 is the header, so an empty plan list still shows the header row.
            return promoPlanList.size() + 1;
        }

        public void setPromoPlanList(List<PromoPlan> promoPlanList) {
            this.promoPlanList = promoPlanList;
            // Rebinds every row, including the header, whenever the list is replaced.
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return HEAD;
            return ITEM;
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView buyPlanTv, totalPriceTv, perPriceTv;
            PromoDetailView promoDetailView;
            View bottomDivider;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                buyPlanTv = itemView.findViewById(R.id.buy_plan_tv);
                totalPriceTv = itemView.findViewById(R.id.total_price_tv);
                perPriceTv = itemView.findViewById(R.id.per_price_tv);
                promoDetailView = itemView.findViewById(R.id.promo_text_tv);
                bottomDivider = itemView.findViewById(R.id.bottom_divider);
            }

            /**
             * Takes a plan index that has already been shifted past the header, not an adapter
             * position.
             */
            void bindView(int position) {
                PromoPlan promoPlan = promoPlanList.get(position);
                buyPlanTv.setText(promoPlan.planString);

                // The plan marked lowest in total price is shown in red, and all other plans in
                // dark grey. The next two lines apply the same rule to the current price.
                totalPriceTv.setTextColor(promoPlan.isLowestTotal ? Color.parseColor("#F24343") : Color.parseColor("#333333"));
                // total_price is a string, so a value that is not a number makes parseDouble throw
                // while this row is being bound.
                totalPriceTv.setText(GWDHelper.formatPriceNum(Double.valueOf(Double.parseDouble(promoPlan.total_price)), "0.00"));

                perPriceTv.setTextColor(promoPlan.isLowestCurrent ? Color.parseColor("#F24343") : Color.parseColor("#333333"));
                perPriceTv.setText(GWDHelper.formatPriceNum(promoPlan.current_price, "0.00"));

                // A recycled holder gets a new Data and a full reload on every bind. The callback
                // is set after reload, which still works because PromoDetailView reads its
                // callback when a tap happens.
                promoDetailView.setDataSource(PromoDetailView.Data.toData(promoPlan.promoString, promoPlan.promoList));
                promoDetailView.reload();
                promoDetailView.setCallBack(new PromoDetailCallBackImpl());
                // Example: with 3 plans, plan index 2 is last, so its divider is hidden and
                // indices 0 and 1 keep theirs.
                bottomDivider.setVisibility(position == promoPlanList.size() - 1 ? GONE : VISIBLE);
            }
        }

        private class HeadViewHolder extends RecyclerView.ViewHolder {

            public HeadViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Reads the outer callBack when a tap happens, so setCallBack may be called before or after
     * setDatas.
     */
    private class PromoDetailCallBackImpl implements PromoDetailView.CallBack{
        @Override
        public void onPromoClick(List<String> ids, String url) {
            if (null != callBack)
                callBack.onPromosClick(ids, url);
        }
    }

    /**
     * The method has an empty default body, so an implementation that does nothing still compiles
     * with no override.
     */
    public interface PromosClickCallBack {
        default void onPromosClick(List<String> ids, String url) {

        }
    }

}
