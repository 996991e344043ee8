/*
 * Bare RecyclerView view holder that only wraps the item view it is given.
 */
package com.velladex.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    protected LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
