// Stands in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout), over androidx RecyclerView: lays the sections out one below another.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
