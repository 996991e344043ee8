// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core.view;

/** The marker shown where a code was found. */
public interface ScanLocViewCallBack {
}
