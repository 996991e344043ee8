/*
 * Replaces the device clipboard's primary clip with one empty-text item under a blank label, so a
 * later paste yields an empty string instead of the previously copied content.
 */
package com.telriro.detail.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtil {
    public static void resetClipData(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String[] mimeTypes = {"text/plain", "text/html"};//无意义占位数据
        ClipData.Item emptyItem = new ClipData.Item("");//主要是这一句 置空剪贴板
        clipboard.setPrimaryClip(new ClipData("", mimeTypes, emptyItem));
    }
}
