/*
 * Binds the app bar and QR image on the WeChat binding activity and wires the back and download-QR
 * views to handlers that take no View argument. unbind clears nothing.
 */
package com.velberio.app.user.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindWeChatActivity_ViewBinding implements Unbinder {
	@UiThread
	public BindWeChatActivity_ViewBinding(final BindWeChatActivity bindWeChatActivity, View view) {
		// mAppBar is kept as a plain View because no type is requested for it.
		bindWeChatActivity.mAppBar = Utils.findRequiredView(view, R.id.appbar, "field 'mAppBar'");
		bindWeChatActivity.mIVQr = Utils.findRequiredViewAsType(view, R.id.qr_wechat, "field 'mIVQr'", ImageView.class);
		Utils.findRequiredView(view, R.id.back, "method 'onClickBack'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				bindWeChatActivity.onClickBack();
			}
		});
		Utils.findRequiredView(view, R.id.download_qr, "method 'onClickDownLoadQR'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				bindWeChatActivity.onClickDownLoadQR();
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
