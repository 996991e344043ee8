package com.telriro.detail.ui.crop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers of the same-image search: shrinking a crop for upload and encoding a picture as
 * Base64 JPEG.
 */
public class ImageUtil {

    /**
     * Lowers the JPEG quality step by step until the picture fits in targetKB kilobytes (or the
     * quality reaches 10) and returns the decoded result. A picture already small enough comes
     * back unchanged.
     */
    public static Bitmap compressBmpFileToTargetSize(Bitmap bitmap, int targetKB) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (out.size() / 1024 <= targetKB) {
            return bitmap;
        }
        while (out.size() / 1024 > targetKB && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result != null ? result : bitmap;
    }

    /** The picture scaled to width x height, as Base64 of a quality-100 JPEG. */
    public static String bitmap2Base64String(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
