/*
 * Shows subcategory icons and names from a list the adapter owns; setItems copies the given items
 * in and redraws. A tap on a row passes the adapter's parentPosition, together with the row's
 * position, to the click listener.
 */
package com.velladex.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.FilterItem;
import com.velladex.base.util.ImageLoader;
import com.velladex.coupon.R;

import java.util.ArrayList;
import java.util.List;

public class TaoCouponSubcategoryAdapter extends RecyclerView.Adapter {

  private Context context;
  private List<FilterItem> items;
  private OnSubcategoryClickListener listener;
  private int parentPosition;

  public TaoCouponSubcategoryAdapter(Context context) {
    this.context = context;
    // The list is created here and is only ever cleared and refilled, so a caller's list is copied
    // rather than held.
    items = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof SubcategoryViewHolder) {
      ((SubcategoryViewHolder) holder).bind(position);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new SubcategoryViewHolder(LayoutInflater
      .from(context)
      .inflate(R.layout.coupon_item_tao_coupon_sub_category_layout, parent, false));
  }

  public void setOnSubcategoryClickListener(OnSubcategoryClickListener listener) {
    this.listener = listener;
  }

  public void setItems(List<FilterItem> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public interface OnSubcategoryClickListener {
    void onSubcategoryClick(int parentPosition, int position);
  }

  private class SubcategoryViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private ImageView imageView;
    private TextView titleView;

    public SubcategoryViewHolder(@NonNull View itemView) {
      super(itemView);
      this.itemView = itemView;

      imageView = itemView.findViewById(R.id.image);
      titleView = this.itemView.findViewById(R.id.sub_title);
    }

    private void bind(final int position) {
      FilterItem item = items.get(position);
      // The icon and title are set on every bind, so a recycled row shows the current item.
      ImageLoader.getInstance().load(imageView,item.icon);
      titleView.setText(item.name);

      // The listener is read at tap time, not bind time, so a listener set after rows are shown
      // still takes effect. With no listener set, taps do nothing.
      this.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onSubcategoryClick(parentPosition, position);
          }
        }
      });
    }
  }
}
