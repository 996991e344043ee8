// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): answers as a phone without the Taobao app.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto,
    Native
}
