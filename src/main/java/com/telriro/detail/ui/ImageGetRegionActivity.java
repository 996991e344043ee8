/*
 * Crop screen. It shows an image from the "img" Img1 extra, or else from the "_product_file_url"
 * string, in a CropImageView. On confirm it compresses the cropped bitmap and writes it as a
 * timestamped JPEG in the app's external pictures folder. With "_photo_take" set, this runs on the
 * main thread and the path is routed to "/bjg_detail/product/xhs". Otherwise it runs on an io
 * thread, and the Img1 is returned to the caller as the activity result. WeakCustomViewTarget is a
 * Glide target that shows the crop frame only while an image is loaded.
 */
package com.telriro.detail.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import com.velladex.base.exception.DataException;
import com.velladex.base.model.Product;
import com.velladex.base.ui.CommonBaseActivity;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telriro.detail.databinding.DetailImageGetRegionBinding;
import com.telriro.detail.ui.crop.util.ImageUtil;
import com.telriro.detail.ui.crop.view.CropImageView;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGetRegionActivity extends CommonBaseActivity {

    private DetailImageGetRegionBinding viewBinding;
    /**
     * img takes priority over url for display; url also seeds a new Img1 when none was passed.
     */
    private Img1               img = null;
    private String             url = null;

    /**
     * Chooses the confirm branch: forward to the product route, or return a result.
     */
    private boolean photoTake = false;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = DetailImageGetRegionBinding.inflate(getLayoutInflater());

        setContentView(viewBinding.getRoot());

        // Missing extras leave img and url null and photoTake false, and then no image is set.
        img  = getIntent().getParcelableExtra("img");
        url  = getIntent().getStringExtra("_product_file_url");
        photoTake = getIntent().getBooleanExtra("_photo_take", false);

        viewBinding.cropImageView.setCallback(new CropImageView.Callback() {
            @Override
            public void onChangeCropSize() {

            }
        });

        viewBinding.cropBack.setOnClickListener(v -> {
            finish();
        });

        viewBinding.clCropCancel.setOnClickListener(v -> finish());

        viewBinding.tvCropSure.setOnClickListener(v -> {

            if (photoTake) {
                // The bitmap is cropped, compressed and written on the main thread. A null crop
                // does nothing and leaves the screen open.
                Bitmap bitmap = viewBinding.cropImageView.getCroppedImage();
                if (bitmap != null) {
                    // 500 is the target passed to ImageUtil; how it measures size is ImageUtil's
                    // concern.
                    bitmap = ImageUtil.compressBmpFileToTargetSize(bitmap, 500);
                    // 将bitmap保存至文件中
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Quality 100 adds no further JPEG loss; any size reduction comes from the
                        // compress step above.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (IOException e) {
                        // A file that can't be opened or closed is rethrown unchecked from the
                        // click handler.
                        throw new RuntimeException(e);
                    }

                    // url now holds the saved file's path, replacing the incoming URL.
                    url = file.getAbsolutePath();

                    // The single path feeds both the imgList extra and the Product's image URL.
                    List<String> list = new ArrayList<>();
                    list.add(url);
                    Product product = new Product();
                    product.setImageUrl(list.get(0));

                    // This route starts at index 0 and is marked as a photo take. This screen is
                    // not finished here.
                    GoRouter.getInstance()
                            .build("/bjg_detail/product/xhs")
                            .withInt("index", 0)
                            .withStringArrayList("imgList", (ArrayList<String>) list)
                            .withBoolean("_photo_take", true)
                            .withParcelable("_product_item", product)
                            .go();
                }
            }
            else {
                // Cropping and file writing run on Schedulers.io(); the emitted File is handled on
                // the main thread.
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        Bitmap bitmap = viewBinding.cropImageView.getCroppedImage();
                        if (bitmap != null) {
                            bitmap = ImageUtil.compressBmpFileToTargetSize(bitmap, 500);
                            // 将bitmap保存至文件中
                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                            try {
                                try (FileOutputStream out = new FileOutputStream(file)) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                }
                                emitter.onNext(file);
                            } catch (Exception e) {
                                // Every write or close failure becomes a bare DataException. The
                                // error consumer below is empty, so failures leave the screen open
                                // with no message.
                                emitter.onError(new DataException());
                            }
                            // Returning here stops the null-bitmap error below from following a
                            // successful emit.
                            return;
                        }
                        emitter.onError(new DataException());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        Log.d("ABCDDD", "accept");
                        // The Img1 goes back under "img" with RESULT_OK, now carrying the cropped
                        // file path; started with only the path or URL, a new one is made of it.
                        if (img == null) img = new Img1(url);
                        img.setFilePath(file.getAbsolutePath());
                        Intent intent = new Intent();
                        intent.putExtra("img", img);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
            }
        });

        // Img1.getObject() prefers a saved file path over the URL, so an image cropped before is
        // shown from its file.
        if (img != null) {
            viewBinding.cropImageView.setImage(img.getObject());
        }
        else if(url != null) {
            viewBinding.cropImageView.setImage(url);
        }
    }

    /**
     * Toggles the crop overlay by load state: hidden on clear or failure, shown once a drawable is
     * ready.
     */
    private class WeakCustomViewTarget extends CustomViewTarget<ImageView, Drawable> {

        public WeakCustomViewTarget(ImageView view) {
            super(view);
        }

        @Override
        protected void onResourceCleared(Drawable placeholder) {
            // Only this callback checks the view's type; the failure and ready callbacks cast
            // directly, so the target must wrap a CropImageView.
            if (view instanceof CropImageView) {
                ((CropImageView) view).setShowCrop(false);
            }

            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            ((CropImageView) view).setShowCrop(false);
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            ((CropImageView) view).setShowCrop(true);
            view.setImageDrawable(resource);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        protected void onResourceLoading(Drawable placeholder) {
            super.onResourceLoading(placeholder);
        }
    }
}
