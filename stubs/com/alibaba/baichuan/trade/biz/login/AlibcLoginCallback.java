// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): answers as a phone without the Taobao app.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String msg);
}
