/*
 * Abstract RecyclerView adapter base that declares two inner view-holder types, each passing null
 * as its item view; subclasses supply the adapter's own methods.
 */
package com.telriro.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductNewAdapter extends RecyclerView.Adapter {


    protected class NullViewHolder extends RecyclerView.ViewHolder {

        protected NullViewHolder() {
            super(null);
        }
    }


    protected class PriceHistoryViewHolder extends RecyclerView.ViewHolder {

        protected PriceHistoryViewHolder() {
            super(null);
        }
    }


}
