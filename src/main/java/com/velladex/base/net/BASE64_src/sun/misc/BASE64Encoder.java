package com.velladex.base.net.BASE64_src.sun.misc;

import android.util.Base64;

/**
 * Base64 text of bytes, in lines of 76 characters.
 */
public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT).trim();
    }
}
