/*
 * A plain holder that pairs a payload obj with an event value and, through the three-argument
 * constructor, a doMain value; the two-argument constructor leaves doMain null. It is declared
 * Parcelable, and CREATOR builds instances through the protected Parcel constructor.
 */
package com.velladex.base.event;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageEvent implements Parcelable {

    public Object obj;

    public Object event;
    public Object doMain;

    public MessageEvent(Object obj, Object event) {
        this.obj = obj;
        this.event = event;
    }

    public MessageEvent(Object doMain, Object obj, Object event) {
        this.doMain = doMain;
        this.obj = obj;
        this.event = event;
    }

    protected MessageEvent(Parcel in) {
    }

    public static final Creator<MessageEvent> CREATOR = new Creator<MessageEvent>() {
        @Override
        public MessageEvent createFromParcel(Parcel in) {
            return new MessageEvent(in);
        }

        @Override
        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
