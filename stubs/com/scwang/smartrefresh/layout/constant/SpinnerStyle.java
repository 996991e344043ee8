// Stands in for SmartRefreshLayout 1.x SpinnerStyle (com.scwang.smartrefresh.layout): how a header or footer moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves with the content. */
    Translate
}
