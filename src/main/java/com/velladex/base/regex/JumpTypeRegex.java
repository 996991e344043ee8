/*
 * Holds one URL jump rule parsed by Gson: a regex, an open type, action values and an Android
 * value, with the JSON keys given by @SerializedName.
 */
package com.velladex.base.regex;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JumpTypeRegex {

    @SerializedName("open_type")
    public String openType;

    public String regex;

    @SerializedName("value_action")
    public List<String> actions;

    @SerializedName("value_android")
    public String value;

    /**
     * equals on the literal is null-tolerant, so a null openType simply yields false.
     */
    public boolean openWithBKL() {
        return "bkl".equals(openType);
    }

    /**
     * Matching is exact and case-sensitive. For example, openType "tbsdk" makes only
     * openWithTaoBaoSdk true, and "JDSDK" matches nothing.
     */
    public boolean openWithJDSdk() {
        if (TextUtils.isEmpty(openType)) return false;
        return "jdsdk".equals(openType);
    }

    public boolean openWithTaoBaoSdk() {
        if (TextUtils.isEmpty(openType)) return false;
        return "tbsdk".equals(openType);
    }

    public boolean openWithSchemeDecode() {
        if (TextUtils.isEmpty(openType)) return false;
        return "urlscheme_decode".equals(openType);
    }

    public boolean openWithSchemeEncode() {
        if (TextUtils.isEmpty(openType)) return false;
        return "urlscheme_encode".equals(openType);
    }

}
