/*
 * Builds a horizontally scrolling tab strip on a ConstraintLayout. It has a back icon at the
 * start, a RecyclerView of FilterItem names in the middle, an expand icon at the end and a thin
 * grey line along the bottom. setData copies the items, resets the shared selected array and
 * passes the list to a GWDTabListDialog. A tap on a tab, a pick in the dialog, setSelected and
 * setFromCoupon all rewrite that array and rebind the adapter; all except setSelected report the
 * index to OnItemTypeClickListener. Item decorations pad the ends and fade both edges by masking
 * the drawn tabs with gradients.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.R;
import com.velladex.base.model.FilterItem;
import com.velladex.base.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks only on the expand icon; onClick ignores any other id.
 */
public class GWDHeaderTableLayout extends ConstraintLayout implements View.OnClickListener{

    private static final String TAG = GWDHeaderTableLayout.class.getSimpleName();

    /**
     * 总数
     */
    private int count = 0;

    /**
     * 选中的位置
     */
    private boolean[] selected;

    /**
     * 选中的第几项
     */
    private int selectedPosition;

    /**
     * 分割线样式
     */
    private RecyclerView.ItemDecoration dividerItemDecoration;
    /**
     * Width of the end fade and the extra end offset of the last item; setRVHeight also applies it
     * as this layout's height.
     */
    private int shandowWidth = 15;
    /**
     * Width of the start fade and the extra start offset of the first item; no method changes it,
     * so the start gradient built from it is reused.
     */
    private int shandowWidthLeft = 15;
    private LeftRightDecoration leftRightDecoration;
    private PatintDecoration patintDecoration;
    private RecyclerView mRV;

    /**
     * 梯度阴影
     */
    private LinearGradient linearGradientEnd;
    private LinearGradient linearGradientStart;
    /**
     * Width and end fade size the cached end gradient was built for; a mismatch in onDrawOver
     * rebuilds it.
     */
    private int gradientEndWidth, gradientEndShadow;
    private Paint mPaintEnd, mPaintStart;
    /**
     * Save counts returned by saveLayer in PatintDecoration.onDraw and restored in onDrawOver of
     * the same frame, so the tabs drawn in between land inside both layers.
     */
    private int layerIdEnd;
    private int layerIdStart;
    private Xfermode xfermode;
    private boolean showBack;
    /**
     * 是否显示展开收起，默认是不显示
     */
    private boolean isShowSub;

    /**
     * 底部事件分割线
     */
    private View divider;


    private ImageView ivBack;
    /**
     * Expand toggle at the strip's end; starts GONE and is shown by the scroll listener only when
     * more items follow the last fully visible one.
     */
    private ImageView mIV;
    /**
     * Mirrors whether the dialog is open; the dismiss listener resets it on every dismissal.
     */
    private boolean isExpaned;
    private GWDTabListDialog dialog;
    /**
     * Optional content view from setContentView; it is never added to this layout.
     */
    private View bottomView;
    private boolean showBottomLine = true;

    public GWDHeaderTableLayout(Context context) {
        this(context,null);
    }

