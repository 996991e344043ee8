package com.velberio.app.user.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R$id;

import r.b_2;
import r.c_2;

public class BindWeChatActivity_ViewBinding implements Unbinder {
	@UiThread
	public BindWeChatActivity_ViewBinding(final BindWeChatActivity bindWeChatActivity, View view) {
		// No class argument is given for mAppBar, while UserHistoryActivity names AppBarLayout for
		// the same appbar id.
		bindWeChatActivity.mAppBar = c_2.b(view, R$id.appbar, "field 'mAppBar'");
		bindWeChatActivity.mIVQr = c_2.c(view, R$id.qr_wechat, "field 'mIVQr'", ImageView.class);
		c_2.b(view, R$id.back, "method 'onClickBack'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				bindWeChatActivity.onClickBack();
			}
		});
		// The download handler takes no argument, so the clicked view is dropped.
		c_2.b(view, R$id.download_qr, "method 'onClickDownLoadQR'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				bindWeChatActivity.onClickDownLoadQR();
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
