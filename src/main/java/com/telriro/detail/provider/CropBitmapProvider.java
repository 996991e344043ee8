/*
 * Keeps Bitmaps by integer key in one shared map and can recycle them all at once; getInstance
 * creates the shared instance lazily, without locking.
 */
package com.telriro.detail.provider;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Iterator;

@Deprecated
public class CropBitmapProvider {

    private static CropBitmapProvider cropBitmapProvider;
    /**
     * Putting an existing key replaces the old Bitmap without recycling it.
     */
    private HashMap<Integer, Bitmap> map;

    public CropBitmapProvider() {
        map = new HashMap<>();
    }

    public static CropBitmapProvider getInstance() {
        if (null == cropBitmapProvider) {
            cropBitmapProvider = new CropBitmapProvider();
        }
        return cropBitmapProvider;
    }

    public void putBitmap(int key, Bitmap bitmap) {
        map.put(key, bitmap);
    }

    public Bitmap getBitmap(int key) {
        return map.get(key);
    }

    public void clearBitmapAll() {
        Iterator<Integer> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            //回收bitmap
            Bitmap bitmap = map.get(key);
            bitmap.recycle();
            // Removing through the iterator avoids ConcurrentModificationException while the map
            // is emptied; a recycled bitmap must not be drawn afterwards.
            iterator.remove();
        }
    }
}
