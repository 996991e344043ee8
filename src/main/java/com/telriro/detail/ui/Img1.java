/*
 * Parcelable reference to one image. It holds a source URL and, once the image has been cropped,
 * the local file path. Equality and hashing use the URL only, so an Img1 stays equal to its
 * uncropped self after setFilePath. getObject() and getBitmap() both prefer or require that file.
 */
package com.telriro.detail.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.util.RegxUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

public class Img1 implements Parcelable {

    /**
     * Same key that ImageGetRegionActivity uses for this object in its intent extras.
     */
    public static final String IMAGE = "img";

    private String mUrl;
    private String           filePath;

    public Img1(String url) {
        this.mUrl = url;
    }

    /**
     * Reads in the order writeToParcel writes: URL first, then file path.
     */
    protected Img1(Parcel in) {
        mUrl = in.readString();
        filePath = in.readString();
    }

    public static final Creator<Img1> CREATOR = new Creator<Img1>() {
        @Override
        public Img1 createFromParcel(Parcel in) {
            return new Img1(in);
        }

        @Override
        public Img1[] newArray(int size) {
            return new Img1[size];
        }
    };

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns mUrl only when RegxUtil accepts it as an HTTP URL, otherwise null.
     */
    public String getHttpUrl() {
        if (RegxUtil.isHttpUrl(mUrl)) {
            return mUrl;
        }

        return null;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public Object getObject() {
        if (getFilePath() != null) {
            return getFilePath();
        }
        else {
            return getUrl();
        }
    }

    /**
     * Example: Img1("a") with a file path equals a plain Img1("a"). Any non-Img1 falls back to
     * identity, which is false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Img1) {
            return Objects.equals(((Img1)obj).mUrl, mUrl);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeString(filePath);
    }

    /**
     * Returns null when there is no file path or reading fails. The decoder itself may also return
     * null for an undecodable file.
     */
    public Bitmap getBitmap() {
        if (filePath == null) {
            return null;
        }
        else {
            try {
                return getBitmap(filePath);
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * The first pass fills only the bounds, with no pixels. With inSampleSize 1, the second pass
     * decodes at full size.
     */
    private Bitmap getBitmap(String imagePath) throws IOException {
        File imageFile = new File(imagePath);

        // 获取原始图片的尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream inputStream1 = new FileInputStream(imageFile);
        BitmapFactory.decodeStream(inputStream1, null, options);
        inputStream1.close();

        // 设置缩放比例，可以根据需求调整
        int scale = 1;
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;

        // 解析缩放后的图片
        FileInputStream inputStream2 = new FileInputStream(imageFile);
        Bitmap resizedBitmap = BitmapFactory.decodeStream(inputStream2, null, options);
        inputStream2.close();

        return resizedBitmap;
    }
}
