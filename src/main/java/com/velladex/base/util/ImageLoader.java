package com.velladex.base.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads an image URL into an ImageView with Glide.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    public void load(ImageView view, String url) {
        load(view, url, null);
    }

    public void load(ImageView view, String url, RequestListener<Drawable> listener) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).listener(listener).into(view);
    }

    /** A site icon: shown whole, without cropping. */
    public void loadIcon(ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).fitCenter().into(view);
    }
}
