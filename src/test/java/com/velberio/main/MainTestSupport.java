package com.velberio.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velladex.base.util.SharedPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
