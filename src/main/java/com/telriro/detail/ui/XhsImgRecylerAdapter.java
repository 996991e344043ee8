/*
 * Shows a horizontal strip of images in which index 2 is always the highlighted centre slot. The
 * owner fills the list with setDataList and listens through Callback. Tapping another real item
 * swaps it into index 2 and redraws everything. Tapping the centre item reports a request to
 * enlarge it instead. Items whose url is null fill empty slots and cannot be interacted with.
 */
package com.telriro.detail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telriro.detail.R;
import com.telriro.detail.databinding.DetailXhsRecyclerDialogBinding;

import java.util.Collections;
import java.util.List;

public class XhsImgRecylerAdapter extends RecyclerView.Adapter<XhsImgRecylerAdapter.ViewHolder> {
    /**
     * Held by reference rather than copied, so clicks reorder the caller's own list; it must be
     * mutable and hold at least three items for the swap with index 2 to work.
     */
    private List<Img1> mDataList;
    /**
     * Only this value is ever assigned, and bindView hard-codes the same index 2 rather than
     * reading this field.
     */
    private int selectedPosition = 2; // 默认选中的item位置为2
    private Callback callback;


    public void setDataList(List<Img1> data) {
        // A full refresh is needed because the new list can differ from the old one in size and
        // order.
        this.mDataList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_xhs_recycler_dialog, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            holder.bindView(position);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields an empty strip rather than an exception.
        return mDataList == null ? 0 : mDataList.size();
    }

    // 获取当前选中的item位置
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void updateImg(Img1 img) {
        if (mDataList == null) {
            return;
        }
        // Matching uses equals, so the passed object can be a different instance that equals an
        // entry already in the list.
        if (!mDataList.contains(img)) {
            return;
        }
        int position = mDataList.indexOf(img);
        // Removing and re-inserting at the same index replaces the old instance with the passed
        // one while keeping every other item's slot.
        mDataList.remove(position);
        mDataList.add(position, img);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private DetailXhsRecyclerDialogBinding viewBinding;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewBinding = DetailXhsRecyclerDialogBinding.bind(itemView);

        }

        public void bindView(int position) {
            // The position is captured by the click listener below, so it must match the list when
            // the view was bound; every reorder ends in notifyDataSetChanged for that reason.
            Img1 item = mDataList.get(position);
            Glide.with(viewBinding.getRoot().getContext()).load(item.getObject()).centerCrop().into(viewBinding.ivRecyclerXhsDialog);
            // Both views load the same image; the visibility settings below decide whether the
            // large or the small one is seen.
            Glide.with(viewBinding.getRoot().getContext()).load(item.getObject()).centerCrop().into(viewBinding.ivRecyclerXhsDialogSmall);
            //url为空的是占位的空元素
            if (item.getUrl() != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 2) {
                            if (callback!=null){
                                callback.onLargerIconClick(mDataList.get(position),position);
                            }
                        } else {
                            // For example, tapping position 4 exchanges entries 4 and 2, so the
                            // tapped item becomes the centre before the callback runs and the
                            // refresh redraws it as selected.
                            Collections.swap(mDataList, 2, position);
                            if (callback!=null){
                                callback.onClickItem(item);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
                if (position == 2) {
                    viewBinding.getRoot().setSelected(true);
                    viewBinding.ivBgiv.setVisibility(View.VISIBLE);
                    viewBinding.cvWhitebg.setVisibility(View.VISIBLE);
                    viewBinding.ivRecyclerXhsDialog.setVisibility(View.VISIBLE);
                    viewBinding.ivRecyclerXhsDialogSmall.setVisibility(View.GONE);
                    viewBinding.ivLargerImage.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.getRoot().setSelected(false);
                    viewBinding.ivBgiv.setVisibility(View.GONE);
                    viewBinding.cvWhitebg.setVisibility(View.GONE);
                    viewBinding.ivRecyclerXhsDialog.setVisibility(View.GONE);
                    viewBinding.ivRecyclerXhsDialogSmall.setVisibility(View.VISIBLE);
                    viewBinding.ivLargerImage.setVisibility(View.GONE);
                }
            } else {
                viewBinding.ivLargerImage.setVisibility(View.GONE);
                viewBinding.ivRecyclerXhsDialogSmall.setVisibility(View.INVISIBLE);
                viewBinding.getRoot().setSelected(false);
                viewBinding.ivBgiv.setVisibility(View.GONE);
                viewBinding.cvWhitebg.setVisibility(View.GONE);
                viewBinding.ivRecyclerXhsDialog.setVisibility(View.GONE);
                viewBinding.ivLargerImage.setVisibility(View.GONE);
                // A no-op listener replaces any listener left over from the real item this
                // recycled view last showed.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //页面占位 无业务逻辑

                    }
                });
            }
        }

    }

    /**
     * The owner implements this to learn which item moved to the centre and when the centre item
     * was tapped.
     */
    interface Callback{
        void onClickItem(Img1 item);
        void onLargerIconClick(Img1 item,int position);
    }

    public void setCallback(Callback callback){
        // A null callback is allowed, because each call site checks for it first.
        this.callback = callback;

    }

    public Callback getCallback(){
        return this.callback;
    }
}
