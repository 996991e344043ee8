/*
 * Renders a two-level category list where each outer row shows a category's display name above a
 * nested three-column grid of its sub-categories. Tapping a grid cell hands that sub-category to
 * the registered listener. Data enters through setData into the outer list, and each outer row's
 * bind passes that category's sub list into its own ChildAdapter. The listener and the time read
 * from shared preferences are captured when each outer row holder is built. So setListener should
 * be called before the list is first populated, because a later call does not reach holders that
 * already exist.
 */
package com.velberio.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velladex.base.model.CateGory;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.GridSpacingItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CateGoryDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CateGory> data;
    private OnCateGoryDetailClickListener listener;
    /**
     * Loaded lazily on the first non-empty setData; while it stays zero, each such call reads the
     * preference again, so a stored zero means a read on every call.
     */
    private long lastGetTime;
    public CateGoryDetailAdapter(Context context){
        this.context=context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_fragment_category_detail_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ((ViewHolder) holder).bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        return data!=null?data.size():0;
    }
    /**
     * A null or empty list is ignored, so the previous rows stay on screen instead of being
     * cleared. A non-empty list replaces the held reference and redraws every row.
     */
    public void setData(List<CateGory> data){
        if(data==null||data.size()==0){
            return;
        }
        if(lastGetTime==0){
            lastGetTime=SharedPreferenceUtil.getInstance(context).getLong("_last_get_category",0);
        }
        Log.d("LastGetTime", "setData: "+lastGetTime);
        this.data=data;
        notifyDataSetChanged();
    }
    public void setListener(OnCateGoryDetailClickListener listener){
        this.listener=listener;
    }

    /**
     * The grid, layout manager, spacing decoration and child adapter are built once per holder and
     * reused across binds, so recycling a row only swaps the child adapter's data.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private TextView title;
        private RecyclerView mRv;
        private ChildAdapter adapter;
        private RecyclerView.LayoutManager manager;
        private RecyclerView.ItemDecoration decoration;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView=itemView;
            title=this.rootView.findViewById(R.id.main_fragment_category_detail_item_title);
            mRv=this.rootView.findViewById(R.id.main_fragment_category_detail_item_rv);
            // The listener and lastGetTime are read here, when the holder is created, not when it
            // is bound.
            adapter=new ChildAdapter(context,listener,lastGetTime);
            manager=new GridLayoutManager(context,3);
            // Spacing is configured for 3 columns, matching the span count of the manager above;
            // the 9 dp top margin is set separately just after.
            decoration= new GridSpacingItemDecoration(3, LayoutUtils.dpToPx(context,23),false);
            ((GridSpacingItemDecoration) decoration).setmTopMargin(LayoutUtils.dpToPx(context,9));
            mRv.setLayoutManager(manager);
            // The decoration is added once in the constructor; adding it during bind would stack
            // another decoration on each rebind.
            mRv.addItemDecoration(decoration);
            mRv.setAdapter(adapter);
        }
        void bindView(int position){
            title.setText(data.get(position).getShow());
            // The sub list may be null, in which case the child adapter reports zero cells.
            adapter.setData(data.get(position).getSub());
        }
    }
    public interface OnCateGoryDetailClickListener{
        void onSubCateGory(CateGory cateGory);
    }
    /**
     * Static nested class, so it keeps its own context and listener instead of reading the outer
     * adapter's fields.
     */
    private static class ChildAdapter extends RecyclerView.Adapter{
        private Context context;
        private List<CateGory> data;
        private OnCateGoryDetailClickListener listener;
        private long signature;
        public ChildAdapter(Context context){
            this(context,null,0);
        }
        public ChildAdapter(Context context,OnCateGoryDetailClickListener listener,long signature){
            this.context=context;
            this.listener=listener;
            this.signature=signature;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.main_fragment_category_detail_item_child_layout,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ChildViewHolder){
                ((ChildViewHolder) holder).bindView(position);
            }
        }

        @Override
        public int getItemCount() {
            return data!=null?data.size():0;
        }
        /**
         * Replaces the list and rebinds every cell; the outer row calls this on each of its binds.
         */
        public void setData(List<CateGory> data){
            this.data=data;
            notifyDataSetChanged();
        }

        private class ChildViewHolder extends RecyclerView.ViewHolder{
            private View rootView;
            private SimpleDraweeView imageView;
            private TextView textView;
            public ChildViewHolder(@NonNull View itemView) {
                super(itemView);
                rootView=itemView;
                imageView=itemView.findViewById(R.id.mian_fragment_category_item_image);
                textView=rootView.findViewById(R.id.mian_fragment_category_item_sub_title);
            }
            public void bindView(int position){
                CateGory cateGory=data.get(position);
                ImageUtil.getInstance().setImageUrl(imageView, cateGory.getIcon());
                textView.setText(cateGory.getShow());
                // The position captured at bind time is looked up again in the current list when
                // the click happens.
                rootView.setOnClickListener(view -> {
                    if(listener!=null){
                        listener.onSubCateGory(data.get(position));
                    }
                });
            }
        }
    }
}
