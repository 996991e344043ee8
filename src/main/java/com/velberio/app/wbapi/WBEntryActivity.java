/*
 * Turns a Weibo share callback into a result for BJGReceiver and then closes the screen. onCreate
 * builds and registers the share API and hands it the launching intent. onNewIntent hands later
 * intents to the same api. onResponse reports the outcome and finishes.
 */
package com.velberio.app.wbapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velladex.base.receiver.BJGReceiver;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Receives Weibo share results, reports them through BJGReceiver, then closes itself.
 */
public class WBEntryActivity extends AppCompatActivity implements IWeiboHandler.Response{

    private IWeiboShareAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api field is set only here, so onNewIntent relies on onCreate having run first for
        // this activity instance.
        api = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        api.registerApp();
        api.handleWeiboResponse(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // errCode 0 reports true and errCode 2 reports false. Any other code reports nothing, but
        // finish below still runs and closes the activity.
        switch (baseResponse.errCode) {
            case 0:
                BJGReceiver.onShareDidDone(this, true);
                break;
            case 2:
                BJGReceiver.onShareDidDone(this, false);
                break;
        }
        finish();
    }
}
