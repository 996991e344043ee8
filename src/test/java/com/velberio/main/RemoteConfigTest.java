package com.velberio.main;

import com.velladex.base.BaseLayerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.velberio.app.GuideActivity;
import com.velberio.main.model.ConfigModel;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.widget.VDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;

/** Remote config lands in ConfigManager; error_code 1001 brings the slider check, 1000 the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Test
    public void configIsStoredFromTheServer() throws Exception {
        ConfigModel.shared().requestConfig();
        assertTrue(BaseLayerTest.await(() ->
                "https://item.jd.com/100001.html".equals(ConfigManager.shared().configString(ConfigManager.Config.UrlQueryDefault))));
        assertEquals("京东", ConfigManager.shared().configString(ConfigManager.Config.JDSITENAME));
    }

    /** Sends a reply through the app's own response handling, as every request does. */
    private static void reply(String json) {
        Observable.just(json).subscribe(new ConsumerJson() {
            @Override
            public void acceptJson(String s) {
            }
        }, new ConsumerError() {
            @Override
            public void accept(ApiException e) {
            }
        });
    }

    @Test
    public void error1001ShowsTheSliderDialog() throws Exception {
        MainTestSupport.consent(true);
        Robolectric.buildActivity(GuideActivity.class).setup();
        reply("{\"error_code\":1001,\"error_msg\":\"verify\",\"error_data\":{\"url\":\"https://verify.example/slide\"}}");
        assertTrue(BaseLayerTest.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof VDialog && d.isShowing();
        }));
    }

    @Test
    public void error1000OpensLogin() throws Exception {
        MainTestSupport.consent(true);
        Robolectric.buildActivity(GuideActivity.class).setup();
        reply("{\"error_code\":1000,\"error_msg\":\"请先登录\"}");
        assertTrue(BaseLayerTest.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && "com.velberio.app.user.ui.LoginActivity".equals(next.getComponent().getClassName());
        }));
    }
}
