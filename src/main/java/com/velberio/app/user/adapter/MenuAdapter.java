/*
 * Shows a list of menu entries, each a title with an icon, in a RecyclerView and reports taps to
 * one optional listener. setMenus replaces the whole list and refreshes every row; each ViewHolder
 * binds the entry at its position and attaches a click handler that passes that entry to the
 * listener set through setOnItemMenuClickListener. The listener can be set or replaced at any
 * time, because handlers read the field when tapped rather than when bound.
 */
package com.velberio.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.user.R;
import com.velberio.app.user.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MenuItem> items;

    public MenuAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use one layout, so the view type is ignored.
        return new ItemMenuViewHolder(LayoutInflater.from(this.context).
                inflate(R.layout.user_item_menu_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemMenuViewHolder) {
            ((ItemMenuViewHolder) holder).bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; every row is then rebound.
     */
    public void setMenus(List<MenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private class ItemMenuViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView title;
        private ImageView icon;

        public ItemMenuViewHolder(View root) {
            super(root);
            this.root = root;
            this.title = root.findViewById(R.id.title);
            this.icon = root.findViewById(R.id.icon);
        }

        private void bindView(int position) {
            // menuItem is final so the click handler captures this entry; a recycled row gets a
            // new handler each time it is rebound.
            final MenuItem menuItem = items.get(position);
            title.setText(menuItem.getTitle());
            icon.setImageResource(menuItem.getImageRes());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps are ignored.
                    if (onItemMenuClickListener != null) {
                        onItemMenuClickListener.onClickItemMenu(menuItem);
                    }
                }
            });
        }
    }

    public interface OnItemMenuClickListener {
        void onClickItemMenu(MenuItem item);
    }

    private OnItemMenuClickListener onItemMenuClickListener;

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
    }
}
