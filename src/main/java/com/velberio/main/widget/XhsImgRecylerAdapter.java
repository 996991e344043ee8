/*
 * Feeds a RecyclerView with one rounded, center-cropped image per Img1 and reports taps through an
 * optional Callback. Display and navigation use separate lists: the item count and shown images
 * come from the Img1 list only, while the URL list is passed through untouched with each tap,
 * together with the tapped position and URL.
 */
package com.velberio.main.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telriro.detail.ui.Img1;

import java.util.ArrayList;
import java.util.List;

public class XhsImgRecylerAdapter extends RecyclerView.Adapter<XhsImgRecylerAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * Items to display; its size alone sets the item count.
     */
    private List<Img1> mDataList;
    /**
     * Forwarded unchanged on every tap; it may hold more URLs than are displayed.
     */
    private List<String> mUrlList;
    /**
     * Stays null until setCallback; taps are ignored while it is null.
     */
    private Callback callback;
    public XhsImgRecylerAdapter(Activity context , List<Img1> dataList ,List<String> urlList ) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mUrlList = urlList;
    }

    @NonNull
    @Override
    public XhsImgRecylerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate( R.layout.main_xhs_recycler_dialog, viewGroup, false);
        return new XhsImgRecylerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XhsImgRecylerAdapter.ViewHolder viewHolder, int position) {
        // The item is captured per bind so the click listener reports the URL this view was bound
        // to.
        final Img1 img = mDataList.get(position);
       RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(),
               new RoundedCorners(20)));
        // Same crop-then-round transformation, with a 20-pixel radius, as the single and double
        // layouts of the dialog.
        Glide.with(mContext).load(img.getUrl()).apply(requestOptions).into(viewHolder.DataIv);
        viewHolder.DataIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    // Reports the position captured at bind time; the cast requires the URL list
                    // to be an ArrayList.
                    callback.onClickItem(position, (ArrayList<String>) mUrlList, img.getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setCallback( Callback callback){
        this.callback = callback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView DataIv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            DataIv = itemView.findViewById(R.id.iv_recycler_xhs_dialog);
        }
    }

    public interface Callback{
        void onClickItem(int position, ArrayList<String> strings, String imgUrl);
    }

}
