/*
 * RecyclerView adapter for a strip of Img1 images in which index 2 is the selected slot. Clicking
 * another row swaps its image into index 2 and reports it through onClickItem. Clicking the row at
 * index 2 calls onLargerIconClick. Rows whose url is null show with most views hidden and ignore
 * clicks. photoTake hides the selected row's background views.
 */
package com.telriro.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telriro.detail.R;
import com.telriro.detail.databinding.DetailXhsRecyclerDialogBinding;
import com.telriro.detail.ui.Img1;

import java.util.Collections;
import java.util.List;

public class XhsImgRecylerAdapter extends RecyclerView.Adapter<XhsImgRecylerAdapter.ViewHolder> {
    private List<Img1> mDataList;
    /**
     * Assigned only here. Clicks move items into this index rather than changing it, so
     * getSelectedPosition always returns 2.
     */
    private int selectedPosition = 2;  // 选中项所在的位置
    /**
     * Read only in bindView, and the setter does not notify, so a change shows once rows are next
     * rebound.
     */
    private boolean photoTake = false;

    public void setDataList(List<Img1> dataList) {
        // The list is kept as given. A null list shows no items. It must support set for
        // Collections.swap. Clicks swap with index 2, so the list needs at least three items.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setPhotoTake(boolean photoTake) {
        this.photoTake = photoTake;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_xhs_recycler_dialog, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XhsImgRecylerAdapter.ViewHolder viewHolder, int i) {
        // 绑定数据

        if (viewHolder instanceof ViewHolder) {
            viewHolder.bindView(i);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * contains and indexOf use equals, so the first equal element is replaced by this instance at
     * the same index and every row is rebound.
     */
    public void updateImg(Img1 img) {
        if (mDataList != null && mDataList.contains(img)) {
            int index = mDataList.indexOf(img);
            mDataList.remove(index);
            mDataList.add(index, img);
            notifyDataSetChanged();
        }
    }

    // ViewHolder 类
    public class ViewHolder extends RecyclerView.ViewHolder {
        private DetailXhsRecyclerDialogBinding viewBinding;

        public ViewHolder(@NonNull View view) {
            super(view);
            viewBinding = DetailXhsRecyclerDialogBinding.bind(view);
        }

        public void bindView(final int position) {

            // Both image views load the same source; the visibility settings below decide whether
            // the large or small one shows.
            final Img1 img = mDataList.get(position);
            Glide.with(viewBinding.getRoot().getContext())
                    .load(img.getObject())
                    .centerCrop()
                    .into(viewBinding.ivRecyclerXhsDialog);
            Glide.with(viewBinding.getRoot().getContext())
                    .load(img.getObject())
                    .centerCrop()
                    .into(viewBinding.ivRecyclerXhsDialogSmall);

            if (img.getUrl() != null){
                // 设置点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 2) {
                            // 点击选中项时触发放大
                            if (callback != null) {
                                callback.onLargerIconClick(mDataList.get(position), position);
                            }
                        } else {
                            // 交换位置，使被点击项永远位于索引 2 的位置
                            Collections.swap(mDataList, 2, position);
                            if (callback != null) {
                                callback.onClickItem(img);
                            }                   // 设置选中图标背景
                            notifyDataSetChanged();
                        }
                    }
                });

                if (position == 2) {
                    viewBinding.getRoot().setSelected(true);
                    // INVISIBLE instead of GONE hides the two background views while keeping their
                    // space in the layout.
                    viewBinding.ivBgiv.setVisibility(photoTake ? View.INVISIBLE : View.VISIBLE);
                    viewBinding.cvWhitebg.setVisibility(photoTake ? View.INVISIBLE : View.VISIBLE);
                    viewBinding.ivRecyclerXhsDialog.setVisibility(View.VISIBLE);
                    viewBinding.ivRecyclerXhsDialogSmall.setVisibility(View.INVISIBLE);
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
                // A listener is still set so that a recycled holder drops the swap listener from
                // an earlier bind. setOnClickListener also keeps the row clickable, so its clicks
                // are consumed.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 无图片地址时不响应点击
                    }
                });


            }




        }


    }

    /**
     * Optional; with no callback, clicks still swap items and rebind, but no one is told.
     */
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onClickItem(Img1 img);
        void onLargerIconClick(Img1 img, int position);
    }
}
