package com.velberio.push;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a notification click with a custom link opens the link, otherwise the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static UMessage message(String custom) throws Exception {
        JSONObject body = new JSONObject();
        body.put("custom", custom);
        return new UMessage(new JSONObject().put("body", body));
    }

    @Test
    public void clickWithLinkOpensItOtherwiseHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // after the terms are agreed the app starts push on its own: UPushService sets the click handler
        PushAgent.getInstance(app).setNotificationClickHandler(null);
        SharedPreferenceUtil.getInstance(app).saveBoolean("_read_secret", true);
        CommonBaseApplication.instance.initAllSDK();
        assertTrue(await(() -> PushAgent.getInstance(app).getNotificationClickHandler() != null));

        String link = "velberio://app.velberio.com/detail?url=https%3A%2F%2Fitem.jd.com%2F100066896338.html";
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message("{\"link\":\"" + link + "\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());

        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message("{}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velberio.main.ui.BJGHomeActivity", home.getComponent().getClassName());
    }
}
