/*
 * Shows a list of HomeLink entries as rows that pair a title with an icon, all inflated from one
 * row layout. onCreateViewHolder builds the inner ViewHolder, onBindViewHolder hands it the row
 * position, and bindView reads the entry from the shared list and wires its clicks. A tap on the
 * title or the icon goes to the single listener set through setOnItemClickListener and reports
 * only the row position.
 */
package com.velladex.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.HomeLink;
import com.velladex.core.R;

import java.util.List;

public class CoreFindItemByImageAdapter extends RecyclerView.Adapter {

    /**
     * Read inside the click lambdas when the tap happens, not at bind time, so a listener set
     * after rows are bound still receives their clicks.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Kept by reference, not copied; getItemCount turns a null list into zero rows.
     */
    private List<HomeLink> mList;

    public CoreFindItemByImageAdapter(List<HomeLink> list) {
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.core_clip_title_link_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The adapter is raw-typed, so the holder arrives as the base type; onCreateViewHolder
        // only ever returns this inner ViewHolder.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.bindView(i);
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tv_title;
        private AppCompatImageView iv_icon;

        public ViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_link_item);
            tv_title = view.findViewById(R.id.tv_link_item);
        }

        public void bindView(int position) {

            HomeLink link = mList.get(position);

            // The lambda keeps the position as it was at bind time, and the title and the icon
            // report that same index.
            tv_title.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });

            iv_icon.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });

            // The icon is picked by position alone, not from the entry's data: positions 0, 1 and
            // 2 each get their own bundled image, and positions from 3 on set no image in this
            // method.
            switch (position) {
                case 0:
                    iv_icon.setImageResource(R.mipmap.core_taobao_icon);
                    break;
                case 1:
                    iv_icon.setImageResource(R.mipmap.core_pdd_icon);
                    break;
                case 2:
                    iv_icon.setImageResource(R.mipmap.core_dy_icon);
                    break;
                default:
                    break;
            }
            tv_title.setText(link.site_name);
        }

    }

}
