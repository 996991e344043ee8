package com.velberio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The start: the manifest's Application and launcher activity, as Android starts them, with stubs/server answering
 * the API hosts. Prints the texts of the visible views and saves target/start-screen.png; then agrees to the terms
 * and does the same for the home screen (target/home-screen.png) once it shows the hot deals from the server.
 * Run alone: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    @Test
    public void launcherStartsFromTheManifest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof BJGApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> splash = start(launch);

        // a first start shows the privacy terms over the launcher, with their two answers
        List<String> texts = show(splash.get(), new File("target/start-screen.png"));
        assertTrue(texts.toString(), texts.contains("同意") && texts.contains("不同意"));

        // agreeing starts the SDKs and opens the screen the launcher picks (the home, Android 10+)
        for (View window : windows()) {
            View agree = window.findViewById(com.velberio.main.R.id.button_sure);
            if (agree != null) agree.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        Activity home = start(next).visible().get();
        // the home shows the hot deals from stubs/server
        assertTrue(com.velladex.base.BaseLayerTest.await(() -> texts().contains("iPhone 15 百亿补贴 券后4849元")));
        // the first pictures, the hot deals', load through BJGGlideModule's OkHttp loader, which Glide's generated module hands on
        ImageView picture = home.findViewById(com.velberio.main.R.id.ivGood);
        assertTrue(com.velladex.base.BaseLayerTest.await(() -> picture.getDrawable() instanceof BitmapDrawable));
        List<?> loaders = Glide.get(home).getRegistry().getModelLoaders(new GlideUrl("http://localhost/p/1.jpg"));
        assertTrue(loaders.toString(), loaders.get(0) instanceof OkHttpUrlLoader);
        show(home, new File("target/home-screen.png"));
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Every window on screen, bottom to top: the activity, then dialogs and overlays added to the window manager. */
    private static List<View> windows() {
        List<View> windows = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE) windows.add(root);
        }
        windows.sort(Comparator.comparingInt(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type));
        return windows;
    }

    private static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) texts.addAll(com.velladex.base.BaseLayerTest.texts(window));
        return texts;
    }

    /** Prints the texts on screen and saves the windows as a PNG. */
    private static List<String> show(Activity activity, File png) throws Exception {
        List<String> texts = texts();
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ", windows: " + windows().size());
        for (String t : texts) System.out.println("  " + t);
        save(windows(), png);
        return texts;
    }

    private static void save(List<View> windows, File file) throws Exception {
        View first = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(first.getWidth(), 1), Math.max(first.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
