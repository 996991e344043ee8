package com.velberio.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.velladex.base.util.SharedPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Shared steps of the start and home tests: the stub server, the consent flag and the overlay
 * windows the app's own dialogs add through WindowManager.
 */
final class MainTestSupport {

    private MainTestSupport() {
    }

    static void startServer() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    static void consent(boolean read) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.getInstance(context).saveBoolean("_read_secret", read);
        if (read) {
            // a new process: the cookie jar and OkHttp client singletons drop the store of the last test's Application
            org.robolectric.util.ReflectionHelpers.setStaticField(com.velladex.base.net.CookieJarManager.class, "manager", null);
            com.velladex.base.net.http.helper.OkHttpManager.INSTANCE.reset();
            // consent given on an earlier run: the Application starts the SDKs (Fresco, ...) as its onCreate does then
            com.velladex.base.CommonBaseApplication.instance.initAllSDK();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Root views of every window, including the overlays com.velladex.base.widget.dialog.Dialog adds. */
    static List<View> windowRoots() throws Exception {
        return com.velladex.base.BaseLayerTest.windowRoots();
    }

    /** The first shown view with that id in any window, or null. */
    static View findInWindows(int id) throws Exception {
        for (View root : windowRoots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
