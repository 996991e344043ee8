/*
 * Shows a translucent share sheet for a product, renders it into an image layout, and sends that
 * image to WeChat, Moments, QQ or Weibo or saves it to the gallery. Each share button stores the
 * chosen platform in action and asks BitmapViewModel for the layout's bytes. The bytes observer
 * then routes by action, and a later share-result broadcast reports success or failure with
 * analytics and a toast. The product comes from the launching intent and is re-bound when an
 * EventBus market reply tagged with this class name arrives. Saving goes through a storage
 * permission check, a MediaStore insert and a media scan, then a delayed message finishes the
 * activity.
 */
package com.velberio.share.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velberio.arouter.service.IMarketService;
import com.velberio.share.R;
import com.velberio.share.receiver.ShareResultReceiver;
import com.velberio.share.viewmodel.BitmapViewModel;
import com.velberio.share.widget.BJGToast;
import com.velberio.share.widget.ShareImageLayout;
import com.velberio.share.widget.ShareModel;
import com.velberio.share.widget.ShareProductLayout;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.receiver.ReceiverManager;
import com.velladex.base.util.BuriedPointProvider;
import com.ralrovik.common.util.PermissionUtilNew;
import com.wyjson.router.GoRouter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses fromPage, product, bjgToast and the per-platform share calls inherited from
 * ShareBaseActivity; the receivers and the EventBus registration made in onCreate are released in
 * onDestroy.
 */
public class ShareWindowActivity extends ShareBaseActivity {

    /**
     * Message code that SafeHandler turns into finish(); it is posted 1500 ms after an image is
     * saved, so the window closes after that delay rather than at once.
     */
    private static final int FINISH_ACT = 10;

    private IMarketService iMarketService;

    ShareImageLayout mShareImageLayout;

    private BitmapViewModel bitmapViewModel;
    /**
     * Platform of the last tapped share button; it is read both when bytes arrive and when the
     * result broadcast comes in, so a later tap replaces the target of any bytes still pending.
     */
    private ShareModel.ShareAction action;
    /**
     * Row of the product history to show, taken from the intent extra and defaulting to 0.
     */
    int selectedIndex;

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    private Handler mHandler = new SafeHandler(this);
    ShareProductLayout mShareProductContent;

