/*
 * Backs the personal page: builds the fixed menu list, fetches a WeChat QR string through the
 * routed IUserService, and saves a QR bitmap to the device gallery. Saving first writes a JPEG
 * into the app's data directory, then updatePhotoAlbum copies it into MediaStore under DCIM on API
 * levels above Q. On older levels it re-reads that file, re-encodes it into an "LS" folder under
 * Downloads, inserts it into MediaStore and broadcasts a scan. Results reach the caller's
 * MVPResultListener, a success carrying a path or null.
 */
package com.velberio.app.user.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.util.Log;

import com.velberio.app.user.contract.IPersonContract;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.util.AppManager;
import com.wyjson.router.GoRouter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonModel implements IPersonContract.Model, IPersonContract.PersonModel {


    @Override
    public void loadMenu(MVPResultListener<List<MenuItem>> resultListener) {
        // The order of the adds is the order in which the menu entries are delivered.
        List<MenuItem> data = new ArrayList<>();
        data.add(MenuItem.BROWSING_HISTORY);
        data.add(MenuItem.USE_HELP);
        data.add(MenuItem.FEED_BACK);
        data.add(MenuItem.GREATE_RATE);
        data.add(MenuItem.SHARE_APP);
        data.add(MenuItem.SETTING);
        resultListener.onSuccess(data);
    }

    @Override
    public void requestWXQrcode(MVPResultListener<String> listener) {
        // When no IUserService is registered, the listener is never called.
        IUserService userService = GoRouter.getInstance().getService(IUserService.class);
        if (userService != null) {
            userService.requestWXQR(new IUserService.OnWxQrCodeCallback() {
                @Override
                public void onWxQrCodeGetDone(String s, Exception e) {
                    // An exception takes priority over the string, and a null listener is
                    // tolerated on both branches.
                    if (e != null) {
                        if (listener != null) {
                            listener.onFaile(e);
                        }
                    } else {
                        if (listener != null) {
                            listener.onSuccess(s);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void saveWeChatQR(Bitmap bitmap, MVPResultListener<String> listener) {
        // A null bitmap is reported as ApiException 1004 here, whereas saveWxIamge alone would
        // return without any callback.
        if (bitmap == null) {
            if (listener != null) {
                listener.onFaile(new ApiException(1004, "解析错误"));
            }
            return;
        }
        saveWxIamge(bitmap, listener);
    }

    private void saveWxIamge(Bitmap bitmap, MVPResultListener<String> listener) {
        if (bitmap == null)
            return;
        // The path is relative, "data/data/<package>/", and the file is named after the current
        // millisecond count, e.g. 123.jpg.
        String path = "data/data/" + AppManager.shared().sharedContext().getPackageName() + "/";//指定路径
        File file = new File(path + System.currentTimeMillis() + ".jpg");
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 100 keeps the private copy at full JPEG quality; the legacy branch later
            // re-encodes at 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Log.d("Save Bitmap", "The picture is save to your phone!");
            // Success is reported only from updatePhotoAlbum or its helper, never from this
            // method.
            updatePhotoAlbum(AppManager.shared().sharedContext(), file, listener);
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFaile(e);
            }
        }
    }

    public void updatePhotoAlbum(Context context, File file, MVPResultListener<String> listener) {
       // The test is strictly greater than Q, so API level 29 itself takes the legacy branch.
       if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            // The MIME type comes from the file-name extension, so ".jpg" maps to image/jpeg; an
            // unknown extension gives null.
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                // The listener is called without a null check here and in saveImageToGallery, so
                // callers must pass a non-null one.
                listener.onFaile(new ApiException(1004, ""));
                return;
            }
            try {
                OutputStream os = contentResolver.openOutputStream(uri);
                FileInputStream fis = new FileInputStream(file);
                FileUtils.copy(fis, os);
                fis.close();
                os.close();
                // Success reports the path of the private copy, not the MediaStore uri the image
                // was copied to.
                listener.onSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFaile(e);
            }
        } else {
            saveImageToGallery(context, file.getAbsolutePath(), file.getName(), listener);
        }
    }

    /**
     * Looks the type up from the name only, never from the file contents.
     */
    public static String getMimeType(File file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(file.getName());
    }

    public void saveImageToGallery(Context context, String picPath, String picName, MVPResultListener<String> listener) {
        byte[] data = null;
        try {
            data = getImage(picPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed read surfaces as onSuccess(null), not as onFaile.
        if (data == null) {
            listener.onSuccess(null);
            return ;
        }
        // The bytes are decoded back into a Bitmap so they can be re-encoded at quality 80 into
        // the public folder.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        //保存的文件名
        String fileName = picName + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".JPEG";
        //创建指定文件夹
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "LS";
        // mkdir creates only the "LS" level, so the Downloads directory itself must already exist.
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(fileDir, fileName);

        try {
            FileOutputStream outStream = new FileOutputStream(file);
            /**
             * 这个函数是一个压缩的功能，三个参数。
             * 参数1：压缩的文件格式。我们是jpeg就是JPEG
             * 参数2：0-100 之间。压缩率。0标识压缩率越高，100标识质量越高
             * 参数3：是一个输出的流
             */
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
            //刷新流
            outStream.flush();
            //关闭流
            outStream.close();
            //插入图库
            try {
                // A FileNotFoundException from the insert is swallowed and the scan broadcast
                // below still goes out.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            System.out.println("发送广播通知系统图库刷新数据");
            // For a file uri, getPath gives back the absolute file path that success reports.
            Uri uri = Uri.fromFile(file);
            //发送广播通知图库更新数据
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The compress result decides between reporting the path and reporting null.
            if (compress) {
                listener.onSuccess(uri.getPath());
            } else {
                listener.onSuccess(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure is reported through onFaile once the scan completes.
            MediaScannerConnection.scanFile(AppManager.shared().sharedContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}
                    , new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    listener.onFaile(e);
                }
            });
        }
    }

    /**
     * Reads the whole file at the given path into a byte array.
     */
    private byte[] getImage(String picPath) throws IOException {
        // A missing file throws FileNotFoundException, which saveImageToGallery catches as an
        // IOException.
        InputStream inputStream = new BufferedInputStream(new FileInputStream(picPath));
        // The 1024-byte start size only sets the initial capacity; the stream grows as 2048-byte
        // chunks are appended.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[2048];
        int r = 0;
        while ((r = inputStream.read(buffer)) != -1)
            baos.write(buffer, 0, r);
        inputStream.close();
        return baos.toByteArray();
    }
}
