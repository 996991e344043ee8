/*
 * Loads images into views through two libraries: Glide for plain ImageView targets and Fresco for
 * SimpleDraweeView targets. Each instance holds one RequestOptions, and init sets the same failure
 * drawable as both its placeholder and its error image. Every Glide overload without options of
 * its own falls back to that object. The ImageView overloads meet in the four-argument
 * setImageUrl, which skips a null view or source. The String drawee overload builds a resized
 * Fresco request whose listener evicts the address from the caches when loading fails.
 */
package com.velladex.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.velladex.base.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageUtil {

    /**
     * Returns a new instance on each call, so each caller gets its own options object and nothing
     * is shared between calls.
     */
    public static ImageUtil getInstance(){
        return new ImageUtil();
    }

    private ImageUtil(){
        init();
    }

    /**
     * Runs from the constructor; field initializers run before the constructor body, so options
     * already exists here even though it is declared further down.
     */
    private void init(){
        options.error(R.mipmap.base_image_failer);
        options.placeholder(R.mipmap.base_image_failer);
    }

    private RequestOptions options = new RequestOptions();

    /**
     * 展示drawee图片
     * @param view
     * @param url
     */
    public void setImageUrl(SimpleDraweeView view, Object url) {
        // Depends on toString of the source, so a null url throws NullPointerException here
        // instead of being skipped as in the Glide path.
        Uri uri = Uri.parse(url.toString());
        view.setImageURI(uri);
    }

    /**
     * 显示图片
     *
     * @param iView
     * @param url
     */
    public void setImageUrl(ImageView iView, Object url) {
        setImageUrl(iView, url, options);
    }


    /**
     * 显示drawee图片
     * @param view
     * @param url
     */
    public void setImageUrl(SimpleDraweeView view, final String url) {
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // 加载失败时清除该地址的缓存
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(url == null ? "" : url));
                // The memory and disk evictions are followed by evictFromCache, which covers both,
                // so a failed address is dropped everywhere and the next load fetches it fresh; a
                // null url maps to an empty string, as in the request below.
                Fresco.getImagePipeline().evictFromDiskCache(Uri.parse(url == null ? "" : url));
                Fresco.getImagePipeline().evictFromCache(Uri.parse(url == null ? "" : url));
            }

        };
        // Decoding is capped at 130 dp for both width and height, converted to pixels by
        // LayoutUtils.dpToPx with the shared app context rather than the view's.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url == null ? "" : url))
                .setResizeOptions(new ResizeOptions(
                        LayoutUtils.dpToPx(AppManager.shared().sharedContext(), 130),
                        LayoutUtils.dpToPx(AppManager.shared().sharedContext(), 130))
                )
                .build();
        // Passing the view's current controller lets Fresco reuse it instead of building a new one
        // for every call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setControllerListener(controllerListener)
                .build();
        view.setController(controller);
    }

    /**
     * 显示图片
     *
     * @param iView
     * @param url
     * @param requestListener
     */
    public void setImageUrl(ImageView iView, Object url, RequestListener<Drawable> requestListener) {
        setImageUrl(iView, url, options , requestListener);
    }

    public void setImageUrl(ImageView iView, Object url, RequestOptions options) {
        setImageUrl(iView, url, options, null);
    }

    /**
     * All other ImageView overloads end here. A null options or listener is just not applied, so
     * null options load with Glide defaults and no placeholder.
     */
    public void setImageUrl(ImageView iView, Object url, RequestOptions options, RequestListener<Drawable> requestListener) {
        if (iView == null || url == null) {
            return;
        }
        // Glide is bound to the view's own context, so the request follows that context's
        // lifecycle.
        RequestBuilder<Drawable> load = Glide.with(iView.getContext()).load(url);
        if (options != null) {
            load.apply(options);
        }
        if(requestListener != null){
            load.listener(requestListener);
        }
        load.into(iView);
    }

    /**
     * 显示图片
     *
     * @param context
     * @param iView
     * @param url
     */
    public void setImageUrl(Context context, ImageView iView, Object url) {
        // This overload does not filter a null view or url and passes both straight to Glide. The
        // check on options always passes, since the field is set at construction.
        RequestBuilder<Drawable> load = Glide.with(context).load(url);
        if (options != null) {
            load.apply(options);
        }
        load.into(iView);
    }
}
