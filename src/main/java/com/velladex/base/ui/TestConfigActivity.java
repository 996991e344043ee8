/*
 * Debug settings screen that shows the statistics device ID, push registration ID and user ID,
 * with buttons copying each to the clipboard, plus three checkboxes that flip DebugManager
 * switches. The two network switches reset OkHttpManager after each change, and turning the proxy
 * switch on also turns the ZL switch off. Double-tapping the title shows or hides the
 * clear-auto-script button, which asks for confirmation through VerifyDialog before telling
 * IAutoService to delete its script. Services are looked up through GoRouter in initRouter, which
 * must run before initView because initView reads the user ID from IUserService.
 */
package com.velladex.base.ui;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velberio.arouter.service.IAutoService;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.R;
import com.velladex.base.databinding.ActivityTestConfigBinding;
import com.velladex.base.debug.DebugManager;
import com.velladex.base.manager.UPushManager;
import com.velladex.base.net.http.helper.OkHttpManager;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.UmengUtil;
import com.velladex.base.widget.dialog.DialogManager;
import com.velladex.base.widget.dialog.VerifyDialog;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.List;

public class TestConfigActivity extends AppCompatActivity {

    TextView titleTv;
    TextView deviceTokenTv;
    TextView pushDeviceIdTv;
    TextView userIdTv;
    Button clearAutoButton;
    private GestureDetector toggleGesture;
    private ClipboardManager clipboardManager;
    /**
     * Starts false, so the first double tap makes the toggled views visible whatever visibility
     * the layout gave them.
     */
    private boolean toggleState = false;
    /**
     * Views whose visibility follows toggleState; only the clear-auto-script button is added, in
     * initData.
     */
    private List<View> toggleViews = new ArrayList<>();

    private IUserService iUserService;
    private IAutoService iAutoService;

    private ActivityTestConfigBinding viewBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityTestConfigBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        titleTv = findViewById(R.id.test_config_title);
        deviceTokenTv = findViewById(R.id.umeng_device_tv);
        pushDeviceIdTv = findViewById(R.id.umeng_push_device_tv);
        userIdTv = findViewById(R.id.user_id_tv);
        clearAutoButton = findViewById(R.id.clear_auto_script);

