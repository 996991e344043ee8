/*
 * Handles the result WeChat sends back after a login or share request, then closes. onCreate
 * registers the app and passes the launching intent to the SDK, which calls onReq or onResp on
 * this activity. onResp sends a successful login code out twice: as a broadcast limited to this
 * package, and as a sticky EventBus event. It reports share success or failure to BJGReceiver and
 * always finishes.
 */
package com.velberio.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.velladex.base.event.MessageEvent;
import com.velladex.base.receiver.BJGReceiver;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    public static final String WECHAT_CODE = "WeChatCode";
    public static final String WECHAT_LOGIN_RESP = "_wechat_login_resp";
    private IWXAPI mWXApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用注册到微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        // finish() is only reached from onResp, so a launch that produces no response leaves this
        // activity open.
        mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "onReq: " + baseReq);

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Intent wechatResp = new Intent(WECHAT_LOGIN_RESP);
                // Limiting the broadcast to this package keeps the login code from reaching
                // receivers in other apps.
                wechatResp.setPackage(getPackageName());
                wechatResp.putExtra(WECHAT_CODE, resp.code);
                sendBroadcast(wechatResp);

                // A sticky post lets a subscriber that registers after this activity has finished
                // still receive the code.
                EventBus.getDefault().postSticky(new MessageEvent(WECHAT_LOGIN_RESP, resp.code, ""));
            }
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            // Any code other than ERR_OK, including a user cancel, is reported as a failed share.
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                BJGReceiver.onShareDidDone(this, false);
            } else {
                BJGReceiver.onShareDidDone(this, true);
            }
        }

        finish();
    }
}
