/*
 * Parcelable pair of an image url and its Size. Both are written and read back in the same order,
 * url first and then size.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePage implements Parcelable {

    public String url;
    public Size size;


    public ImagePage(String url, Size size) {
        this.url = url;
        this.size = size;
    }

    private ImagePage(Parcel in) {
        url = in.readString();
        // size goes through writeValue and readValue, read with Size's class loader, so a null
        // size survives the round trip.
        size = (Size) in.readValue(Size.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeValue(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePage> CREATOR = new Creator<ImagePage>() {
        @Override
        public ImagePage createFromParcel(Parcel in) {
            return new ImagePage(in);
        }

        @Override
        public ImagePage[] newArray(int size) {
            return new ImagePage[size];
        }
    };

}