        findViewById(R.id.copy_umeng_device_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCopyUmengId(v);
            }
        });
        findViewById(R.id.copy_umeng_push_device_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCopyUmengPushId(v);
            }
        });
        findViewById(R.id.copy_user_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCopyUserId(v);
            }
        });

        findViewById(R.id.clear_auto_script).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAutoScript(v);
            }
        });

        // Each checkbox starts from the stored switch; on click it flips the stored value and
        // re-reads it, so the box shows what DebugManager holds rather than the click's own
        // toggle.
        viewBinding.cbToggleDebug.setChecked(DebugManager.INSTANCE.isOpenDebug());
        viewBinding.cbToggleDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugManager.INSTANCE.toggleOpenDebug(!DebugManager.INSTANCE.isOpenDebug());
                viewBinding.cbToggleDebug.setChecked(DebugManager.INSTANCE.isOpenDebug());
            }
        });
        viewBinding.cbToggleZl.setChecked(DebugManager.INSTANCE.isOpenTestOfZL());
        viewBinding.cbToggleZl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugManager.INSTANCE.toggleOpenTestOfZL(!DebugManager.INSTANCE.isOpenTestOfZL());
                viewBinding.cbToggleZl.setChecked(DebugManager.INSTANCE.isOpenTestOfZL());
                DebugManager.INSTANCE.isOpenTestOfZL(); // 联网测试 - 专链
                OkHttpManager.INSTANCE.reset(); // 重启服务
            }
        });
        viewBinding.cbToggleProxy.setChecked(DebugManager.INSTANCE.isOpenTestNetOfProxy());
        viewBinding.cbToggleProxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugManager.INSTANCE.toggleOpenTestNetOfProxy(!DebugManager.INSTANCE.isOpenTestNetOfProxy());
                viewBinding.cbToggleProxy.setChecked(DebugManager.INSTANCE.isOpenTestNetOfProxy());
                // Proxy on forces ZL off and updates its box; turning ZL on does not touch the
                // proxy switch.
                if (DebugManager.INSTANCE.isOpenTestNetOfProxy()) { // 打开联网测试地址
                    DebugManager.INSTANCE.toggleOpenTestOfZL(false); // 关闭专链测试
                    viewBinding.cbToggleZl.setChecked(DebugManager.INSTANCE.isOpenTestOfZL());
                }
                // The reset runs on every click, whether the switch was turned on or off.
                OkHttpManager.INSTANCE.reset(); // 重启服务
            }
        });


        // Order matters: initView needs iUserService from initRouter. initView installs the title
        // touch listener before initData creates toggleGesture, which works because the lambda
        // reads the field only when a touch arrives, after onCreate has finished.
        initRouter();
        initView();
        initData();


    }

    void initRouter(){
        iUserService = GoRouter.getInstance().getService(IUserService.class);
        iAutoService = GoRouter.getInstance().getService(IAutoService.class);
    }

    void initView(){
        StatusUtil.setStatusBarDarkMode(this,true);
        deviceTokenTv.setText("友盟统计:"+UmengUtil.getDeviceMacId(this));
        pushDeviceIdTv.setText("友盟推送:"+ UPushManager.shared().getRegisteId());
        // getUserId is called without a null check, so IUserService must be resolvable through
        // GoRouter at this point.
        userIdTv.setText("用户ID:"+iUserService.getUserId());
        // Returning the detector's result lets the title keep the whole gesture, since
        // TitleGestureListener.onDown returns true.
        titleTv.setOnTouchListener((view, motionEvent) -> toggleGesture.onTouchEvent(motionEvent));
    }

    void initData(){
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        toggleGesture = new GestureDetector(this,new TitleGestureListener());
        toggleViews.add(clearAutoButton);
    }

    public void onClickCopyUmengId(View v){
        setClipBoardData(UmengUtil.getDeviceMacId(this));
    }
    public void onClickCopyUmengPushId(View v){
        setClipBoardData(UPushManager.shared().getRegisteId());
    }
    public void onClickCopyUserId(View v){
        setClipBoardData(iUserService.getUserId());
    }

    private void setClipBoardData(String content){
        // The label is empty and two MIME types are declared for a single text item.
        ClipData data=new ClipData("",new String[]{ ClipDescription.MIMETYPE_TEXT_PLAIN, ClipDescription.MIMETYPE_TEXT_HTML},new ClipData.Item(content));
        clipboardManager.setPrimaryClip(data);
        Toast.makeText(this,"复制到剪切板",Toast.LENGTH_SHORT).show();
    }


    public void clearAutoScript(View v){
        // The confirm dialog is created once per view ID and kept by VerifyManager, so later
        // clicks reuse it together with the callback set here.
        if (!VerifyDialog.VerifyManager.getInstance().hasValidDialog(v.getId())) {
            VerifyDialog.VerifyManager.getInstance().setVerifyDialog(v.getId(), status -> {
                // Only a confirmed status deletes the script, and the delete is skipped when
                // GoRouter found no IAutoService.
                if (status) {
                    if (iAutoService != null) {
                        iAutoService.deleteScript();
                    }
                    Toast.makeText(this, "删除全自动脚本成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Shown on every click, whether the dialog was just created or reused.
        DialogManager.shared().show(VerifyDialog.VerifyManager.getInstance().getVerifyDialog(v.getId()));
    }
    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so DialogManager is told to destroy its current dialog
        // while the activity is still alive.
        DialogManager.shared().destroyCurrent();
        super.onDestroy();
    }

    /**
     * Flips toggleState on each double tap and applies it to every view in toggleViews.
     */
    private class TitleGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            toggleState =!toggleState;
            for(View view : toggleViews){
                view.setVisibility(toggleState?View.VISIBLE:View.GONE);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }
}
