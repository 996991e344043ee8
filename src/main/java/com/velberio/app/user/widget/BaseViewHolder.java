package com.velberio.app.user.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder whose setters return this, so calls can be chained. Child views are looked up once
 * per id and then reused from the cache.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    // 按 viewId 缓存已查找过的控件
    private SparseArray<View> mViews;

    /**
     * 构造函数
     *
     * @param itemView：Adapter的onCreateViewHolder返回的值
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
    }


    /**
     * 通过viewId获取 控件，若有缓存 返回缓存，若无 添加缓存
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T get(int viewId) {
        // A cache miss and an id that is not found both give null. An id absent from itemView is
        // therefore searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast. A wrong type parameter fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    /**
     * 设置 textview 的值
     *
     * @param viewId
     * @param str
     * @return
     */
    public BaseViewHolder setText(int viewId, String str) {
        // Throws NullPointerException if viewId is not inside itemView. The same applies to every
        // setter below.
        TextView textView = get(viewId);
        textView.setText(str);
        return this;
    }

    /**
     * 设置 textview 的ResId
     *
     * @param viewId
     * @param stringId
     * @return
     */
    public BaseViewHolder setText(int viewId, int stringId) {
        TextView textView = get(viewId);
        // stringId is a string resource id, not a number to display. This overload is chosen for
        // any int argument.
        textView.setText(stringId);
        return this;
    }

    /**
     * 设置 textview 的颜色
     *
     * @param viewId
     * @param color
     * @return
     */
    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView textView = get(viewId);
        textView.setTextColor(color);
        return this;
    }

    /**
     * 设置 textview 的大小
     *
     * @param viewId
     * @param size
     * @return
     */
    public BaseViewHolder setTextSize(int viewId, int size) {
        TextView textView = get(viewId);
        // TextView.setTextSize(float) reads the value as sp.
        textView.setTextSize(size);
        return this;
    }


    /**
     * 设置 图片控件 的drawable
     *
     * @param viewId
     * @param resourceId
     * @return
     */
    public BaseViewHolder setImageResource(int viewId, int resourceId) {
        ImageView imageView = get(viewId);
        imageView.setImageResource(resourceId);
        return this;
    }

    /**
     * 设置 图片控件 的bitmap
     *
     * @param viewId
     * @param bm
     * @return
     */
    public BaseViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView imageView = get(viewId);
        imageView.setImageBitmap(bm);
        return this;
    }

    /**
     * 设置 图片控件 的 drawable
     *
     * @param viewId
     * @param drawable
     * @return
     */
    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView = get(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置背景颜色
     *
     * @param viewId
     * @param color
     * @return
     */
    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = get(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景资源
     *
     * @param viewId
     * @param backgroundRes
     * @return
     */
    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = get(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }


    /**
     * 设置可见性
     *
     * @param viewId
     * @param visible
     * @return
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = get(viewId);
        // false maps to GONE, not INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置可见性---visible/GONE
     *
     * @param viewId
     * @param visible
     * @return
     */
    public BaseViewHolder setVisible(int viewId, int visible) {
        View view = get(viewId);
        // Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
        view.setVisibility(visible);
        return this;
    }


    /**
     * 隐藏不需要显示的item  itemView 是根布局
     *
     * @param visible
     */
    public void setVisibility(boolean visible) {
        // itemView is passed as a View, so the (boolean, View) overload runs and uses itemView's
        // own layout params.
        setVisibility(visible, itemView);
    }


    /**
     * 隐藏不需要显示的item  itemView 是根布局
     *
     * @param visible
     * @param params
     */
    public void setVisibility(boolean visible, ViewGroup.LayoutParams params) {
        // Hiding also shrinks the params to 0 x 0, so a hidden item leaves no gap in the list.
        // Showing always restores wrap-content height and full width, whatever the layout set
        // before.
        if (visible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        // params must suit itemView's parent. setLayoutParams also requests a new layout pass.
        itemView.setLayoutParams(params);
    }


    /**
     * 隐藏不需要显示的 view
     *
     * @param visible
     * @param view
     */
    public void setVisibility(boolean visible, View view) {
        // view must already have layout params, or this throws NullPointerException.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (visible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        view.setLayoutParams(params);
    }


}
