/*
 * Models a banner with image variants, a target url and an optional display window, plus a small
 * named event wrapper for change notices.
 */
package com.velladex.base.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Banner {
    private static final String TAG = "Banner";

    public static final String MSG_BANNER_DID_CHANGED = "msg_banners_did_changed"; //banner 发生变化

    public String image_2x;
    public String image_3x;
    public String image; //中心上下的图
    public String url;
    public String startTime;
    public String endTime;

    public String id;

    /**
     * A banner is hidden without a url, or when both image variants are empty. When both times are
     * set, the current time is formatted as yyyy-MM-dd HH:mm:ss and compared as text. This works
     * because the fixed-width, zero-padded fields sort in time order, and both ends of the window
     * are inclusive. If either time is empty, no window check is made.
     */
    public boolean show() {
        if (TextUtils.isEmpty(url))
            return false;
        if (TextUtils.isEmpty(image_2x) && TextUtils.isEmpty(image_3x))
            return false;
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate =  new Date(System.currentTimeMillis());
            String cur = format.format(curDate);
            return startTime.compareTo(cur) <= 0 && endTime.compareTo(cur) >= 0;
        }
        return true;
    }

    public Banner(String id) {
        this.id = id;
    }

    public static class MessageEvent {
        public String name;
        public Object obj;
        public MessageEvent(String name, Object obj) {
            this.name = name;
            this.obj = obj;
        }
    }
}
