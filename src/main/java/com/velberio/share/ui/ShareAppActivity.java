/*
 * Share sheet that turns the mSaveImage view into an image through SharePresneter, then sends that
 * image to WeChat chat, WeChat Moments, QQ or Weibo, or saves it to the device gallery. Each
 * button records the chosen action and asks the presenter to render the view. The result comes
 * back in onShareSuccess, which passes byte data to the WeChat and Weibo SDKs and a file to the QQ
 * SDK. Share outcomes arrive through a registered broadcast receiver or through onActivityResult
 * and ShareQQListener. Saving is limited to one request at a time by canSave, and the screen
 * closes 1.5 s after a successful save through mHandler.
 */
package com.velberio.share.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.velberio.share.R;
import com.velberio.share.contract.IShareContract;
import com.velberio.share.presenter.SharePresneter;
import com.velberio.share.receiver.ShareResultReceiver;
import com.velberio.share.util.StringUtils;
import com.velberio.share.widget.BJGToast;
import com.velberio.share.widget.ShareModel;
import com.velladex.base.receiver.ReceiverManager;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.ralrovik.common.util.PermissionUtilNew;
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
import java.lang.reflect.Method;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAppActivity extends CommonBaseMVPNoClipActivity implements IShareContract.View {

    private IWXAPI mWXApi;
    private IWBAPI wbShareApi;
    private Tencent tencentApi;
    NestedScrollView mSaveImage;
    /**
     * Used as the WeChat webpage URL, the QQ targetUrl and part of the Weibo text.
     */
    private String shareAppUrl = "https://a.app.qq.com/dom/micro/open.jsp?pkgname=com.velberio.app&fromcase=40003";

    private SharePresneter presneter;

    private ShareQQListener shareQQListener;
    /**
     * The most recently chosen target. The QQ permission callback reads this field when it fires,
     * not when the button was tapped.
     */
    private ShareModel.ShareAction action;

    /**
     * True while no save is in progress. onSave sets it false, and both onSaveSuccess and
     * onSaveError set it back to true.
     */
    private boolean canSave;
    /**
     * Passes the file path to insertImageT through a field. It is set only for the length of that
     * call.
     */
    private String insertPath;

    private ShareResultReceiver shareResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_app_layout);

        mSaveImage = findViewById(R.id.share_app_save_image);

        // Listens for "_share_action_response" broadcasts. A true result shows a success toast and
        // closes the screen; a false result shows only a failure toast.
        ReceiverManager.registerReceiver(this, shareResultReceiver = new ShareResultReceiver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isSucces) {
                if(isSucces){
                    BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_success, getString(R.string.share_success)).show();
                    shareSuccess();
                }else {
                    BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_fail, getString(R.string.share_failure)).show();
                }

                return null;
            }
        }), "_share_action_response");

        if (Build.VERSION.SDK_INT == 26) {
            isTranslucentOrFloating();
        }

        // Created after super.onCreate, so the presenter list exists. addPresenter attaches this
        // activity, and the base onDestroy detaches it.
        presneter = new SharePresneter();
        addPresenter(presneter);

        setupSDK();

        canSave = true;

        findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWX(v);
            }
        });

        findViewById(R.id.share_moments_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoments(v);
            }
        });

        findViewById(R.id.share_qq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQLayout(v);
            }
        });


        findViewById(R.id.share_weibo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeiBo(v);
            }
        });

        // Tapping the root area and tapping cancel both go through onClickRoot, which closes the
        // screen.
        findViewById(R.id.share_app_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRoot(v);
            }
        });
        findViewById(R.id.share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRoot(v);
            }
        });
        findViewById(R.id.share_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave(v);
            }
        });
    }

    /**
     * 判断 当前app是否是透明主题
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array and calls the hidden static
            // ActivityInfo.isTranslucentOrFloating through reflection. Any exception leaves the
            // result false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private void setupSDK() {
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

        try {
            // If creation throws, tencentApi stays null and shareByQQ does nothing.
            tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //微博sdk授权信息，微博api初始化
        AuthInfo wbSdkAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", null,
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        wbShareApi = WBAPIFactory.createWBAPI(this);
        wbShareApi.registerApp(this, wbSdkAuthInfo);
    }

    /**
     * 分享到微信朋友
     */
    public void shareWX(View v) {
        // AntiShake debounces repeated taps by view id; the method returns early when check
        // reports a recent tap.
        if (AntiShake.check(v.getId()))
            return;
        action = ShareModel.ShareAction.WeChat;
        // mSaveImage is the view that the model renders into the shared image.
        presneter.onShared(action, mSaveImage);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareMoments(View v) {
        if (AntiShake.check(v.getId()))
            return;
        action = ShareModel.ShareAction.Moments;
        presneter.onShared(action, mSaveImage);
    }

    /**
     * 分享到QQ
     */
    public void shareQQLayout(View v) {
        if (AntiShake.check(v.getId()))
            return;
        action = ShareModel.ShareAction.QQ;
        // Only the QQ path asks for storage permission before rendering, because QQ receives a
        // local file path while the other targets receive bytes.
        PermissionUtilNew.getStoragePermission(this, new PermissionUtilNew.Callback() {
            @Override
            public void onPermissionGetDone(boolean permissionGranted) {
                if (permissionGranted) {
                    presneter.onShared(action, mSaveImage);
                } else {
                    Toast.makeText(ShareAppActivity.this, "要分享QQ图片，请开启读写手机存储权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 分享到微博
     */
    public void shareWeiBo(View v) {
        if (AntiShake.check(v.getId()))
            return;
        action = ShareModel.ShareAction.Weibo;
        presneter.onShared(action, mSaveImage);
    }

    @Override
    public void onShareSuccess(ShareModel.ShareAction shareAction, byte[] imgByte, File file) {
        // WeChat and Moments share one method, which picks the scene from shareAction. QQ uses the
        // file, and Weibo uses the bytes.
        switch (shareAction) {
            case WeChat:
            case Moments:
                shareWX(shareAction, imgByte);
                break;
            case QQ:
                shareByQQ(file);
                break;
            case Weibo:
                shareByWeibo(imgByte);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareError(int code, String msg) {
        BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_fail, getString(R.string.share_failure)).show();
    }

    @Override
    public void onSaveSuccess(File file) {
        // A null file is treated as a failed save. canSave is restored in both cases so the user
        // can try again.
        if (file != null) {
            insertImage(file.getAbsolutePath());
        } else {
            Toast.makeText(this, "图片保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        canSave = true;
    }

    private void insertImage(String path) {
        // The order matters: insertPath must be set before insertImageT reads it and is cleared
        // afterwards. The file name is used as both the title and the description.
        insertPath = path;
        insertImageT(getContentResolver(), new File(path).getName(), new File(path).getName());
        insertPath = null;
        // Asks for a media scan in two ways, with the scan-file broadcast and with
        // MediaScannerConnection, so the saved JPEG shows up in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        Toast.makeText(this, "图片已保存" + path, Toast.LENGTH_SHORT).show();
        String[] paths = new String[]{path};
        String[] mimeTypes = new String[]{"image/jpeg"};
        MediaScannerConnection.MediaScannerConnectionClient client = new MediaScannerConnection.MediaScannerConnectionClient() {

            @Override
            public void onMediaScannerConnected() {

            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        };
        MediaScannerConnection.scanFile(this, paths, mimeTypes, client);

        // Closes the screen 1500 ms later. onDestroy removes this message if the activity is
        // destroyed first.
        mHandler.sendEmptyMessageDelayed(FINISH_ACT, 1500);
    }

    /**
     * Inserts a row with title, description, MIME type and file path. Returns the new row's URI
     * string, or null when the insert returns null or throws.
     */
    public String insertImageT(ContentResolver cr, String name, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Only callers that set insertPath store the file location in the DATA column. Without it
        // the row holds just the title, description and MIME type.
        if (insertPath != null) {
            values.put(MediaStore.Images.Media.DATA, insertPath);
        }
        Uri url = null;
        String stringUrl = null;
        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
        }
        if (url != null) {
            stringUrl = url.toString();
        }
        return stringUrl;
    }

    @Override
    public void onSaveError(int code, String msg) {
        Toast.makeText(this, "图片保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
        canSave = true;
    }

    private void shareWX(ShareModel.ShareAction shareAction, byte[] imgByte) {
        //检查是否安装微信
        if(!mWXApi.isWXAppInstalled()){
            BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_tip_cannot, getString(R.string.share_wechat_not_install)).show();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareAppUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "分享一个好东西给你";

        WXImageObject wxImageObject = new WXImageObject();
        wxImageObject.imageData = imgByte;

        msg.mediaObject = wxImageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "分享";
        req.message = msg;
        // WeChat goes to the chat session scene. Any other action, which here is only Moments,
        // goes to the timeline.
        if (shareAction == ShareModel.ShareAction.WeChat) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        mWXApi.sendReq(req);
    }

    private void shareSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy detaches the presenters first. The receiver is then unregistered and the
        // pending finish message removed, so neither fires on a destroyed activity.
        super.onDestroy();
        ReceiverManager.unregisterReceiver(this, shareResultReceiver);
        mHandler.removeMessages(FINISH_ACT);
    }

    public void onClickRoot(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        finish();
    }

    public void onSave(final View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }

        // canSave is checked inside the permission callback. If two taps both get through, only
        // the first reaches the presenter until a result resets the flag.
        PermissionUtilNew.getStoragePermission(this, new PermissionUtilNew.Callback() {
            @Override
            public void onPermissionGetDone(boolean permissionGranted) {
                if (permissionGranted) {
                    if (!canSave) {
                        return;
                    }
                    canSave = false;
                    presneter.onSave(mSaveImage);
                } else {
                    Toast.makeText(ShareAppActivity.this, "要保存图片，请开启读写手机存储权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected void shareByQQ(File file) {
        // Does nothing when the SDK instance could not be created or the model supplied no file.
        if (tencentApi != null) {
            if (file == null) {
                return;
            }
            // isSupportSSOLogin is used here as the check for whether QQ can take the share; a
            // toast is shown when it cannot.
            if (!tencentApi.isSupportSSOLogin(this)) {
                BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_tip_cannot, getString(R.string.share_qq_not_install)).show();
                return;
            }
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            params.putString("title", "分享一个好东西给你");
            params.putString("imageLocalUrl", file.getAbsolutePath());
            params.putString("targetUrl", shareAppUrl);
            // Kept in a field so that onActivityResult can route the QQ result to the same
            // listener, which also owns deleting the file.
            shareQQListener = new ShareQQListener(file);
            tencentApi.shareToQQ(this, params, shareQQListener);
        }
    }

    /**
     * 分享到微博
     */
    private void shareByWeibo(byte[] imgByte) {
        // Shows a toast and sends nothing when the Weibo app is not installed.
        if(!wbShareApi.isWBAppInstalled()){
            BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_tip_cannot, getString(R.string.share_weibo_not_install)).show();
            return;
        }

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();    //初始化微博的分享消息
        //分享文字到微博
        TextObject textObject = new TextObject();
        // The post text puts the share URL between fixed text. The image bytes are attached as a
        // separate image object.
        textObject.text = "#示例应用# 分享一个好东西给你 " + StringUtils.toString(shareAppUrl) + "（分享自@示例应用）";
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        imageObject.imageData = imgByte;
        weiboMessage.imageObject = imageObject;
        wbShareApi.shareMessage(this, weiboMessage, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the QQ SDK with the current listener, which is null if no QQ
        // share has started. Request 10100 with one of the three listed result codes also goes
        // through handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareQQListener);
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, shareQQListener);
            }
        }
        // Any activity result closes the screen, whatever the request code or outcome.
        finish();
    }

    /**
     * Holds the shared file and deletes it on completion or error. A share
     * succeeds only on a JSON response with ret equal to 0. Null, "{}" or non-JSON responses end
     * without a toast.
     */
    private class ShareQQListener implements IUiListener {

        private File file;

        public ShareQQListener(File file) {
            this.file = file;
        }

        @Override
        public void onComplete(Object o) {
            // The temporary image is deleted before the response is examined, so it is removed on
            // success, on failure and when the response is empty.
            if (file.exists()) {
                file.delete();
            }
            if (o == null || "{}".equals(o.toString())) {
                return;
            }
            if (!(o instanceof JSONObject)) {
                return;
            }
            JSONObject response = (JSONObject) o;
            try {
                // ret must be present and equal to 0. A missing ret or any other value records the
                // failure event and shows the failure toast.
                if (response.has("ret") && response.getInt("ret") == 0) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("Type", "QQ");
                    BuriedPointProvider.buriedPointByParams(ShareAppActivity.this, BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_SUCCESS, hashMap);
                    BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_success, getString(R.string.share_success)).show();
                    shareSuccess();
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("Type", "QQ");
                    BuriedPointProvider.buriedPointByParams(ShareAppActivity.this, BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_FAIRL, hashMap);
                    BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_fail, getString(R.string.share_failure)).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            // An SDK error deletes the file, records the failure tracking event and shows the
            // failure toast.
            if (file.exists()) {
                file.delete();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Type", "QQ");
            BuriedPointProvider.buriedPointByParams(ShareAppActivity.this, BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_FAIRL, hashMap);
            BJGToast.make(ShareAppActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_fail, getString(R.string.share_failure)).show();
        }

        @Override
        public void onCancel() {

            // Cancel only logs. It records no tracking event, shows no toast and does not delete
            // the file.
            Log.e(TAG, "onCancel");
        }
    }

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity. It handles only FINISH_ACT, which closes the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_ACT:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A final int set to a literal is a compile-time constant, so mHandler can use it even though
     * it is declared after the handler.
     */
    private final int FINISH_ACT = 10;
}
