/*
 * Signs "name=value" strings: sorts them by name, joins them unseparated between two copies of a
 * fixed key, then applies Md5Utils.getVal_UTF8 twice and upper-cases the result.
 */
package com.velladex.base.net.http;

import android.util.Log;

import com.velladex.base.util.List2String;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SignManger {

    private static final String TAG = "SignManger";

    public static String md5Params(List<String> list) {
        Log.d(TAG, "md5Params: -------------------------------");
        // Null or empty input yields null, so callers get no signature.
        if (list == null || list.isEmpty()) {
            return null;
        }

        // Sorts the caller's list in place on the text before the first '='; the sort is stable,
        // so equal names keep their input order.
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                String[] o1split = o1.split("=");
                String[] o2split = o2.split("=");
                int ret = o1split[0].compareTo(o2split[0]);
                return ret;
            }
        });

        String key = "SIGN_SALT_PLACEHOLDER";

        String text = key + new List2String<String>(list) {
            @Override
            protected String addText(String text) {
                return text;
            }

            @Override
            protected boolean canAdd(String s) {
                return true;
            }
        }.create(new List2String.Separator("")) + key;

        String md5 = Md5Utils.getVal_UTF8(text);

        md5 = Md5Utils.getVal_UTF8(md5).toUpperCase();

        Log.d(TAG, "md5Params: " + md5);

        return md5;
    }
}
