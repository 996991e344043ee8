// Stand-in for the QQ open SDK (com.tencent.tauth, not served): answers as a phone without QQ.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
