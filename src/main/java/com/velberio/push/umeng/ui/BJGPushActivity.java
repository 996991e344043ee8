/*
 * Handles a tapped Umeng push notification: it shows a layout, passes the message body to the
 * routed push service when one is registered, then routes to the home screen and closes itself.
 */
package com.velberio.push.umeng.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velberio.arouter.service.IPushService;
import com.velberio.push.R;
import com.umeng.message.UmengNotifyClickActivity;
import com.wyjson.router.GoRouter;

/**
 * 友盟透传消息时的跳转
 *
 */
public class BJGPushActivity extends UmengNotifyClickActivity {
	private static final String TAG = "BJGPushActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bjg_push_layout);
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		Log.d("UmengPushMessage", "onMessage");
		//透传消息会在onMessage()中回调
		String custom = intent.getStringExtra("body");
		IPushService pushService = GoRouter.getInstance().getService(IPushService.class);
		// The push service is looked up at runtime and may be absent, so the body is parsed only
		// when it exists; navigation happens either way.
		if (pushService != null){
			pushService.parseUnLineMessage(this,custom);
		}
		//跳转首页
		GoRouter.getInstance().build("/bjg_main/home/new/act")
				.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.go();
		finish();
	}
}
