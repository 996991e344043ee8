/*
 * Shows HomeLink entries as title-and-icon rows, where a click passes the entry's url_android
 * along with its position. Each bind reads the entry from the shared list and wires the title and
 * the icon to the one listener. It then either applies a fixed label and search icon to an entry
 * whose name and icon are both empty strings, or picks a bundled icon by position and shows the
 * site name.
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
import java.util.Objects;

public class CoreItemAdapter extends RecyclerView.Adapter {

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        //s:url_android
        void onItemClick(String s, int i);
    }

    /**
     * Held by reference, not copied; getItemCount treats a null list as having no rows.
     */
    private List<HomeLink> mList;

    public CoreItemAdapter(List<HomeLink> list) {
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.core_clip_title_link_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The adapter is raw-typed, so the holder is cast back to the inner ViewHolder, which is
        // the only type onCreateViewHolder creates.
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
            // The entry is read once at bind time, so a tap sends the url_android of the entry
            // that was bound, even if the list changes before the tap.
            tv_title.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(link.url_android, position);
                }
            });

            iv_icon.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(link.url_android, position);
                }
            });

            // Objects.equals does not treat null as equal to "", so an entry with a null name or
            // icon falls through to the position switch. Only when both fields are empty strings
            // does the row get the fixed label and search icon, and the early return skips both
            // the switch and site_name.
            if(Objects.equals(link.site_name, "")&&Objects.equals(link.site_icon, "")){
                tv_title.setText("搜示例助手");
                iv_icon.setImageResource(R.mipmap.core_search_bjg);
                return;
            }

            // Positions 1 through 5 each map to one bundled image, whatever the entry's own icon
            // field holds; position 0 and positions above 5 set no icon here.
            switch (position) {
                case 1:
                    iv_icon.setImageResource(R.mipmap.core_jd_icon);
                    break;
                case 2:
                    iv_icon.setImageResource(R.mipmap.core_taobao_icon);
                    break;
                case 3:
                    iv_icon.setImageResource(R.mipmap.core_pdd_icon);
                    break;
                case 4:
                    iv_icon.setImageResource(R.mipmap.core_dy_icon);
                    break;
                case 5:
                    iv_icon.setImageResource(R.mipmap.core_xhs_icon);
                    break;
                default:
                    break;
            }

            tv_title.setText(link.site_name);
        }

    }

}
