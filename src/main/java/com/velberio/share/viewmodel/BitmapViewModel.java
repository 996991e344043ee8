package com.velberio.share.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.velladex.base.util.ViewBitmap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Turns the share card view into image bytes (WeChat, Moments, Weibo) or an image file (QQ, save
 * to gallery), the way SharesModel does, and hands the results out through LiveData.
 */
public class BitmapViewModel extends AndroidViewModel {

    private final ViewBitmap viewBitmap = new ViewBitmap();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<File> fileLiveData = new MutableLiveData<>();
    private final MutableLiveData<File> qqFileLiveData = new MutableLiveData<>();
    private final MutableLiveData<byte[]> imageBytesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Exception> imageBytesErrorLiveData = new MutableLiveData<>();

    public BitmapViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<File> getFileLiveData() {
        return fileLiveData;
    }

    public MutableLiveData<File> getQQFileLiveData() {
        return qqFileLiveData;
    }

    public MutableLiveData<byte[]> getImageBytesLiveData() {
        return imageBytesLiveData;
    }

    public MutableLiveData<Exception> getImageBytesErrorLiveData() {
        return imageBytesErrorLiveData;
    }

    /**
     * The card as bytes, compressed step by step towards 500 bytes as SharesModel does.
     */
    public void getClipImageByte(View view) {
        if (view == null) return;
        Bitmap bitmap = viewBitmap.viewToBitmap(view, 0);
        disposables.add(Observable.fromCallable(() -> {
            if (bitmap == null) throw new Exception("布局无法转图片");
            return bitmap2Bytes(bitmap, 500);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageBytesLiveData::setValue,
                        throwable -> imageBytesErrorLiveData.setValue(new Exception(throwable.getMessage()))));
    }

    /**
     * The card saved as a file, for the gallery.
     */
    public void getClipImageFile(View view) {
        saveImage(view, fileLiveData);
    }

    /**
     * The card saved as a file, for a QQ share.
     */
    public void saveQQImage(View view) {
        saveImage(view, qqFileLiveData);
    }

    private void saveImage(View view, MutableLiveData<File> target) {
        if (view == null) return;
        // The view is drawn on the calling (main) thread; only the file write runs in the
        // background.
        Bitmap bitmap = viewBitmap.viewToBitmap(view, 0);
        disposables.add(Observable.fromCallable(() -> {
            if (bitmap == null) throw new Exception("布局无法转图片");
            File file = viewBitmap.bitmapToFile(bitmap);
            if (file == null) throw new Exception("图片无法存储");
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(target::setValue,
                        throwable -> imageBytesErrorLiveData.setValue(new Exception(throwable.getMessage()))));
    }

    private static byte[] bitmap2Bytes(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int size = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, size, output);
        while (output.toByteArray().length > maxSize && size != 10) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, size, output);
            size -= 10;
        }
        return output.toByteArray();
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
