package com.velladex.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder type for loading rows. Its constructor is protected.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    protected LoadingViewHolder() {
        super(null);
    }
}
