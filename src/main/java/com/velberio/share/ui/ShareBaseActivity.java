/*
 * Reads a product and an origin page from the launching intent, then creates QQ, WeChat and Weibo
 * SDK clients. Its protected methods share the product's title, link and an image through each of
 * those clients. shareWX, shareByQuick share methods read product and the SDK fields, so they only
 * work after onCreate has run. Each share method first checks that the target app is present, and
 * shows a toast through showBJGToast if it is not. QQ results return through onActivityResult to a
 * ShareQQListener, which deletes the shared image, records a tracking event, shows a toast and, on
 * success, posts a finish through the handler.
 */
package com.velberio.share.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velberio.share.R;
import com.velberio.share.util.StringUtils;
import com.velberio.share.widget.BJGToast;
import com.velberio.share.widget.ShareModel;
import com.velladex.base.model.Product;
import com.velladex.base.ui.NoClipBaseActivity;
import com.velladex.base.util.BuriedPointProvider;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBaseActivity extends NoClipBaseActivity {

  protected BJGToast bjgToast;
  protected IWXAPI mWXApi;
  protected Tencent tencentApi;
  protected IWBAPI wbShareApi;
  /**
   * Optional origin page from the _from_page extra; it is added as the position parameter of QQ
   * tracking events only when non-empty.
   */
  protected String fromPage;
  /**
   * Read from the _product extra in onCreate; every share method dereferences it, so the launching
   * intent must carry it.
   */
  Product product;
  /**
   * Replaced by each shareByQQ call and handed to Tencent in onActivityResult; it stays null if no
   * QQ share was started here.
   */
  private ShareQQListener shareQQListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    product = getIntent().getParcelableExtra("_product");
    fromPage = getIntent().getStringExtra("_from_page");
    // Runs after the extras are read, so an overriding setupSDK can rely on product and fromPage.
    setupSDK();
  }

  protected void setupSDK() {
    // A failure here is only printed and leaves tencentApi null, which shareByQQ checks before
    // use.
    try {
      tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
    mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
    // Registers the WeChat client under the same app id it was created with.
    mWXApi.registerApp("YOUR_WX_APP_ID");
    AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", null,
        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    wbShareApi = WBAPIFactory.createWBAPI(this);
    wbShareApi.registerApp(this, authInfo);
  }

  /**
   * Sends to a WeChat chat when action is WeChat and to the timeline for any other action;
   * thumbArr becomes the image data.
   */
  protected void shareWX(ShareModel.ShareAction action, byte[] thumbArr) {
    if (!mWXApi.isWXAppInstalled()) {
      bjgToast = BJGToast.make(this, Toast.LENGTH_SHORT, R.mipmap.share_tip_cannot,
          getString(R.string.share_wechat_not_install));
      showBJGToast();
      return;
    }
    String shareContentText = product.getTitle();
    // Falls back to a fixed line when the product has no title.
    final String text =
        TextUtils.isEmpty(shareContentText) ? "分享一个好东西给你" : shareContentText;
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = product.getShareUrl();
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = text;
    WXImageObject imgObj = new WXImageObject();
    imgObj.imageData = thumbArr;
    msg.mediaObject = imgObj;
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = "分享";
    req.message = msg;
    if (action == ShareModel.ShareAction.WeChat) {
      req.scene = SendMessageToWX.Req.WXSceneSession;
    } else {
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }
    mWXApi.sendReq(req);
  }

  protected void shareByQQ(File file) {
    // Returns with no toast when the Tencent client could not be created or no file was given.
    if (tencentApi == null || file == null) {
      return;
    }
    if (!tencentApi.isSupportSSOLogin(this)) {
      bjgToast = BJGToast.make(this, Toast.LENGTH_SHORT, R.mipmap.share_tip_cannot,
          getString(R.string.share_qq_not_install));
      showBJGToast();
      return;
    }
    String shareContentText = product.getTitle();
    final String title =
        TextUtils.isEmpty(shareContentText) ? "分享一个好东西给你" : shareContentText;
    final Bundle bundle = new Bundle();
    bundle.putInt("req_type", 5);
    bundle.putString("title", title);
    // QQ receives only the local path, so the file must still exist when QQ reads it; the listener
    // deletes it afterwards.
    bundle.putString("imageLocalUrl", file.getAbsolutePath());
    bundle.putString("targetUrl", product.getShareUrl());
    // A new listener per share so that each share deletes its own file; onActivityResult routes
    // results to whichever listener was stored last.
    shareQQListener = new ShareQQListener(file);
    tencentApi.shareToQQ(this, bundle, shareQQListener);
  }

  protected void shareByWeibo(byte[] thumbArr) {
    if (!wbShareApi.isWBAppInstalled()) {
      bjgToast = BJGToast.make(this, Toast.LENGTH_SHORT, R.mipmap.share_tip_cannot,
          getString(R.string.share_weibo_not_install));
      showBJGToast();
      return;
    }
    String shareContentText = product.getTitle();
    final String shareText =
        TextUtils.isEmpty(shareContentText) ? getString(R.string.share_product_prefix)
            : shareContentText;
    String shareUrl = product.getShareUrl();
    WeiboMultiMessage message = new WeiboMultiMessage();
    //文本
    TextObject textObject = new TextObject();
    // Joins a hashtag, the title or fallback, the share URL passed through StringUtils.toString
    // and a closing attribution, separated by spaces.
    textObject.text = "#示例应用#" + " " + shareText + " " + StringUtils.toString(shareUrl) + "（分享自@示例应用）";

      message.textObject = textObject;
    //图片
    ImageObject imageObject = new ImageObject();
    imageObject.imageData = thumbArr;
    message.imageObject = imageObject;
    //分享
    wbShareApi.shareMessage(this, message, false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Tencent.onActivityResultData(requestCode, resultCode, data, shareQQListener);
    // Only this request code with one of these three result codes also goes through
    // handleResultData.
    if (requestCode == 10100) {
      if (resultCode == 10103 || resultCode == 10104
          || resultCode == 11103) {
        Tencent.handleResultData(data, shareQQListener);
      }
    }
    // Finishes after every activity result, whatever the request code, so returning from any
    // launched screen closes this activity.
    finish();
  }

  private final int FINISH_ACT = 0x7B;

  /**
   * Built without an explicit Looper, so it runs on the looper of the thread that creates the
   * activity.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == FINISH_ACT) {
        finish();
      }
    }
  };

  protected void shareSuccess() {
    // The zero delay still defers finish to a later pass of the message loop instead of running it
    // inside the QQ callback.
    mHandler.sendEmptyMessageDelayed(FINISH_ACT, 0);
  }

  /**
   * Holds the shared image file so it can be removed once QQ reports back.
   */
  private class ShareQQListener implements IUiListener {

    private File file;

    public ShareQQListener(File file) {
      this.file = file;
    }

    /**
     * Only logs; the image file is not deleted on cancel.
     */
    @Override public void onCancel() {
      Log.e(TAG, "onCancel");
    }

    @Override public void onComplete(Object result) {
      // The file is deleted before the result is inspected, so it is removed even when a null or
      // empty result ends the method with no event or toast.
      if (file.exists()) {
        file.delete();
      }
      if (result == null || "{}".equals(result.toString())) {
        return;
      }
      if (result instanceof JSONObject) {
        JSONObject response = (JSONObject) result;
        try {
          // Only a ret of 0 counts as success; a missing ret or any other value takes the failure
          // branch.
          if (response.has("ret") && response.getInt("ret") == 0) {
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(fromPage)) {
              map.put("position", fromPage);
            }
            map.put("Type", "QQ");
            BuriedPointProvider.buriedPointByParams(ShareBaseActivity.this,
                BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_SUCCESS, map);
            //弹成功吐司
            bjgToast = BJGToast.make(ShareBaseActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_success,
                getString(R.string.share_success));
            showBJGToast();
            shareSuccess();
          } else { //分享失败
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(fromPage)) {
              map.put("position", fromPage);
            }
            map.put("Type", "QQ");
            BuriedPointProvider.buriedPointByParams(ShareBaseActivity.this,
                BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_FAIRL, map);
            //弹失败吐司
            bjgToast = BJGToast.make(ShareBaseActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_fail,
                getString(R.string.share_failure));
            showBJGToast();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    @Override public void onError(UiError uiError) {
      // An error deletes the file and reports failure, with the same event and toast as a nonzero
      // ret.
      if (file.exists()) {
        file.delete();
      }
      HashMap<String, String> map = new HashMap<>();
      if (!TextUtils.isEmpty(fromPage)) {
        map.put("position", fromPage);
      }
      map.put("Type", "QQ");
      BuriedPointProvider.buriedPointByParams(ShareBaseActivity.this,
          BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_FAIRL, map);
      //弹失败吐司
      bjgToast = BJGToast.make(ShareBaseActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_fail,
          getString(R.string.share_failure));
      showBJGToast();
    }
  }

  protected void showBJGToast() {
    // Shows the most recently built toast; before any toast is made, this does nothing.
    if (bjgToast != null) {
      bjgToast.show();
    }
  }
}
