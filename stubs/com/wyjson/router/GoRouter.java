// Stands in for GoRouter (com.wyjson.router): routes paths to activities, fragments and services from the generated route tables.
package com.wyjson.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.utils.ClassUtils;
import com.wyjson.router.interfaces.IService;
import com.wyjson.router.model.Card;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class GoRouter {
    private static final String TAG = "GoRouter";
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String ROOT_PREFIX = "ARouter$$Root$$";
    private static final String GROUP_PREFIX = "ARouter$$Group$$";
    private static final String INJECTOR_SUFFIX = "$$ARouter$$Autowired";

    private static final GoRouter INSTANCE = new GoRouter();
    private static boolean debug;
    private static boolean printStackTrace;
    private static Application application;

    /** Routes by path, sorted so that a service served by several providers resolves the same way each time. */
    private final Map<String, RouteMeta> routes = new TreeMap<>();
    private final Map<Class<?>, Object> providers = new HashMap<>();
    private final Map<String, ISyringe> injectors = new HashMap<>();
    private Activity currentActivity;

    private GoRouter() {
    }

    public static GoRouter getInstance() {
        return INSTANCE;
    }

    public static void openDebug() {
        debug = true;
    }

    public static void printStackTrace() {
        printStackTrace = true;
    }

    /** Loads every route table that was built, and follows the current activity. */
    public static synchronized void autoLoadRouteModule(Application app) {
        application = app;
        INSTANCE.currentActivity = null;
        app.registerActivityLifecycleCallbacks(INSTANCE.activityTracker);
        Set<String> classNames = findTableClasses(app);
        Map<String, Class<? extends IRouteGroup>> groups = new TreeMap<>();
        for (String className : classNames) {
            try {
                Class<?> table = Class.forName(className);
                if (IRouteRoot.class.isAssignableFrom(table)) {
                    ((IRouteRoot) table.getConstructor().newInstance()).loadInto(groups);
                } else if (IRouteGroup.class.isAssignableFrom(table)) {
                    groups.put(className.substring(className.lastIndexOf(GROUP_PREFIX) + GROUP_PREFIX.length()),
                            table.asSubclass(IRouteGroup.class));
                }
            } catch (Throwable e) {
                logError("Route table " + className + " not loaded", e);
            }
        }
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                group.getValue().getConstructor().newInstance().loadInto(INSTANCE.routes);
            } catch (Throwable e) {
                logError("Route group " + group.getKey() + " not loaded", e);
            }
        }
        if (debug) {
            Log.d(TAG, "Loaded " + groups.size() + " groups, " + INSTANCE.routes.size() + " routes");
        }
    }

    public Card build(String path) {
        return new Card(path);
    }

    /** The provider registered for this service type, created and initialised on first use. */
    public <T> T getService(Class<T> service) {
        synchronized (routes) {
            for (RouteMeta meta : routes.values()) {
                if (meta.getType() == RouteType.PROVIDER && service.isAssignableFrom(meta.getDestination())) {
                    return service.cast(provider(meta));
                }
            }
        }
        logError("No service found for " + service.getName(), null);
        return null;
    }

    /** The provider at this path, if it serves this type. */
    public <T> T getService(Class<T> service, String path) {
        RouteMeta meta;
        synchronized (routes) {
            meta = routes.get(path);
        }
        if (meta == null || meta.getType() != RouteType.PROVIDER || !service.isAssignableFrom(meta.getDestination())) {
            logError("No service found for " + service.getName() + " at " + path, null);
            return null;
        }
        return service.cast(provider(meta));
    }

    /** Runs the generated field injectors of the target's class and of its app superclasses. */
    public void inject(Object target) {
        for (Class<?> type = target.getClass(); type != null && !isFrameworkClass(type.getName()); type = type.getSuperclass()) {
            ISyringe injector = injector(type.getName());
            if (injector != null) {
                injector.inject(target);
            }
        }
    }

    /** Carries out a card: starts its activity, or returns its fragment or service. */
    public Object go(Context context, Card card, int requestCode) {
        RouteMeta meta;
        synchronized (routes) {
            meta = routes.get(card.getPath());
        }
        if (meta == null) {
            logError("No route found for " + card.getPath(), null);
            return null;
        }
        switch (meta.getType()) {
            case ACTIVITY:
                startActivity(context, meta.getDestination(), card, requestCode);
                return null;
            case FRAGMENT:
                try {
                    Object fragment = meta.getDestination().getConstructor().newInstance();
                    if (fragment instanceof Fragment) {
                        ((Fragment) fragment).setArguments(new Bundle(card.getExtras()));
                    }
                    return fragment;
                } catch (Exception e) {
                    logError("Fragment " + meta.getDestination().getName() + " not created", e);
                    return null;
                }
            case PROVIDER:
                return provider(meta);
            default:
                logError("Route type " + meta.getType() + " of " + card.getPath() + " not supported", null);
                return null;
        }
    }

    private void startActivity(Context context, Class<?> destination, Card card, int requestCode) {
        Context from = context != null ? context : currentActivity != null ? currentActivity : application;
        Intent intent = new Intent(from, destination);
        intent.putExtras(card.getExtras());
        intent.addFlags(card.getFlags());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = () -> {
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    private Object provider(RouteMeta meta) {
        synchronized (providers) {
            Object instance = providers.get(meta.getDestination());
            if (instance == null) {
                try {
                    instance = meta.getDestination().getConstructor().newInstance();
                } catch (Exception e) {
                    logError("Service " + meta.getDestination().getName() + " not created", e);
                    return null;
                }
                providers.put(meta.getDestination(), instance);
                if (instance instanceof IService) {
                    ((IService) instance).init();
                }
            }
            return instance;
        }
    }

    private ISyringe injector(String className) {
        synchronized (injectors) {
            if (injectors.containsKey(className)) {
                return injectors.get(className);
            }
            ISyringe injector = null;
            try {
                injector = (ISyringe) Class.forName(className + INJECTOR_SUFFIX).getConstructor().newInstance();
            } catch (ClassNotFoundException ignored) {
                // This class has no injected fields.
            } catch (Exception e) {
                logError("Injector of " + className + " not created", e);
            }
            injectors.put(className, injector);
            return injector;
        }
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    /** Route table class names: from the class path (JVM), else from the app's dex files. */
    private static Set<String> findTableClasses(Context context) {
        Set<String> names = new TreeSet<>();
        String dir = ROUTES_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = GoRouter.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    for (String file : files == null ? new String[0] : files) {
                        addTableClass(names, ROUTES_PACKAGE + "." + file);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(dir + "/")) {
                            addTableClass(names, entry.replace('/', '.'));
                        }
                    }
                }
            }
            if (names.isEmpty()) {
                for (String className : ClassUtils.getFileNameByPackageName(context, ROUTES_PACKAGE)) {
                    addTableClass(names, className + ".class");
                }
            }
        } catch (Throwable e) {
            logError("Route tables not found", e);
        }
        return names;
    }

    private static void addTableClass(Set<String> names, String fileName) {
        if (!fileName.endsWith(".class")) {
            return;
        }
        String className = fileName.substring(0, fileName.length() - ".class".length());
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        for (String prefix : new String[]{ROOT_PREFIX, GROUP_PREFIX}) {
            if (simpleName.startsWith(prefix) && simpleName.indexOf('$', prefix.length()) < 0) {
                names.add(className);
            }
        }
    }

    private static void logError(String message, Throwable e) {
        if (debug) {
            Log.w(TAG, message);
        }
        if (printStackTrace && e != null) {
            e.printStackTrace();
        }
    }

    private final Application.ActivityLifecycleCallbacks activityTracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };
}
