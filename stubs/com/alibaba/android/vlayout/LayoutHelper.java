// Stands in for vlayout's LayoutHelper (com.alibaba.android.vlayout): how one section of a VirtualLayoutManager is laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
