// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core.zxing;

/** Which kinds of code a scan looks for. */
public enum ScanTypeConfig {
    ALL
}