    /**
     * Swaps the current spacing decoration for a new one of the given width; removing first keeps
     * a single one attached, since RecyclerView combines the offsets of every decoration.
     */
    public void setDividerWidth(int width) {
        if (dividerItemDecoration != null) {
            mRV.removeItemDecoration(dividerItemDecoration);
        }
        dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL_LIST, width, 0, 0, 0);
        mRV.addItemDecoration(dividerItemDecoration);
    }

    public void setDividerItemDecoration(RecyclerView.ItemDecoration dividerItemDecoration) {
        if (this.dividerItemDecoration != null) {
            mRV.removeItemDecoration(this.dividerItemDecoration);
        }
        this.dividerItemDecoration = dividerItemDecoration;
        mRV.addItemDecoration(this.dividerItemDecoration);
    }

    /**
     * Uses one value three ways: end fade width, trailing offset of the last item, and this
     * layout's height in pixels. Both custom decorations are removed and re-added, which moves
     * them to the end of the draw order, and the adapter is notified to relayout.
     */
    public void setRVHeight(int shandowWidth) {
        this.shandowWidth = shandowWidth;
        if (leftRightDecoration != null) {
            mRV.removeItemDecoration(leftRightDecoration);
        }
        leftRightDecoration = new LeftRightDecoration(shandowWidthLeft, this.shandowWidth);
        mRV.addItemDecoration(leftRightDecoration);
        if (patintDecoration != null) {
            mRV.removeItemDecoration(patintDecoration);
        }
        patintDecoration = new PatintDecoration();
        mRV.addItemDecoration(patintDecoration);
        // Before the view has a parent it may have no params, so a placeholder is set to give the
        // height a place to go.
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        getLayoutParams().height = shandowWidth;
        mAdapter.notifyDataSetChanged();
    }

    public GWDHeaderTableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creation order matters: mIV gets its id and the back icon is added before initRecyclerView,
     * whose constraints read both ids.
     */
    public GWDHeaderTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dialog = new GWDTabListDialog(context);
        mIV = new ImageView(context);
        mIV.setId(R.id.header_table_iv);
        mIV.setVisibility(GONE);
        initComeBack(context);
        initExpandView(context);
        initBottomDivider(context);
        initRecyclerView(context);
        // Every dismissal, including one the dialog makes itself, resets the expanded flag and
        // icon.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isExpaned = false;
                mIV.setImageResource(R.mipmap.icon_unexpand);
            }
        });
        // A pick in the dialog marks only that index, rebinds the strip, scrolls to it, reports it
        // and closes the dialog, which runs the dismiss listener above.
        dialog.setOnItemTypeClickListener(new OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(int position) {
                // After setData the array length equals the list size, so this loop stays in
                // bounds.
                count = mDatas.size();
                for (int i = 0; i < count; i++) {
                    selected[i] = false;
                }
                // An index past the list is not marked, but the scroll and callback still run.
                if (count > position) {
                    selected[position] = true;
                }

                mAdapter.notifyDataSetChanged();
                mRV.scrollToPosition(position);
                if (onItemTypeClickListener != null) {
                    onItemTypeClickListener.onItemTypeClick(position);
                }
                dialog.dismiss();
            }
        });
    }

    private void initBottomDivider(Context context) {
        View view = new View(context);
        // When the 0.5dp conversion gives 0, the line falls back to 1 pixel so it still shows.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(getContext(), 0.5F) == 0 ? 1 : LayoutUtils.dpToPx(getContext(), 0.5F));
        params.bottomToBottom = LayoutParams.PARENT_ID;
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        addView(view);
        divider = view;
    }

    /**
     * INVISIBLE rather than GONE keeps the back icon in the layout as the list's start anchor.
     */
    private void initComeBack(Context context) {
        final ImageView view = new ImageView(context);
        view.setId(R.id.back);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.startToStart = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        view.setLayoutParams(params);
        addView(view);
        ivBack = view;
        ivBack.setVisibility(showBack?VISIBLE:INVISIBLE);
    }

    private void initExpandView(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.endToEnd = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        mIV.setLayoutParams(params);
        // Padding on both sides enlarges the icon's tap area.
        mIV.setPadding(LayoutUtils.dpToPx(context, 15), 0, LayoutUtils.dpToPx(context, 15), 0);
        mIV.setImageResource(R.mipmap.icon_unexpand);
        mIV.setOnClickListener(this);
        addView(mIV);
    }

    private void initRecyclerView(Context context) {

        mRV = new RecyclerView(context);
        // MATCH_CONSTRAINT stretches the list between the two icons; while the expand icon is
        // GONE, ConstraintLayout collapses it so the list reaches the parent end.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.MATCH_PARENT);
        params.startToEnd = ivBack.getId();
        params.endToStart = mIV.getId();
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom =LayoutParams.PARENT_ID;
        mRV.setLayoutParams(params);
        addView(mRV);

        mAdapter = new HeaderAdapter(context);
        mRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        mPaintEnd = new Paint();
        mPaintStart = new Paint();
        // 设置图层的混合模式为DST_IN，意味着保留重叠部分，显示下层图层
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // Default 30dp spacing; setDividerWidth and setDividerItemDecoration replace it.
        dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL_LIST, LayoutUtils.dpToPx(getContext(),30), 0, 0, 0);
        mRV.addItemDecoration(dividerItemDecoration);
        leftRightDecoration = new LeftRightDecoration(shandowWidthLeft, shandowWidth);
        mRV.addItemDecoration(leftRightDecoration);
        patintDecoration = new PatintDecoration();
        mRV.addItemDecoration(patintDecoration);
        mRV.setAdapter(mAdapter);
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled with zero deltas after a layout pass, so this
                // check runs once after each setData. Example: 10 items with index 5 last fully
                // visible gives 10 > 6, so the icon shows; if all fit, index 9 gives 10 > 10,
                // false, and it hides. With no fully visible item the position is -1 and the icon
                // shows.
                if (updateData) {
                    LinearLayoutManager manager = (LinearLayoutManager)mRV.getLayoutManager();
                    int position = manager.findLastCompletelyVisibleItemPosition();
                    if (mDatas.size() > position + 1) {
                        mIV.setVisibility(VISIBLE);
                    } else {
                        mIV.setVisibility(GONE);
                    }
                    updateData = false;
                }
            }
        });
    }

    /**
     * Scrolls so the tapped item sits centred in the visible part of the list. Example: visible
     * width 400 and item width 100 leave space 300; a left edge at 250 gives offset 250 - 150 =
     * 100, moving the left edge to 150 and the centre to 200. The child index subtracts the first
     * visible position, which works because a tapped item is on screen.
     */
    private void scrollToMiddleW(View view, int position) {
        int viewWidth = view.getWidth();
        Rect rect = new Rect();
        mRV.getGlobalVisibleRect(rect);
        int rvWidth = rect.right - rect.left;
        int space = rvWidth - viewWidth;
        LinearLayoutManager manager = (LinearLayoutManager) mRV.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        View childAt = mRV.getChildAt(position - first);
        int left = childAt.getLeft();
        int offest = left - space / 2;
        mRV.smoothScrollBy(offest,0);

    }

    private HeaderAdapter mAdapter;
    private List<FilterItem> mDatas = new ArrayList<>();
    /**
     * Set by setData and cleared by the first scroll callback, so the expand-icon check runs once
     * per data set.
     */
    private boolean updateData = true;

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
        ivBack.setVisibility(showBack ? VISIBLE : INVISIBLE);
    }

    /**
     * Marks one index, stores it and scrolls to it without calling the listener. A position equal
     * to the list size passes the first guard but is not marked, because count is not above it.
     */
    public void setSelected(int selectedPosition) {
        if(mDatas == null || selectedPosition > mDatas.size()){
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (selected == null) {
            selected = new boolean[mDatas.size()];
        }
        // An empty list gives a zero-length array and returns here without storing the position.
        if (selected.length <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            selected[i] = false;
        }
        if (count > selectedPosition) {
            selected[selectedPosition] = true;
        }
        this.selectedPosition = selectedPosition;
        mRV.scrollToPosition(selectedPosition);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the view and sets its visibility from the expanded flag; the caller must place
     * it in a parent.
     */
    public void setContentView(View contentView) {
        if (contentView != null) {
            contentView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
            bottomView = contentView;
            bottomView.setVisibility(isExpaned ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Flips the flag and icon, then opens the dialog under the bottom line with the current
        // selection, or dismisses it.
        if (v.getId() == R.id.header_table_iv) {
            isExpaned = !isExpaned;
            mIV.setImageResource(isExpaned ? R.mipmap.icon_expand : R.mipmap.icon_unexpand);
            if (isExpaned) {
                dialog.showBottom(divider, selectedPosition);
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * Without a content view this returns early and leaves isShowSub unchanged.
     */
    public void showSubView(boolean isShow) {
        if(bottomView == null){
            return;
        }
        this.isShowSub = isShow;
        bottomView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public boolean isShowSub() {
        return isShowSub;
    }

    /**
     * True dismisses, which also resets the expanded flag through the dismiss listener; false
     * shows the dialog without setting the flag or icon.
     */
    public void setClose(boolean isclose) {
        if (isclose) {
            dialog.dismiss();
        } else {
            dialog.showBottom(divider, selectedPosition);
        }
    }

    /**
     * Returns -1 when the flag is false or no name equals the fixed string; otherwise selects the
     * first match, reports it and returns its index.
     */
    public int setFromCoupon(boolean isFromCoupon) {
        if (!isFromCoupon) {
            return -1;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if ("淘宝".equals(mDatas.get(i).name)) {
                setSelected(i);
                if (onItemTypeClickListener != null) {
                    onItemTypeClickListener.onItemTypeClick(i);
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * datas must not be null, since ArrayList.addAll throws on null. Items are copied into the
     * same mDatas the adapter reads, the selection resets to all false and updateData makes the
     * icon check run again. The dialog gets the caller's list itself.
     */
    public void setData(List<FilterItem> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        updateData = true;
        count = mDatas.size();
        selected = new boolean[count];
        mAdapter.notifyDataSetChanged();
        dialog.setData(datas);
    }

    /**
     * Returns the live list, not a copy, so caller edits reach the adapter on its next refresh.
     */
    public List<FilterItem> getFilterItems() {
        return mDatas == null ? new ArrayList<>() : mDatas;
    }

    /**
     * Dismisses the dialog so its window is not left showing after the host goes away.
     */
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnItemTypeClickListener(OnItemTypeClickListener onItemTypeClickListener) {
        this.onItemTypeClickListener = onItemTypeClickListener;
    }

    /**
     * Holds no data of its own; it reads the outer mDatas, selected and count.
     */
    public class HeaderAdapter extends RecyclerView.Adapter {

        private Context context;

        public HeaderAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_header_table_layout,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView(position);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder{
            private TextView tvTitle;
            private View root;
            private View bottom;
            public HeaderViewHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.item_header_table_layout_root);
                bottom = itemView.findViewById(R.id.item_header_table_layout_bottom);
                tvTitle = itemView.findViewById(R.id.item_header_table_layout_TV);
            }

            /**
             * The click listener captures the bind-time position. Every selection change calls
             * notifyDataSetChanged, which rebinds every item, so captured positions stay current.
             */
            private void bindView(final int position){
                root.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every flag and marks the tapped one; selectedPosition changes
                        // only when items rebind.
                        for (int i = 0; i < count; i++) {
                            selected[i] = false;
                        }
                        selected[position] = true;
                        HeaderAdapter.this.notifyDataSetChanged();
                        if (onItemTypeClickListener != null) {
                            onItemTypeClickListener.onItemTypeClick(position);
                        }
                        scrollToMiddleW(root, position);
                    }
                });
                // Here selectedPosition follows taps in the strip, since the click handler does
                // not set it.
                if (selected != null && selected.length > position && selected[position]) {
                    selectedPosition = position;
                }
                // The underline shows only under the selected tab; with showBottomLine false every
                // underline is hidden.
                if (showBottomLine) {

                    bottom.setVisibility(selected[position] ? VISIBLE : GONE);
                } else {
                    bottom.setVisibility(GONE);
                }
                tvTitle.setTextColor(Color.parseColor(selected[position] ? "#111111"
                        : "#444444"));
                // Fake bold thickens the stroke without needing a bold typeface.
                tvTitle.getPaint().setFakeBoldText(selected[position]);
                if (mDatas.size() > 0) {
                    tvTitle.setText(mDatas.get(position).name);
                }
            }
        }
    }

    /**
     * Receives the zero-based index chosen by a tap, a dialog pick or setFromCoupon.
     */
    public interface OnItemTypeClickListener{
        void onItemTypeClick(int position);
    }
    private OnItemTypeClickListener onItemTypeClickListener;
    /**
     * Adds leftWidth before the first item and rightWidth after the last, equal to the fade
     * widths, so at either scroll end the edge tab sits clear of the faded band. With one item
     * only the first branch matches, so it gets the left offset alone.
     */
    private class LeftRightDecoration extends RecyclerView.ItemDecoration{
        private int leftWidth, rightWidth;
        public LeftRightDecoration(int left, int right) {
            leftWidth = left;
            rightWidth = right;
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.set(leftWidth,0,0,0);
            } else if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.set(0,0,rightWidth,0);
            }
        }
    }

    /**
     * onDraw opens two offscreen layers before the children draw, so the tabs render into them;
     * onDrawOver masks each layer with a gradient and restores it.
     */
    private class PatintDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // The outer layer carries the end fade and is restored last; the inner one carries the
            // start fade.
            layerIdEnd = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaintEnd, Canvas.ALL_SAVE_FLAG);
            layerIdStart = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaintEnd, Canvas.ALL_SAVE_FLAG);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            if (linearGradientEnd == null || gradientEndWidth != mRV.getWidth() || gradientEndShadow != shandowWidth) {
                // The gradients are built on the first draw. The end gradient is rebuilt whenever
                // the width or the end fade size changes, and is otherwise reused.
                gradientEndWidth = mRV.getWidth();
                gradientEndShadow = shandowWidth;
                // Runs from transparent at the right edge to black shandowWidth pixels left of it.
                // Both points share a y, so only x matters, and CLAMP keeps everything further
                // left black.
                linearGradientEnd = new LinearGradient(mRV.getWidth(), mRV.getHeight(), mRV.getWidth() - shandowWidth, mRV.getHeight(),
                        new int[]{Color.TRANSPARENT, Color.BLACK},
                        null, Shader.TileMode.CLAMP);
            }

            // Built once; the height it uses cannot change a gradient that varies only across x.
            if (linearGradientStart == null) {
                linearGradientStart = new LinearGradient(0,mRV.getHeight(), shandowWidthLeft,mRV.getHeight(),
                        new int[]{Color.TRANSPARENT, Color.BLACK},
                        null, Shader.TileMode.CLAMP);
            }
            // DST_IN keeps the tab pixels scaled by the gradient's alpha. Example: with a 15 pixel
            // fade, a pixel at x = 7.5 keeps about half its alpha, and from x = 15 on it stays
            // opaque.
            mPaintStart.setXfermode(xfermode);
            mPaintStart.setShader(linearGradientStart);
            c.drawRect(0, 0, shandowWidthLeft, parent.getHeight(), mPaintStart);
            mPaintStart.setXfermode(null);
            // Restoring the inner layer composites the start-faded tabs into the outer layer.
            c.restoreToCount(layerIdStart);

            mPaintEnd.setXfermode(xfermode);
            mPaintEnd.setShader(linearGradientEnd);
            // The rectangle spans the strip, but only the last shandowWidth pixels fade, since the
            // clamped gradient is opaque to their left.
            c.drawRect(0, 0, parent.getRight(), parent.getHeight(), mPaintEnd);
            // 清除混合模式
            mPaintEnd.setXfermode(null);
            // Restoring the outer layer draws the masked result onto the list's canvas.
            c.restoreToCount(layerIdEnd);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

        }
    }
}
