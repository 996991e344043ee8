// Stand-in for Umeng Push (com.umeng.message; the served push 6.0.1 predates this API): local device token, no server.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {

        void onMessage(boolean isSuccess, String message);
    }
}
