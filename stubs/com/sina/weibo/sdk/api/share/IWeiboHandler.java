// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share; the served Weibo core 11.11.1 keeps only the new API).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {

        void onResponse(BaseResponse response);
    }
}
