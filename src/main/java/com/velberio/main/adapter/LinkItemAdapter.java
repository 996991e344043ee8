/*
 * Shows a list of HomeLink entries, each row with an icon and a title. Tapping either the icon or
 * the title reports the link's url_android and the row position to one listener. The list is kept
 * by reference, not copied, and a null list counts as empty. A row whose site_name and site_icon
 * are both empty strings gets a fixed default title and search icon. Other rows take their title
 * from site_name and their icon from a fixed mipmap chosen by row position.
 */
package com.velberio.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velladex.base.model.HomeLink;

import java.util.List;

/**
 * 剪切板链接
*/
public class LinkItemAdapter extends RecyclerView.Adapter {

    private List<HomeLink> mList;
    /**
     * Public and also settable through setOnItemClickListener; a null value makes taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * Stores the caller's list itself, so changes made to it appear after the adapter is notified.
     */
    public LinkItemAdapter(List<HomeLink> mList){
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_clip_title_link_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ((ViewHolder)holder).bindView(position);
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView iv_icon;
        private AppCompatTextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_link_item);
            tv_title = itemView.findViewById(R.id.tv_link_item);
        }

        public void bindView(int position) {
            HomeLink link = mList.get(position);
            // Both listeners are re-set on each bind so they report the current link and position
            // of a recycled row.
            tv_title.setOnClickListener(view -> {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(link.url_android, position);
                }
            });
            iv_icon.setOnClickListener(view -> {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(link.url_android, position);
                }
            });
            // "".equals is false for null, so a link with a null site_name or site_icon takes the
            // else branch; for example, site_name null with site_icon "" shows the site_name title
            // path.
            if("".equals(link.site_name) && "".equals(link.site_icon)){
                tv_title.setText("搜比价狗");
                iv_icon.setImageResource(R.mipmap.main_search_bjg);
            }else{
                // The icon depends only on the row position, not on the link's own fields;
                // positions 1 to 5 each map to one mipmap resource.
                switch (position){
                    case 1:
                        iv_icon.setImageResource(R.mipmap.main_jd_icon);
                        break;
                    case 2:
                        iv_icon.setImageResource(R.mipmap.main_taobao_icon);
                        break;
                    case 3:
                        iv_icon.setImageResource(R.mipmap.main_pdd_icon);
                        break;
                    case 4:
                        iv_icon.setImageResource(R.mipmap.main_dy_icon);
                        break;
                    case 5:
                        iv_icon.setImageResource(R.mipmap.main_xhs_icon);
                        break;

                }
                tv_title.setText(link.site_name);
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(String url, int position);
    }
}
