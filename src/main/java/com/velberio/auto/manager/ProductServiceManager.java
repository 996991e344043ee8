package com.velberio.auto.manager;

import android.accessibilityservice.AccessibilityService;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velberio.arouter.service.IFloatBallService;
import com.velberio.auto.api.console.Console;
import com.velberio.auto.api.event.Event;
import com.velberio.auto.api.network.Http;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.net.http.helper.OkHttpManager;
import com.wyjson.router.GoRouter;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the auto-compare scripts for the accessibility service. The scripts are the ones listed in
 * the setting auto_script_list ({version, name, title, url}); each is downloaded once per version
 * into files/auto_script and evaluated with Rhino in its own scope, which holds console, http,
 * event and floatBall (the float ball service). The service's callbacks call the script functions
 * of the same names: onServiceConnected(), onAccessibilityEvent(event, root), onInterrupt() and
 * onServiceUnbind(); a script that lacks one is skipped for it.
 */
public class ProductServiceManager {

    private static final String TAG = "ProductServiceManager";
    private static final String SCRIPT_DIR = "auto_script";

    private final AccessibilityService service;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Scriptable> scopes = Collections.synchronizedList(new ArrayList<>());

    public ProductServiceManager(AccessibilityService service) {
        this.service = service;
    }

    /** Loads the listed scripts off the main thread, then runs their onServiceConnected. */
    public void onServiceConnected() {
        new Thread(() -> {
            List<File> files = updateScripts(service);
            mainHandler.post(() -> {
                scopes.clear();
                for (File file : files) {
                    Scriptable scope = evaluate(file);
                    if (scope != null) {
                        scopes.add(scope);
                        call(scope, "onServiceConnected");
                    }
                }
            });
        }, TAG).start();
    }

    public void onAccessibilityEvent(AccessibilityEvent event, AccessibilityNodeInfo root) {
        for (Scriptable scope : new ArrayList<>(scopes)) {
            call(scope, "onAccessibilityEvent", event, root);
        }
    }

    public void onInterrupt() {
        for (Scriptable scope : new ArrayList<>(scopes)) {
            call(scope, "onInterrupt");
        }
    }

    public void onServiceUnbind() {
        for (Scriptable scope : new ArrayList<>(scopes)) {
            call(scope, "onServiceUnbind");
        }
        scopes.clear();
    }

    private Scriptable evaluate(File file) {
        Context cx = Context.enter();
        try {
            // Interpreted mode: Android cannot load the bytecode Rhino would generate.
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope, "console", Context.javaToJS(new Console(), scope));
            ScriptableObject.putProperty(scope, "http", Context.javaToJS(new Http(), scope));
            ScriptableObject.putProperty(scope, "event", Context.javaToJS(new Event(), scope));
            IFloatBallService floatBall = GoRouter.getInstance().getService(IFloatBallService.class);
            ScriptableObject.putProperty(scope, "floatBall", Context.javaToJS(floatBall, scope));
            String source = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            cx.evaluateString(scope, source, file.getName(), 1, null);
            return scope;
        } catch (IOException | RhinoException e) {
            Log.e(TAG, "evaluate: " + file.getName(), e);
            return null;
        } finally {
            Context.exit();
        }
    }

    private void call(Scriptable scope, String name, Object... args) {
        Object fn = ScriptableObject.getProperty(scope, name);
        if (!(fn instanceof Function)) {
            return;
        }
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Object[] jsArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                jsArgs[i] = Context.javaToJS(args[i], scope);
            }
            ((Function) fn).call(cx, scope, scope, jsArgs);
        } catch (RhinoException e) {
            Log.e(TAG, "call " + name + ": ", e);
        } finally {
            Context.exit();
        }
    }

    /**
     * Makes the local copies match auto_script_list: downloads each listed script whose version is
     * not stored yet and deletes the files of other versions or scripts. Returns the files of the
     * listed scripts that are present. Runs the downloads on the calling thread.
     */
    public static List<File> updateScripts(android.content.Context context) {
        List<File> files = new ArrayList<>();
        String json = ConfigManager.shared().configString(ConfigManager.Config.AutoScriptList);
        List<AutoScript> list = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<AutoScript>>() {}.getType());
        File dir = new File(context.getFilesDir(), SCRIPT_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return files;
        }
        if (list != null) {
            for (AutoScript script : list) {
                if (script == null || script.name == null || script.url == null) {
                    continue;
                }
                File file = new File(dir, script.name + "_" + script.version + ".js");
                if (!file.exists() && !download(script.url, file)) {
                    continue;
                }
                files.add(file);
            }
        }
        File[] stored = dir.listFiles();
        if (stored != null) {
            for (File file : stored) {
                if (!files.contains(file)) {
                    file.delete();
                }
            }
        }
        return files;
    }

    /** Deletes every stored script. */
    public static void deleteScripts(android.content.Context context) {
        File[] stored = new File(context.getFilesDir(), SCRIPT_DIR).listFiles();
        if (stored != null) {
            for (File file : stored) {
                file.delete();
            }
        }
    }

    private static boolean download(String url, File target) {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = OkHttpManager.INSTANCE.getOkHttpClientBuilder().build().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            byte[] bytes = response.body().bytes();
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write(bytes);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "download " + url, e);
            target.delete();
            return false;
        }
    }

    /** One entry of auto_script_list. */
    static class AutoScript {
        int version;
        String name;
        String title;
        String url;
    }
}
