// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core.zxing.core;

public enum BarcodeFormat {
    QR_CODE,
    EAN_13,
    CODE_128
}
