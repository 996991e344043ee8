// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): answers as a phone without the Taobao app.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private OpenType openType = OpenType.Auto;
    private String backUrl;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public OpenType getOpenType() {
        return openType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
