/*
 * Turns a View into share or save output off the main thread with RxJava. onShared picks by
 * action: WeChat, Moments and Weibo get compressed bytes through getClipImageByte, while QQ gets a
 * saved file through saveQQImage; onSave writes the view's bitmap to a file. Each pipeline renders
 * on an io thread and reports to the listener on the main thread. On success the success callback
 * runs and then onCompeleted; on error only the error callback runs. Only onSave keeps its
 * subscription, disposing the previous one on each new call.
 */
package com.velberio.share.model;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.velberio.share.contract.IShareContract;
import com.velberio.share.widget.ShareModel;
import com.velladex.base.util.ViewBitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SharesModel implements IShareContract.Model {
    private static final String TAG = "SharesModel";

    /**
     * Holds the current save subscription, so a repeated onSave cancels the earlier one before
     * starting another.
     */
    private Disposable saveDisposable;
    /**
     * Shared renderer for all three pipelines. onSave and getClipImageByte return silently when it
     * is null, while saveQQImage recreates it.
     */
    private ViewBitmap viewBitmap = new ViewBitmap();

    @Override
    public void onShared(ShareModel.ShareAction action, View view,
                         IShareContract.IShareDataListener listener) {
        switch (action) {
            case WeChat:
                getClipImageByte(action, view, listener);
                break;
            case Moments:
                getClipImageByte(action, view, listener);
                break;
            case QQ:
                saveQQImage(action,view,listener);
                break;
            case Weibo:
                getClipImageByte(action, view, listener);
                break;
            // Any other action makes no listener call.
            default:
                break;
        }
    }

    @Override
    public void onSave(View view, IShareContract.ISaveDataListener listener) {
        if (viewBitmap == null) {
            return;
        }
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        saveDisposable = Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                //将布局转图片
                Bitmap bitmap = viewBitmap.viewToBitmap(view,0);
                // Thrown exceptions reach the error consumer below, which replaces any message
                // with a fixed save-failure text and code -1.
                if (bitmap == null) {
                    throw new Exception("布局无法转图片");
                }
                Log.d(TAG, "subscribe: 成功转图片");
                //保存
                File file = viewBitmap.bitmapToFile(bitmap);
                if (file == null) {
                    throw new Exception("图片无法存储");
                }
                Log.d(TAG, "subscribe: 成功存储");
                if (emitter == null || file == null){
                    throw new Exception("未知错误");
                }
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        Log.d(TAG, "accept: 成功保存了");
                        listener.onSave(file);
                        listener.onCompeleted();
                    }
                }, new Consumer<Throwable>() {
                    // On failure only onSaveError runs; onCompeleted is not called.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //发生了错误
                        listener.onSaveError(-1, "保存失败");
                    }
                });
    }

    /**
     * QQ分享时将布局保存为图片文件
     * @param action
     * @param view
     * @param listener
     */
    public void saveQQImage(ShareModel.ShareAction action, View view,
                            IShareContract.IShareDataListener listener) {
        if (viewBitmap == null) {
            viewBitmap = new ViewBitmap();
        }
        Observable.create(new ObservableOnSubscribe<File>() {
           @Override
           public void subscribe(ObservableEmitter<File> emitter) throws Exception {
               Bitmap bitmap = viewBitmap.viewToBitmap(view,0);
               if (bitmap == null) {
                   // The error message built here reaches the listener unchanged, unlike the byte
                   // path, which reports a fixed text.
                   emitter.onError(new Throwable("当前无法转换图片"));
                   return;
               }

               File file = viewBitmap.bitmapToFile(bitmap);
               if (file == null) {
                   emitter.onError(new Throwable("图片无法存储"));
                   return;
               }

               if (emitter != null && file != null){
                   emitter.onNext(file);
                   emitter.onComplete();
               }else {
                   emitter.onError(new Throwable("未知错误"));
               }
           }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Bytes are null and the file is passed, matching the contract that
                        // file-based shares deliver a path.
                        listener.onSharedSuccess(action,null,file);
                        listener.onCompeleted();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onSharedError(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * 抓取图片，转Byte[]数据
     *
     * @param action   类型
     * @param view     需要准换的图片
     * @param listener 回调
     */
    private void getClipImageByte(ShareModel.ShareAction action, View view,
                                  IShareContract.IShareDataListener listener) {
        // A null view returns with no listener callback at all.
        if (view == null || viewBitmap == null) {
            return;
        }

        //将布局抓取下来
        Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                //将布局转图片
                Bitmap bitmap = viewBitmap.viewToBitmap(view,0);
                if (bitmap == null) {
                    emitter.onError(new Throwable("布局无法转图片"));
                    return;
                }
                // No onComplete is emitted here; the success consumer calls onCompeleted itself
                // after delivering the bytes.
                emitter.onNext(getBytesByBitmap(bitmap));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        listener.onSharedSuccess(action, bytes, null);
                        listener.onCompeleted();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onSharedError(-1, "分享失败");
                    }
                });
    }

    private byte[] getBytesByBitmap(Bitmap bitmap) {
        // 500 is the byte limit the compressor tries to get under.
        return bitmap2Bytes(bitmap, 500);
    }

    /**
     * The first attempt is PNG. While the output is over maxSize, it re-encodes as JPEG at quality
     * 100, then 90, and so on down to 20. After the quality-20 attempt, size becomes 10 and the
     * loop stops. That makes nine JPEG tries at most, and the result can still exceed maxSize. An
     * image small enough as PNG is returned without any JPEG attempt.
     */
    private static byte[] bitmap2Bytes(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int size = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, size, output);
        //超过大小时逐步降低JPEG质量重新压缩
        while (output.toByteArray().length > maxSize && size != 10) {
            // Clearing the stream keeps toByteArray measuring only the newest encoding rather than
            // the attempts appended together.
            output.reset();

            bitmap.compress(Bitmap.CompressFormat.JPEG, size, output);
            // Stepping by 10 from 100 always lands exactly on 10, so the inequality check in the
            // loop condition ends it.
            size -= 10;
        }
        return output.toByteArray();
    }
}
