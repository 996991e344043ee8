// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core;

import com.ailiwean.core.zxing.core.BarcodeFormat;

public class Result {

    private String text;
    private BarcodeFormat format;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BarcodeFormat getFormat() {
        return format;
    }

    public void setFormat(BarcodeFormat format) {
        this.format = format;
    }
}