    View mRoot;
    /**
     * Non-null only while insertImage is running insertImageT, which then adds it as the
     * MediaStore DATA column.
     */
    private String insertPath;
    private ShareResultReceiver shareResultReceiver;
    private BroadcastReceiver finishBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_window);

        //注册接收关闭分享数据的广播
        finishBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Any broadcast of this app with this action closes the share window.
        ReceiverManager.registerReceiver(this, finishBroadcastReceiver, "_dialog_dismiss_filter");
        mShareImageLayout = findViewById(R.id.share_image_layout);
        mRoot = findViewById(R.id.share_act_window_root);
        mShareProductContent = findViewById(R.id.share_product_content_layout);

        //分享回调
        shareResultReceiver = new ShareResultReceiver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                // Params carry position only when fromPage is set, plus a Type label for Moments,
                // WeChat or Weibo; a QQ share gets no Type.
                HashMap<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(fromPage)) {
                    params.put("position", fromPage);
                }
                //回调有成功，有失败
                if (result) {
                    //1 成功
                    switch (action) {
                        case Moments:
                            params.put("Type", "朋友圈");
                            break;
                        case WeChat:
                            params.put("Type", "微信好友");
                            break;
                        case Weibo:
                            params.put("Type", "微博");
                            break;
                        default:
                            break;
                    }
                    BuriedPointProvider.buriedPointByParams(ShareWindowActivity.this,
                            BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_SUCCESS, params);
                    //2.toast
                    bjgToast = BJGToast.make(ShareWindowActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_success, getString(R.string.share_success));
                    showBJGToast();
                    shareSuccess();
                } else {
                    //2 失败
                    switch (action) {
                        case Moments:
                            params.put("Type", "朋友圈");
                            break;
                        case WeChat:
                            params.put("Type", "微信好友");
                            break;
                        case Weibo:
                            params.put("Type", "微博");
                            break;
                        default:
                            break;
                    }
                    // Failure logs a separate event with the same params shape as success, and
                    // shareSuccess is not called.
                    BuriedPointProvider.buriedPointByParams(ShareWindowActivity.this,
                            BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_FAIRL, params);
                    bjgToast = BJGToast.make(ShareWindowActivity.this, Toast.LENGTH_SHORT, R.mipmap.share_fail, getString(R.string.share_failure));
                    showBJGToast();
                }
                return null;
            }
        });
        // Results arrive as broadcasts with this action; the receiver stays registered until
        // onDestroy.
        ReceiverManager.registerReceiver(this, shareResultReceiver, "_share_action_response");

        // The class name passed with each lookup is the tag that getMarketSuccess compares with
        // messageEvent.doMain.
        iMarketService = GoRouter.getInstance().getService(IMarketService.class, "/velberio_user/market/service");

        selectedIndex = this.getIntent().getIntExtra("_product_history_selected_index", 0);

        // The show event is logged only when the caller passed a source page.
        if (!TextUtils.isEmpty(fromPage)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", fromPage);
            Log.d(TAG, "onCreate: 分享页来自：" + fromPage);
            BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.ShareModel.SHOW_SHARE_ACT, params);
        }
        // The root is drawn at 80% opacity, so the screen beneath shows through.
        mRoot.setAlpha(0.8f);
        // LiveData observers are tied to this activity's lifecycle, so deliveries stop once it is
        // destroyed.
        bitmapViewModel = ViewModelProviders.of(this).get(BitmapViewModel.class);
        bitmapViewModel.getFileLiveData().observe(this, getFileObserver());
        bitmapViewModel.getImageBytesLiveData().observe(this, getImageBytesObserver());
        bitmapViewModel.getQQFileLiveData().observe(this, getQQFileObserver());
        // Render errors are only logged; no share is attempted and action keeps its value.
        bitmapViewModel.getImageBytesErrorLiveData().observe(this, new Observer<Exception>() {
            @Override
            public void onChanged(Exception e) {
                Log.d(TAG, "onChanged: " + e.getMessage());
            }
        });
        // Binds a product that is already held when onCreate runs, since this method has not
        // assigned it yet; the block below replaces it with the intent's _product extra.
        if (product != null) {
            mShareProductContent.setProduct(product, selectedIndex);
            mShareImageLayout.setProduct(product, selectedIndex);
        }

        // When the extra is missing, product becomes null and no market lookup starts.
        product = this.getIntent().getParcelableExtra("_product");
        selectedIndex = this.getIntent().getIntExtra("_product_history_selected_index", 0);
        if (product != null) {
            // reset clears the content layout before re-binding; the market lookup fills in market
            // data later through getMarketSuccess.
            mShareProductContent.reset();
            mShareProductContent.setProduct(product, selectedIndex);
            mShareImageLayout.setProduct(product, selectedIndex);
            iMarketService.getMarketByDPID(product.getId(), this.getClass().getName());
        }

        // Guarded because onNewIntent also registers, and EventBus rejects a second registration
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A tap on the backdrop outside the panels dismisses the window via clickBlank.
        this.findViewById(R.id.share_act_window_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBlank();
            }
        });


        // The listener makes the product panel clickable, so taps on it are consumed there instead
        // of reaching the root's dismiss listener.
        this.findViewById(R.id.share_product_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空布局
            }
        });
        this.findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWX();
            }
        });
        this.findViewById(R.id.share_moments_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoments();
            }
        });
        this.findViewById(R.id.share_qq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQLayout();
            }
        });
        this.findViewById(R.id.share_weibo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeiBo();
            }
        });
        this.findViewById(R.id.share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancle();
            }
        });
        this.findViewById(R.id.share_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveLocal();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        product = intent.getParcelableExtra("_product");
        selectedIndex = intent.getIntExtra("_product_history_selected_index", 0);
        if (product != null) {
            mShareProductContent.reset();
            mShareProductContent.setProduct(product, selectedIndex);
            mShareImageLayout.setProduct(product, selectedIndex);
            iMarketService.getMarketByDPID(product.getId(), this.getClass().getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMarketSuccess(MessageEvent messageEvent) {
        if (messageEvent.doMain != null && messageEvent.doMain.equals(this.getClass().getName())) {
            if (messageEvent.obj != null && messageEvent.obj instanceof Market) {
                product.setMarket((Market) messageEvent.obj);
                mShareProductContent.setProduct(product, selectedIndex);
                mShareImageLayout.setProduct(product, selectedIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMarketError(MessageEvent messageEvent) {

    }

    /**
     * Any file posted on the QQ-file LiveData is handed straight to shareByQQ.
     */
    private Observer<File> getQQFileObserver() {
        return new Observer<File>() {
            @Override
            public void onChanged(File file) {
                shareByQQ(file);
            }
        };
    }

    private Observer<byte[]> getImageBytesObserver() {
        return new Observer<byte[]>() {
            @Override
            public void onChanged(byte[] bytes) {
                // Empty renders are dropped, and so are deliveries that arrive before any platform
                // was chosen.
                if (bytes == null || bytes.length == 0) return;
                if (action == null) return;
                switch (action) {
                    case WeChat:
                    case Moments:
                        shareWX(action, bytes);
                        break;
                    // QQ does not use these bytes: once storage permission is granted, the layout
                    // is saved through saveQQImage instead.
                    case QQ:
                        PermissionUtilNew.getStoragePermission(ShareWindowActivity.this, new PermissionUtilNew.Callback() {
                            @Override
                            public void onPermissionGetDone(boolean permissionGranted) {
                                if (permissionGranted) {
                                    bitmapViewModel.saveQQImage(mShareImageLayout);
                                } else {
                                    Toast.makeText(ShareWindowActivity.this, "要分享QQ图片，请开启读写手机存储权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        break;
                    case Weibo:
                        shareByWeibo(bytes);
                        break;
                }
            }
        };
    }

    @Override
    protected void setupSDK() {
        super.setupSDK();
    }

    /**
     * Logs a cancel event when fromPage is set and closes the window directly with finish().
     */
    public void clickBlank() {
        if (!TextUtils.isEmpty(fromPage)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", fromPage);
            BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_SHARE, params);
        }
        finish();
    }

    /**
     * 微信
     */
    public void shareWX() {
        // action must be set before the render request, because the bytes observer reads it when
        // the image arrives.
        action = ShareModel.ShareAction.WeChat;
        bitmapViewModel.getClipImageByte(mShareImageLayout);
    }

    /**
     * 朋友圈
     */
    public void shareMoments() {
        action = ShareModel.ShareAction.Moments;
        bitmapViewModel.getClipImageByte(mShareImageLayout);
    }

    /**
     * QQ
     */
    public void shareQQLayout() {
        // QQ also starts from the byte render; the bytes observer then switches to the permission
        // check and file path.
        action = ShareModel.ShareAction.QQ;
        bitmapViewModel.getClipImageByte(mShareImageLayout);
    }

    /**
     * 微博
     */
    public void shareWeiBo() {
        action = ShareModel.ShareAction.Weibo;
        bitmapViewModel.getClipImageByte(mShareImageLayout);
    }

    @Override
    protected void onDestroy() {
        // EventBus and the toast are released before super.onDestroy, and the broadcast receivers
        // after it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bjgToast != null) {
            bjgToast.onDestory();
        }
        super.onDestroy();
        ReceiverManager.unregisterReceiver(this, shareResultReceiver);
        ReceiverManager.unregisterReceiver(this, finishBroadcastReceiver);
    }

    /**
     * Logs the same cancel event as clickBlank but closes through onBackPressed, so any back
     * handling in the class hierarchy applies.
     */
    public void onCancle() {
        if (!TextUtils.isEmpty(fromPage)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", fromPage);
            BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.ShareModel.CANCLE_SHARE, params);
        }
        onBackPressed();
    }

    public void onSaveLocal() {
        // The clipped file is requested only after storage permission is granted; the result
        // arrives on getFileObserver.
        PermissionUtilNew.getStoragePermission(this, new PermissionUtilNew.Callback() {
            @Override
            public void onPermissionGetDone(boolean permissionGranted) {
                if (permissionGranted) {
                    bitmapViewModel.getClipImageFile(mShareImageLayout);
                } else {
                    Toast.makeText(ShareWindowActivity.this, "要保存图片，请开启读写手机存储权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private Observer<File> getFileObserver() {
        return new Observer<File>() {
            @Override
            public void onChanged(File file) {
                // A null file is ignored; otherwise the save is logged and the image is added to
                // the gallery.
                if (file != null) {
                    if (!TextUtils.isEmpty(fromPage)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("position", fromPage);
                        BuriedPointProvider.buriedPointByParams(ShareWindowActivity.this, BuriedPointProvider.BuiredPoints.ShareModel.SAVE_PICTURE, params);
                    }
                    insertImage(file.getAbsolutePath());
                }
            }
        };

    }

    /**
     * 把图片插入到系统图库
     */
    private void insertImage(String path) {
        // insertImageT reads this field to fill the DATA column, so it is set only for that call
        // and cleared right after.
        insertPath = path;
        // Title and description are both the file name: for /sdcard/Pictures/share.jpg both become
        // share.jpg. The returned URI string is not used.
        insertImageT(this.getContentResolver(),
                new File(path).getName(),
                new File(path).getName());
        insertPath = null;
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        // The gallery is told about the file twice, by this broadcast and by the
        // MediaScannerConnection scan below.
        this.sendBroadcast(intent);
        Toast.makeText(this, "图片已保存" + path, Toast.LENGTH_SHORT).show();

        // Both scan callbacks are empty, so nothing here waits for the scan to finish.
        MediaScannerConnection.scanFile(this, new String[]{
                path}, new String[]{"image/jpeg"},
                new MediaScannerConnection.MediaScannerConnectionClient() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }

                    public void onMediaScannerConnected() {
                    }

                });

        // Closes the window 1.5 s later through SafeHandler, which skips an activity that is
        // already finishing.
        mHandler.sendEmptyMessageDelayed(FINISH_ACT, 1500);
    }


    /**
     * Returns the inserted row's content URI as a string, or null when insert returns null or
     * throws, since exceptions are swallowed. DATA is added only when insertPath is set, so a call
     * made outside insertImage stores no file path.
     */
    public String insertImageT(ContentResolver cr, String name, String description) {// 插入图片
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name); // 设置图片的名字，也就是保存在相册中的图片的名字
        values.put(MediaStore.Images.Media.DESCRIPTION, description); // 设置描述
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");// 设置类型
        if (insertPath != null) {
            values.put(MediaStore.Images.Media.DATA, insertPath);
        }

        String url = null;
        Uri uri = null;
        try {
            // Targets the external images collection, given here as a literal content URI.
            uri = cr.insert(Uri.parse("content://media/external/images/media"), values);
        } catch (Exception e) {
        }

        if (uri != null) {
            url = uri.toString();
        }

        return url;
    }


    /**
     * Holds the activity weakly, so a pending delayed message does not keep a destroyed activity
     * reachable.
     */
    private static class SafeHandler extends Handler {
        private final WeakReference<Activity> mActivityRef;

        SafeHandler(Activity activity) {
            this.mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = this.mActivityRef.get();
            // An activity that was collected or is already finishing is left alone, and message
            // codes other than FINISH_ACT are ignored.
            if (activity != null && !activity.isFinishing()) {
                if (msg.what == FINISH_ACT) {
                    activity.finish();
                }
            }
        }
    }


}
