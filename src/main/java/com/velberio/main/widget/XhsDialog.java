/*
 * Builds the content of a dialog that previews a list of image URLs, choosing one of four layouts
 * by list size: an empty-state view, a single image, two images, or a three-column grid of at most
 * the first six images drawn by XhsImgRecylerAdapter. The chosen layout replaces the children of
 * the cl_content container, and the whole inflated view is wrapped in a DialogContentView handed
 * back to the base Dialog. Tapping any image first calls the Callback given to setCallback and
 * then routes to the detail page with the full URL list, the tapped index and a Product carrying
 * the tapped URL. An image tap calls the callback unconditionally, so setCallback must be called
 * before the user can tap.
 */
package com.velberio.main.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velladex.base.model.Product;
import com.velladex.base.util.LogUtil;
import com.velladex.base.widget.dialog.Dialog;
import com.velladex.base.widget.dialog.DialogContentView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telriro.detail.ui.Img1;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表弹窗
 */
public class XhsDialog extends Dialog {

    /**
     * Image URLs whose size picks the layout; the whole list is passed to the detail page, and the
     * cast to ArrayList at tap time requires it to be an ArrayList.
     */
    private List<String> mList;
    private String text;
    /**
     * Assigned the activity each time getContentView builds the view.
     */
    Context context;
    /**
     * Called before each navigation to the detail page, from every layout's image taps.
     */
    Callback callback;

    /**
     * Both arguments are stored as given, so changes to the list before getContentView runs change
     * which layout is built.
     */
    public XhsDialog(List<String> mList, String editString) {
        this.mList = mList;
        this.text = editString;
    }

    /**
     * Called by the base Dialog to build its content; each call inflates a fresh view and reads
     * mList at that moment.
     */
    @Override
    protected DialogContentView getContentView(final Activity activity) {
        this.context = activity;
        DialogContentView dialogContentView = new DialogContentView(activity);
        View view = View.inflate(activity, R.layout.main_xhs_dialog, null);
        // The cancel button belongs to the outer layout, so it hides the dialog in every one of
        // the four cases.
        View cancelView = view.findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        ConstraintLayout constraintLayout = view.findViewById(R.id.cl_content);
        // A null or empty list shows the empty-state view, whose confirm button only hides the
        // dialog.
        if (null == mList || mList.size() == 0) {
            View noImgView = LayoutInflater.from(activity).inflate(R.layout.main_fragment_xhs_non, constraintLayout, false);
            noImgView.findViewById(R.id.bt_xhs_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                }
            });
            // Clearing first keeps only the layout chosen here inside cl_content, whatever the XML
            // placed there.
            constraintLayout.removeAllViews();
            constraintLayout.addView(noImgView);
        }else{
            if (mList.size() == 1) {
                View oneImgView = LayoutInflater.from(activity).inflate(R.layout.main_fragment_xhs_one, constraintLayout, false);
                AppCompatImageView imageView = oneImgView.findViewById(R.id.iv_image);
                // CenterCrop runs before RoundedCorners, so the 20-pixel corner radius is applied
                // to the already cropped bitmap and the rounded corners stay visible.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)));
                Glide.with(activity).load(mList.get(0)).apply(requestOptions).into(imageView);
                oneImgView.findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Product carries only the tapped URL; together with index 0 it tells
                        // the detail page which image to show first.
                        Product item = new Product();
                        item.setImageUrl(mList.get(0));
                        callback.onClickItem();
                        GoRouter.getInstance().build("/bjg_detail/product/xhs")
                                .withInt("index", 0)
                                .withStringArrayList("imgList", (ArrayList<String>) mList)
                                .withParcelable("_product_item", item)
                                .go();
                    }
                });
                constraintLayout.removeAllViews();
                constraintLayout.addView(oneImgView);
            } else if (mList.size() == 2) {
                View twoImgView = LayoutInflater.from(activity).inflate(R.layout.main_fragment_xhs_two, constraintLayout, false);
                AppCompatImageView imageView1 = twoImgView.findViewById(R.id.iv_image);
                RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)));
                Glide.with(activity).load(mList.get(0)).apply(requestOptions1).into(imageView1);
                AppCompatImageView imageView2 = twoImgView.findViewById(R.id.iv_image_second);
                RequestOptions requestOptions2 = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)));
                Glide.with(activity).load(mList.get(1)).apply(requestOptions2).into(imageView2);
                twoImgView.findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onClickItem();
                        Product item = new Product();
                        item.setImageUrl(mList.get(0));
                        GoRouter.getInstance().build("/bjg_detail/product/xhs")
                                .withStringArrayList("imgList", (ArrayList<String>) mList)
                                .withParcelable("_product_item", item)
                                .withInt("index", 0)
                                .go();
                    }
                });
                twoImgView.findViewById(R.id.iv_image_second).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onClickItem();
                        Product item = new Product();
                        item.setImageUrl(mList.get(1));
                        GoRouter.getInstance().build("/bjg_detail/product/xhs")
                                .withStringArrayList("imgList", (ArrayList<String>) mList)
                                .withParcelable("_product_item", item)
                                .withInt("index", 1)
                                .go();
                    }
                });
                constraintLayout.removeAllViews();
                constraintLayout.addView(twoImgView);
            } else {
                // Three or more URLs use the grid.
                LogUtil.d("ClipServiceIMPL", "DDDDDDDDDDDDDDDDD");
                View gridImgView = LayoutInflater.from(activity).inflate(R.layout.main_fragment_xhs_overthree, constraintLayout, false);
                // Caps the grid at six cells: 4 URLs give endPosition 4, shown as rows of 3 and 1;
                // 9 URLs give 6, two full rows, while all 9 are still passed on for navigation.
                int endPosition = 6;
                if (mList.size() < endPosition) {
                    endPosition = mList.size();
                }
                RecyclerView recyclerView = gridImgView.findViewById(R.id.rv_find_same_item);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                List<Img1> data = new ArrayList<>();
                // Copies the first endPosition URLs in order, so a grid position equals the same
                // index in mList.
                for (int i = 0; i < endPosition; i++) {
                    data.add(new Img1(mList.get(i)));
                }
                // The adapter gets the capped list for display and the full mList to forward on
                // tap.
                XhsImgRecylerAdapter adapter = new XhsImgRecylerAdapter(activity, data , mList);
                adapter.setCallback(new XhsImgRecylerAdapter.Callback() {
                    @Override
                    public void onClickItem(int position, ArrayList<String> strings, String url) {
                        // The position reported by the adapter is used directly as the detail
                        // page's starting index, which matches mList because of the in-order copy
                        // above.
                        callback.onClickItem();
                        Product item = new Product();
                        item.setImageUrl(url);
                        GoRouter.getInstance().build("/bjg_detail/product/xhs")
                                .withStringArrayList("imgList", strings)
                                .withInt("index", position)
                                .withParcelable("_product_item", item)
                                .go();
                    }
                });
                recyclerView.setAdapter(adapter);
                constraintLayout.removeAllViews();
                constraintLayout.addView(gridImgView);
            }
        }
        // The inflated layout fills the DialogContentView in both directions.
        dialogContentView.addView(view, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialogContentView;
    }

    public interface Callback{
        void onClickItem();
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }
}
