/*
 * Shows a dialog of filter tabs in a four-column grid, placed directly under a given anchor view
 * and filling the screen below it. setData copies the items and sizes a parallel boolean array of
 * selection flags. setSelected keeps exactly one flag set and refreshes the adapter. showBottom
 * positions and shows the window. A tap on an item highlights it and reports its index to the
 * listener. A touch anywhere else on the dialog surface is forwarded to the host activity's
 * window, and then the dialog closes.
 */
package com.velladex.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.R;
import com.velladex.base.model.FilterItem;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.NotchScreenTool;

import java.util.ArrayList;
import java.util.List;

public class GWDTabListDialog extends Dialog {
    private static final String TAG = "GWDTabListDialog";
    /**
     * This flag starts true and is not changed by the shown code, so touches on the decor view are
     * always forwarded.
     */
    private boolean isThroughEvent = true;
    private RecyclerView mRV;
    /**
     * The array holds one flag per data item, indexed like data. It is allocated in setData, so it
     * is null until data arrives.
     */
    private boolean[] selected;

    private View bottom;

    private PopupwindowAdapter mAdapter;

    private List<FilterItem> data;
    private int selectedPosition;
    private GWDHeaderTableLayout.OnItemTypeClickListener onItemTypeClickListener;

    public GWDTabListDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.header_table_popupwindow);
        mRV = this.findViewById(R.id.header_table_popupwindows_RV);
        //点击空白处取消
        this.setCanceledOnTouchOutside(true);
        bottom = this.findViewById(R.id.pop_bottom);
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        mRV.setLayoutManager(layoutManager);
        mAdapter = new PopupwindowAdapter(context);
        mRV.setAdapter(mAdapter);
        // The grid uses 4 columns, matching the 4 passed to the spacing decoration, with 11dp gaps
        // and 15dp padding all round.
        mRV.addItemDecoration(new GridSpacingItemDecoration(4, LayoutUtils.dpToPx(context,11), false));
        mRV.setPadding(LayoutUtils.dpToPx(context, 15), LayoutUtils.dpToPx(context, 15),LayoutUtils.dpToPx(context, 15), LayoutUtils.dpToPx(context, 15));
        // data is still null at this point, so this call only records the position for later.
        setSelected(selectedPosition);
        final Window window = getWindow();
        if (window == null)
            return;
        final WindowManager.LayoutParams params = window.getAttributes();
        final int screenWidth = LayoutUtils.screenWidth(getContext());

        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //返回false事件不会传递导window，如果返回false，就写自己去处理事件,这里选择穿透则返回true，镜像过来
                if (!isThroughEvent) {
                    return false;
                } else {
                    // 这里写了左上角的偏移
                    float offsetX = params.x < 0 ? 0 : (float) params.x;
                    // The offset is clamped so that the decor view's right edge stays on screen.
                    // For example, if x is 100, the view is 1080px wide and the screen is 1080px,
                    // offsetX becomes 0.
                    if (offsetX + v.getWidth() > screenWidth) {
                        offsetX = screenWidth - v.getWidth();
                    }
                    // The touch point is shifted from dialog-local coordinates into the activity
                    // window by adding the dialog's window offset. For example, with y at 224 and
                    // a touch at 10, the event is delivered at 234. The context must be an
                    // Activity for the cast below.
                    event.setLocation(
                            offsetX + event.getX(),
                            params.y + event.getY());
                    ((Activity) context).getWindow().getDecorView().dispatchTouchEvent(event);

                    // Closing after the forward lets a single tap both reach the view underneath
                    // and dismiss the dialog.
                    if (isShowing())
                        dismiss();

                    // Returning true marks the event as consumed by the dialog.
                    return true;
                }
            }
        });
    }

    public GWDTabListDialog(@NonNull Context context) {
        this(context, R.style.gwd_dialog);
    }

    /**
     * All flags are cleared, one is set and the grid is redrawn. This only happens once both the
     * adapter and data exist, and the position must be less than data.size().
     */
    public void setSelected(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (mAdapter != null && data != null) {
            for (int i = 0; i < data.size(); i++) {
                selected[i] = false;
            }
            selected[selectedPosition] = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setData(List<FilterItem> data) {
        if (this.data == null)
            this.data = new ArrayList<>();
        this.data.clear();
        this.data.addAll(data);

        // A new array is allocated only when the size changes. An array of the same length is
        // reused with whatever flags it already holds.
        if (selected == null || selected.length != data.size())
            selected = new boolean[data.size()];
        // The stored position is marked only when it is in range for the new data.
        if (selected.length > selectedPosition) {
            selected[selectedPosition] = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showBottom(View clipView) {
        showBottom(clipView, 0);
    }

    public void showBottom(View clipView, int position) {
        // Nothing is shown when there are no items.
        if (data == null || data.size() == 0)
            return;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        int statusBarHeight = LayoutUtils.statusBarHeight(getContext().getApplicationContext());
        int[] xy = new int[2];
        clipView.getLocationOnScreen(xy);
        layoutParams.x = 0;
        // The dialog's top is placed at the anchor's bottom minus the status bar height. For
        // example, with the anchor at y 200, a height of 48 and a 24px status bar, y is 224.
        layoutParams.y = xy[1] + clipView.getHeight() - statusBarHeight;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        if(NotchScreenTool.isNotch(getContext()) || NotchScreenTool.isNotChP(AppManager.shared().getTopActivity())){
            // On notched screens the status bar height is added back to the height. With a 2000px
            // screen and the values above, the height is 1752 instead of 1728.
            layoutParams.height = LayoutUtils.screenHeight(getContext()) - (xy[1] + clipView.getHeight())+ LayoutUtils.statusBarHeight(getContext().getApplicationContext());
        }else{
            layoutParams.height = LayoutUtils.screenHeight(getContext()) - (xy[1] + clipView.getHeight());
        }

        window.setAttributes(layoutParams);
        show();
        setCanceledOnTouchOutside(true);
        // Each call re-applies the selection after showing, so showBottom(clipView) highlights
        // item 0.
        setSelected(position);
    }

    public void setOnItemTypeClickListener(GWDHeaderTableLayout.OnItemTypeClickListener onItemTypeClickListener) {
        this.onItemTypeClickListener = onItemTypeClickListener;
    }

    /**
     * The adapter reads the dialog's data and selected fields directly, so setData and setSelected
     * must update them before notifying it.
     */
    public class PopupwindowAdapter extends RecyclerView.Adapter{
        private Context context;
        public PopupwindowAdapter(Context context) {
            this.context = context;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new PopupwindowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_one_table_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if(viewHolder instanceof PopupwindowViewHolder){
                ((PopupwindowViewHolder) viewHolder).bindView(i);
            }
        }

        @Override
        public int getItemCount() {
            return data == null?0:data.size();
        }

        private class PopupwindowViewHolder extends RecyclerView.ViewHolder{
            private TextView mTV;
            private View root;
            public PopupwindowViewHolder(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                mTV = itemView.findViewById(R.id.item_one_table_layout_TV);
            }
            private void bindView(final int position){
                FilterItem item = data.get(position);
                mTV.setText(item.name);
                // A selected item is drawn in orange, bold and with the selected background. All
                // others are grey with the plain background.
                mTV.setTextColor(Color.parseColor(selected[position]?"#FFA600":"#666666"));
                mTV.getPaint().setFakeBoldText(selected[position]);
                mTV.setBackgroundResource(selected[position]? R.drawable.item_home_table_selected_background:R.drawable.item_home_dialog_table_background);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The highlight is updated before the listener is told the tapped index.
                        setSelected(position);
                        if(onItemTypeClickListener != null)
                            onItemTypeClickListener.onItemTypeClick(position);
                    }
                });

            }
        }
    }
}
