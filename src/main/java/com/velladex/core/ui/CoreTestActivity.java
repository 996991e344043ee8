/*
 * Test screen that loads the core_activity_core_test layout and, on every onStart, sends the same
 * fixed share text to a ProductUrlPresenter, with event-bus delivery switched on, and to the
 * CoreDetailLayout.
 */
package com.velladex.core.ui;

import android.os.Bundle;

import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.core.R;
import com.velladex.core.ball.CoreDetailLayout;
import com.telriro.detail.presenter.ProductUrlPresenter;

public class CoreTestActivity extends CommonBaseActivity {
    CoreDetailLayout mDetailLayout;
    private ProductUrlPresenter presenter;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_core_test);

        mDetailLayout = findViewById(R.id.code_detail_layout);
        presenter = new ProductUrlPresenter();
        presenter.setNeedEventBus(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so each return to the screen requests the same text again.
        url = "【【三只松鼠_每日坚果750g/30天装】混合果仁零食大礼包组合送礼】https://m.tb.cn/h.eTlEL3V?sm=82a0e1 点击链接，再选择浏览器咑\u959e；或復·制这段描述￥jZccYgfurnC￥后到淘寳\n";
        presenter.requestProductUrl(url);
        mDetailLayout.setUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the layout before super.onDestroy, so it stops receiving events once the
        // screen goes away.
        mDetailLayout.unRegisterEvent();
        super.onDestroy();
    }
}
