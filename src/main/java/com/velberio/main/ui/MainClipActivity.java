/*
 * Asks the user whether to open text taken from the clipboard, passed in as clipText, as a product
 * page. Confirming routes to the product detail screen with the text as "ProductUrl". Cancelling
 * and confirming both end in finish, which overwrites the clipboard with an empty plain-text/HTML
 * clip before closing.
 */
package com.velberio.main.ui;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velberio.main.R;
import com.velladex.base.ui.CommonBaseActivity;

@Route(path = "/bjg_main/clip/act")
public class MainClipActivity extends CommonBaseActivity {

    @Autowired(name = "_clip_text")
    String clipText;

    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_clip);
        ButterKnife.bind(this);
        // clipboardManager must be set before the null check below, because finish() writes to it
        // and would throw on a null manager.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipText == null) {
            finish();
        }
    }

    @OnClick(R.id.main_clip_layout_bottom_cancle)
    public void onClickCancle() {
        finish();
    }

    @OnClick(R.id.main_clip_layout_bottom_sure)
    public void onClickSure() {
        // Navigation starts before finish empties the clipboard.
        ARouter.getInstance().build("/bjg_detail/product/all").withString("ProductUrl", clipText).navigation();
        finish();
    }

    @Override
    public void finish() {
        // 退出前清空剪贴板内容
        clipboardManager.setPrimaryClip(new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN, ClipDescription.MIMETYPE_TEXT_HTML}, new ClipData.Item("")));
        super.finish();
    }
}
