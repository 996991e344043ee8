/*
 * Shows a list of developer settings rows, each with a title and, when the row asks for one, a
 * switch, and reports switch toggles to a registered callback by row position. The adapter holds
 * its own list, which setConfigItems replaces as a whole before redrawing every row. Binding
 * stores the row position in the switch's tag, so the single listener, the adapter itself, can
 * tell which row changed.
 */
package com.telriro.detail.debug.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telriro.detail.R;
import com.telriro.detail.debug.model.DeveloperConfigModel;

import java.util.ArrayList;
import java.util.List;

public class DeveloperConfigAdapter extends RecyclerView.Adapter<DeveloperConfigAdapter.ViewHolder> implements CompoundButton.OnCheckedChangeListener{
    private List<DeveloperConfigModel.ConfigItem> mConfigItems;
    private Callback callback;

    public DeveloperConfigAdapter() {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DeveloperConfigModel.ConfigItem item = mConfigItems.get(position);
        holder.title.setText(item.title);

        if (item.needSwitch) {
            holder.switchCompat.setVisibility(View.VISIBLE);
            // The tag carries the row position that onCheckedChanged reads back; binding a
            // recycled holder writes the new position over it.
            holder.switchCompat.setTag(position);
            holder.switchCompat.setChecked(item.value);
            holder.switchCompat.setOnCheckedChangeListener(this);
        } else {
            // Rows without a switch only hide it and set no tag or listener here.
            holder.switchCompat.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.detail_item_developer_config, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Before setConfigItems first runs the list is null, so the count is zero and no row is
        // bound.
        if (mConfigItems == null) {
            return 0;
        }
        return mConfigItems.size();
    }

    public void setConfigItems(List<DeveloperConfigModel.ConfigItem> items) {
        // Each call builds a new list, so later changes to the caller's list object are not seen;
        // null input gives an empty list and a count of zero.
        mConfigItems = new ArrayList<>();
        if (items != null) {
            mConfigItems.addAll(items);
        }

        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public SwitchCompat switchCompat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.title);
            this.switchCompat = itemView.findViewById(R.id.config_switch);
        }
    }

    public interface Callback {
        void onSwitchCheckedChanged(int index, boolean state);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads back the position stored during binding; the cast unboxes the Integer tag.
        int index = (int)buttonView.getTag();
        // With no callback set, toggles are dropped.
        if (callback != null) {
            callback.onSwitchCheckedChanged(index, isChecked);
        }
    }
}
