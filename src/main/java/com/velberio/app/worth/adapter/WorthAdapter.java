/*
 * Feeds a RecyclerView with two sections of WorthProduct rows: an in section (a header, then one
 * row per mInWorths item) and an out section (a header, then one row per mOutWorths item). A
 * section whose list is null or empty shows no header either. getItemViewType, getItemCount and
 * onBindViewHolder share the same position arithmetic, so any change to the layout order must be
 * made in all three and in the put and set methods that compute insertion points. The shared
 * isEdit flag decides whether rows show check icons and whether a click opens the product or
 * toggles its checked flag. Edit mode is toggled from the header buttons and reported through
 * Callback, along with item clicks and the all-selected state.
 */
package com.velberio.app.worth.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.user.R;
import com.velberio.app.worth.model.WorthProduct;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class WorthAdapter extends RecyclerView.Adapter{
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct from each other and from 0, the default type from super.
     */
    private final int NormalHeader = 1001;
    private final int NormalItem = 1002;
    private final int OutHeader = 1003;
    private final int OutItem = 1004;
    /**
     * Lists are held by reference: setInWorths and setOutWorths keep the caller's list, so
     * putInWorths, putOutWorths and remove change that same list.
     */
    private List<WorthProduct> mInWorths, mOutWorths;
    /**
     * Created once by initAnimation and shared by every in header holder.
     */
    private RotateAnimation mRotateAnimation;
    /**
     * Count shown in the in header title; 0 means the size of mInWorths is shown instead.
     */
    private int count;
    private boolean isEdit;
    private Callback callback;

    @Override
    public int getItemViewType(int position) {
        if(hasNormal()){
            if(position == 0){
                return NormalHeader;
            }else if(position <= mInWorths.size()){
                return NormalItem;
            }else if(position == mInWorths.size() + 1){
                return OutHeader;
            }else{
                return OutItem;
            }
        }else if(hasOutWorth()){
            if(position == 0){
                return OutHeader;
            }else{
                return OutItem;
            }
        }else{
            // Only reached when both sections are empty, and getItemCount is then 0, so no
            // position is asked for.
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case NormalHeader:
                holder = new InHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_worth_item_normal_header_layout, parent, false));
                break;
            case NormalItem:
                holder = new InWorthProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_worth_item_ing_product_layout, parent, false));
                break;
            case OutHeader:
                holder = new OutWorthHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_worth_item_out_header_layout, parent, false));
                break;
            case OutItem:
                holder = new OutWorthProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_worth_item_out_product_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The data index is the adapter position minus the rows above it; an in row subtracts only
        // the in header at position 0.
        if(holder instanceof InHeaderViewHolder){
            ((InHeaderViewHolder) holder).bindView();
        }else if(holder instanceof InWorthProductViewHolder){
            ((InWorthProductViewHolder) holder).bindView(position - 1);
        }else if(holder instanceof OutWorthHeaderViewHolder){
            ((OutWorthHeaderViewHolder) holder).bindView();
        }else if(holder instanceof OutWorthProductViewHolder){
            // Example with 3 in rows: position 5 gives 5 - 3 - 2 = 0, the first out row. With no
            // in section, position 1 gives index 0, because only the out header is above it.
            int index = hasNormal() ? (position - mInWorths.size() - 2) : (position - 1);
            ((OutWorthProductViewHolder) holder).bindView(index);
        }
    }

    @Override
    public int getItemCount() {
        // This local shadows the count field; it is the row total, with each non-empty section
        // adding its rows plus one header.
        int count = 0;
        if(hasNormal()){
            count += (mInWorths.size() + 1);
        }
        if(hasOutWorth()){
            count += (mOutWorths.size() + 1);
        }
        return count;
    }

    /**
     * The result is a new list of the same product objects, empty when mInWorths is null, so it
     * can be handed back to remove.
     */
    public List<WorthProduct> getIngSelecteds() {
        List<WorthProduct> selectedList = new ArrayList<>();
        if (mInWorths != null) {
            for (WorthProduct worthProduct : mInWorths) {
                if (worthProduct.isChecked()) {
                    selectedList.add(worthProduct);
                }
            }
        }
        return selectedList;
    }

    public List<WorthProduct> getOutSelecteds() {
        List<WorthProduct> selectedList = new ArrayList<>();
        if (mOutWorths != null) {
            for (WorthProduct worthProduct : mOutWorths) {
                if (worthProduct.isChecked()) {
                    selectedList.add(worthProduct);
                }
            }
        }
        return selectedList;
    }

    /**
     * Null is allowed and leaves no in section; every row is rebound because all later positions
     * shift.
     */
    public void setInWorths(List<WorthProduct> inWorths) {
        this.mInWorths = inWorths;
        notifyDataSetChanged();
    }

    /**
     * A null list is replaced with an empty one before the empty-input check, so the field is
     * never left null. The new rows are inserted after the in rows, with the in header first when
     * there were none. The rows above them (the header's count, the last row's divider) and the
     * out header below them (its edit button) are rebound.
     */
    public void putInWorths(List<WorthProduct> inWorths){
        if(mInWorths == null){
            mInWorths = new ArrayList<>();
        }
        if(inWorths == null || inWorths.isEmpty()){
            return;
        }
        // Example: 2 in rows before and 3 added gives start 3, size 5, and 5 + 1 - 3 = 3 rows
        // inserted at 3. With no rows before, start is 0 and size + 1 rows, header included, are
        // inserted; the changed range is then empty.
        int start = hasNormal() ? mInWorths.size() + 1 : 0;
        mInWorths.addAll(inWorths);
        notifyItemRangeInserted(start, mInWorths.size() + 1 - start);
        notifyItemRangeChanged(0, start);
        if(hasOutWorth()){
            // After the addition, size + 1 is the out header's position.
            notifyItemChanged(mInWorths.size() + 1);
        }
    }

    /**
     * The old out rows, with their header, are removed and the new ones inserted in their place;
     * a null or empty list leaves none.
     */
    public void setOutWorths(List<WorthProduct> outWorths){
        // Both values are read before mOutWorths is replaced, because getItemCount must still
        // describe the old out rows. Example: 2 in rows and 4 out rows give count 3 + 5 = 8, start
        // 3 and oldRows 5; with no out rows, oldRows is 0.
        int start = hasNormal() ? mInWorths.size() + 1 : 0;
        int oldRows = getItemCount() - start;
        this.mOutWorths = outWorths;
        notifyItemRangeRemoved(start, oldRows);
        if(outWorths == null || outWorths.isEmpty()){
            return;
        }
        // The insert count includes the out header.
        notifyItemRangeInserted(start, mOutWorths.size() + 1);
    }

    /**
     * The new rows go after the last row, with the out header first when there were no out
     * rows; the previous last out row is rebound for its divider.
     */
    public void putOutWorths(List<WorthProduct> outWorths){
        if(mOutWorths == null){
            mOutWorths = new ArrayList<>();
        }
        if(outWorths == null || outWorths.isEmpty()){
            return;
        }
        // start and hadOut must be taken before addAll, since both depend on the old list.
        // Example: 3 in rows and no out rows give start 4; adding 2 makes the count 7, so 3 rows
        // (header and 2 items) are inserted at 4.
        int start = getItemCount();
        boolean hadOut = hasOutWorth();
        mOutWorths.addAll(outWorths);
        notifyItemRangeInserted(start, getItemCount() - start);
        if(hadOut){
            // start - 1 is the previous last out row, whose divider must now show.
            notifyItemChanged(start - 1);
        }
    }

    /**
     * Null and empty are both treated as no section; every position formula depends on this check.
     */
    private boolean hasNormal(){
        return mInWorths != null && !mInWorths.isEmpty();
    }

    private boolean hasOutWorth(){
        return mOutWorths != null && !mOutWorths.isEmpty();
    }

    /**
     * Passing 0 makes the header fall back to the in list size.
     */
    public void setIngWorthCount(int count){
        this.count = count;
        notifyDataSetChanged();
    }

    /**
     * Flags are set on every product in both lists, and the given value is reported without
     * checking whether any list has rows. Outside edit mode, the rebind runs bindProduct, which
     * clears the flag again on each row it binds.
     */
    public void setSelectAll(boolean isSelectAll) {
        if (mInWorths != null) {
            for (WorthProduct worthProduct : mInWorths) {
                worthProduct.setChecked(isSelectAll);
            }
        }
        if (mOutWorths != null) {
            for (WorthProduct worthProduct : mOutWorths) {
                worthProduct.setChecked(isSelectAll);
            }
        }
        if (callback != null) {
            callback.onSelectProductsChanged(isSelectAll);
        }
        notifyDataSetChanged();
    }

    /**
     * Removal goes through List.removeAll, so it matches by WorthProduct equality. A section
     * emptied here loses its header on the full rebind, and a full rebind is used because removed
     * rows can be anywhere.
     */
    public void remove(List<WorthProduct> ingSelecteds, List<WorthProduct> outSelecteds) {
        if (mInWorths != null && !mInWorths.isEmpty() && ingSelecteds != null && !ingSelecteds.isEmpty()) {
            mInWorths.removeAll(ingSelecteds);
        }
        if (mOutWorths != null && !mOutWorths.isEmpty() && outSelecteds != null && !outSelecteds.isEmpty()) {
            mOutWorths.removeAll(outSelecteds);
        }
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * The rebind comes before the callback, so icons are already shown or hidden when the listener
     * runs. Leaving edit mode makes bindProduct clear the checked flag of each row it binds.
     */
    private void toggleEdit(){
        isEdit = !isEdit;
        notifyDataSetChanged();
        if (callback != null) {
            callback.onEditStateChanged(isEdit);
        }
    }

    public boolean isEdited() {
        return isEdit;
    }

    /**
     * A null or empty section counts as fully selected, so with one section present its state
     * alone decides. Example: every in product checked and mOutWorths null reports true, and two
     * empty sections also report true.
     */
    private void checkProductState() {
        boolean isNormalAllSelect = true, isOutAllSelect = true;
        if (mInWorths != null && !mInWorths.isEmpty()) {
            for (WorthProduct worthProduct : mInWorths) {
                if (!worthProduct.isChecked()) {
                    isNormalAllSelect = false;
                    break;
                }
            }
        }
        if (mOutWorths != null && !mOutWorths.isEmpty()) {
            for (WorthProduct worthProduct : mOutWorths) {
                if (!worthProduct.isChecked()) {
                    isOutAllSelect = false;
                    break;
                }
            }
        }
        boolean isAllSelected = isNormalAllSelect && isOutAllSelect;
        if (callback != null) {
            callback.onSelectProductsChanged(isAllSelected);
        }
    }

    /**
     * Binds the in header: a title with the monitored count, a spinning image, and the edit
     * toggle.
     */
    private final class InHeaderViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivLeiDa;
        private TextView tvTitle, tvEdit;

        public InHeaderViewHolder(View itemView) {
            super(itemView);
            ivLeiDa = itemView.findViewById(R.id.leida);
            tvTitle = itemView.findViewById(R.id.title);
            tvEdit = itemView.findViewById(R.id.edit);
        }

        /**
         * The instance is built once, but each call resets its interpolator, duration, endless
         * repeat and a new empty listener. Each turn rotates 0 to 360 degrees around the view's
         * center and lasts 2200 ms.
         */
        private Animation initAnimation(){
            if(mRotateAnimation == null){
                float fromDegrees = 0f;
                float toDegrees = 360f;
                int pivotXType = Animation.RELATIVE_TO_SELF;
                float pivotXValue = 0.5f;
                int pivotYType = Animation.RELATIVE_TO_SELF;
                float pivotYValue = 0.5f;
                mRotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
            }

            Interpolator interpolator = new DecelerateInterpolator();
            mRotateAnimation.setInterpolator(interpolator);
            mRotateAnimation.setDuration(2200);
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            mRotateAnimation.setFillAfter(false);
            mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return mRotateAnimation;
        }

        public void bindView() {
            // The tag holds the attach listener from an earlier bind, so a rebound header swaps it
            // out rather than stacking listeners. After that, each attach to a window sets the
            // shared animation on the image again.
            if(itemView.getTag() != null){
                itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) itemView.getTag());
            }
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ivLeiDa.setAnimation(initAnimation());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            };
            itemView.addOnAttachStateChangeListener(listener);
            itemView.setTag(listener);

            // Example: with the field at 0 and 4 in rows the title shows 4; with the field at 12
            // it shows 12, whatever the list size.
            int count = WorthAdapter.this.count == 0 ? mInWorths.size() : WorthAdapter.this.count;
            tvTitle.setText(String.format("价格保护监控中（%d件）", count));
            ivLeiDa.setAnimation(initAnimation());
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggleEdit already rebinds all rows; the label is then set here from the new
                    // flag.
                    toggleEdit();
                    tvEdit.setText(isEdit ? "取消" : "编辑");
                }
            });
        }
    }

    /**
     * Binds one in product; its bindView index is the adapter position minus 1.
     */
    private final class InWorthProductViewHolder extends ProductViewHolder{
        private ViewGroup mWorthLayout;
        private TextView mTVInfo;
        private View container;
        private View bottomDivider;

        public InWorthProductViewHolder(View itemView) {
            super(itemView);
            bottomDivider = itemView.findViewById(R.id.ing_bottom_divider);
            mWorthLayout = itemView.findViewById(R.id.worth_layout);
            mTVInfo = itemView.findViewById(R.id.info);
            container = itemView.findViewById(R.id.container);
        }

        public void bindView(int position) {
            // Only the last in row hides its divider, which is why putInWorths rebinds the rows
            // above the inserted ones.
            bottomDivider.setVisibility(position == mInWorths.size() - 1 ? View.GONE : View.VISIBLE);
            WorthProduct product = mInWorths.get(position);
            bindProduct(product);
            String priceStr = GWDHelper.getPrice(product.getPrice());
            String priceContent = String.format("现   价：%s", priceStr);
            SpannableString priceText = new SpannableString(priceContent);
            // The span runs from the first occurrence of the price text to the end, so only the
            // price after the label gets the first color.
            priceText.setSpan(new ForegroundColorSpan(Color.parseColor("#3D4147")), priceContent.indexOf(priceStr), priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //判断是否生效
            if(product.isLoseEffect()){
                // The worth layout shows, and a second color span is put over the same range, only
                // when the product has not lost effect and needs protection.
                mWorthLayout.setVisibility(View.GONE);
            }else if(product.isNeedProtection()){
                mWorthLayout.setVisibility(View.VISIBLE);
                priceText.setSpan(new ForegroundColorSpan(Color.parseColor("#F24343")), priceContent.indexOf(priceStr), priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                mWorthLayout.setVisibility(View.GONE);
            }
            // This replaces the plain price text that bindProduct set.
            mTVPrice.setText(priceText);

            // Shown only when both prices are present and the paid price is higher. Example: 199.0
            // paid and 149.5 now pass the difference 49.5 with pattern 0.00. Otherwise the text is
            // cleared, so a recycled row keeps no old value.
            if(product.getPaidPrice() != null && product.getPrice() != null && product.getPaidPrice() > product.getPrice()){
                mTVInfo.setText(String.format("可申请价格保护，预估价保%s元", GWDHelper.formatPriceNum(product.getPaidPrice() - product.getPrice(), "0.00")));
            }else{
                mTVInfo.setText(null);
            }
            // Outside edit mode the click is reported with isOutWorth false. In edit mode it flips
            // the product's flag, rebinds every row to redraw the icons, and then reports whether
            // all products are selected.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        if (callback != null) {
                            callback.onClickItemProduct(product, false);
                        }
                    } else {
                        product.setChecked(!product.isChecked());
                        notifyDataSetChanged();
                        checkProductState();
                    }
                }
            });
        }
    }

    /**
     * The out header's edit button shows only when there is no in section, so just one edit button
     * is on screen at a time.
     */
    private final class OutWorthHeaderViewHolder extends RecyclerView.ViewHolder{
        private TextView tvEdit;

        public OutWorthHeaderViewHolder(View itemView) {
            super(itemView);
            tvEdit = itemView.findViewById(R.id.out_edit);
        }

        public void bindView() {
            if(!hasNormal()){
                tvEdit.setVisibility(View.VISIBLE);
            }else{
                tvEdit.setVisibility(View.GONE);
            }
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleEdit();
                    tvEdit.setText(isEdit ? "取消" : "编辑");
                }
            });
        }
    }

    /**
     * Out rows always show the mask and no current price, and a click is reported with isOutWorth
     * true.
     */
    private final class OutWorthProductViewHolder extends ProductViewHolder{
        private View bottomDivider, mMaskView;

        public OutWorthProductViewHolder(View itemView) {
            super(itemView);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            mMaskView = itemView.findViewById(R.id.mask_view);
        }

        public void bindView(int position) {
            mMaskView.setVisibility(View.VISIBLE);
            // Only the last out row hides its divider; putOutWorths rebinds the previous last row
            // after appending.
            bottomDivider.setVisibility(position == mOutWorths.size() - 1 ? View.GONE : View.VISIBLE);
            WorthProduct product = mOutWorths.get(position);
            bindProduct(product);
            mTVPrice.setText(null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        if (callback != null) {
                            callback.onClickItemProduct(product, true);
                        }
                    } else {
                        // The same edit-mode toggle as on in rows, so one selection state covers
                        // both sections.
                        product.setChecked(!product.isChecked());
                        notifyDataSetChanged();
                        checkProductState();
                    }
                }
            });
        }
    }

    /**
     * Holds the views common to both product rows; subclasses bind their own views and click
     * handling on top of bindProduct.
     */
    private abstract class ProductViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView mIVProductIcon;
        protected TextView mTVTitle, mTVOrderPrice, mTVPrice, mTVDate;
        protected ImageView ivCheck;

        public ProductViewHolder(View itemView) {
            super(itemView);
            mIVProductIcon = itemView.findViewById(R.id.image);
            mTVTitle = itemView.findViewById(R.id.title);
            mTVOrderPrice = itemView.findViewById(R.id.order_price);
            mTVPrice = itemView.findViewById(R.id.price);
            mTVDate = itemView.findViewById(R.id.date);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }

        /**
         * Subclasses call this first and then replace or clear mTVPrice, so the plain price set
         * here is only a default. The date keeps the part of createTime before the first space, or
         * all of it when it has none.
         */
        protected void bindProduct(WorthProduct product){
            ImageUtil.getInstance().setImageUrl(mIVProductIcon, product.getImageUrl());
            mTVTitle.setText(product == null ? null : product.getTitle());
            // A null paid price is shown as 0.0.
            mTVOrderPrice.setText(String.format("订单价：%s", product == null ? "" : GWDHelper.getPrice(product.getPaidPrice() == null ? 0.0 : product.getPaidPrice())));
            String priceContent = String.format("现   价：%s", GWDHelper.getPrice(product.getPrice()));
            SpannableString priceText = new SpannableString(priceContent);
            mTVPrice.setText(priceText);
            String createTime = product.getCreateTime();
            if(!TextUtils.isEmpty(createTime)){
                mTVDate.setText(String.format("下单时间：%s", createTime.split(" ", 2)[0]));
            }
            // Outside edit mode each bound product is unchecked, so selections never outlast edit
            // mode on rows that get rebound. In edit mode, the icon follows the product's flag.
            ivCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            if (!isEdit) {
                product.setChecked(false);
            } else {
                ivCheck.setImageResource(product.isChecked() ? R.mipmap.user_selected : R.mipmap.user_default);
            }
        }
    }

    /**
     * Reports edit toggles from the headers, the all-selected state after select-all or an item
     * toggle, and item clicks outside edit mode, with a flag for which section was clicked.
     */
    public interface Callback{
        void onEditStateChanged(boolean isEdit);
        void onSelectProductsChanged(boolean isAllSelected);
        void onClickItemProduct(WorthProduct product, boolean isOutWorth);
    }

    /**
     * May be null; every call site checks before using it.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
