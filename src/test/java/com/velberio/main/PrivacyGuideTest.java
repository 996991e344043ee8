package com.velberio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.velberio.app.GuideActivity;
import com.velberio.app.SplashActivity;
import com.velberio.main.ui.BJGHomeActivity;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.dialog.DialogManager;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The privacy dialog on first start, agree / cancel, and the two-page guide below Android 10. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGuideTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @After
    public void closeDialogs() {
        DialogManager.shared().destroyCurrent();
    }

    @Test
    public void agreeingStoresConsentAndOpensHome() throws Exception {
        MainTestSupport.consent(false);
        // the SDK start-up installs the app's RxJava error handler (earlier tests in this JVM left theirs)
        RxJavaPlugins.reset();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        MainTestSupport.idle();

        View sure = MainTestSupport.findInWindows(R.id.button_sure);
        assertNotNull("privacy dialog is shown", sure);
        assertNull("nothing is opened before consent", shadowOf(splash.get()).getNextStartedActivity());
        assertNull("no SDK starts before consent", RxJavaPlugins.getErrorHandler());
        sure.performClick();
        MainTestSupport.idle();
        assertNotNull("agreeing starts the SDKs", RxJavaPlugins.getErrorHandler());

        assertTrue(SharedPreferenceUtil.getInstance(splash.get()).getBoolean("_read_secret", false));
        // sdk 35 is Android 10+, so the guide is skipped and home opens directly
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(BJGHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void cancellingLeavesWithoutConsent() throws Exception {
        MainTestSupport.consent(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        MainTestSupport.idle();

        MainTestSupport.findInWindows(R.id.button_cancel).performClick();
        MainTestSupport.idle();

        assertFalse(SharedPreferenceUtil.getInstance(splash.get()).getBoolean("_read_secret", false));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void belowAndroid10AgreeingOpensTheGuideThenHome() throws Exception {
        MainTestSupport.consent(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        MainTestSupport.idle();
        // a phone below Android 10 (VersionUtil.isAndroid10 reads Build.VERSION.SDK_INT) agrees on its first run
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            MainTestSupport.findInWindows(R.id.button_sure).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        MainTestSupport.idle();
        Intent toGuide = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup();
        MainTestSupport.idle();
        guide.get().findViewById(R.id.app_guide_how_to_use).performClick();
        MainTestSupport.idle();
        guide.get().findViewById(R.id.app_guide_into_app).performClick();
        MainTestSupport.idle();

        assertTrue(SharedPreferenceUtil.getInstance(guide.get()).getBoolean("_in_guide_act_ed", false));
        Intent next = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(BJGHomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("_need_show_auto_tip", true));
    }
}
