/*
 * Tracks app activities through lifecycle callbacks and holds the application context and a
 * first-launch flag. Live activities are kept in a list, and the started activity is recorded as
 * the top one, with EventBus messages posted on changes. init must run before sharedContext is
 * used.
 */
package com.velladex.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.velladex.base.common.ConfigManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppManager implements Application.ActivityLifecycleCallbacks {

    public static final String EVENT_TOP_ACTIVITY_CHANGED = "_event_top_activity_changed";
    public static final String EVENT_ACTIVITY_STARTED = "_event_activity_started";

    private static AppManager manager;

    private ArrayList<Activity> activityList = new ArrayList<>();
    private Context mContext;

    private Application application;
    private Activity topActivity;

    private AppManager() {}

    private boolean firstOpen = false;

    public static AppManager shared() {
        if (manager == null) {
            manager = new AppManager();
        }
        return manager;
    }

    public void init(Context context) {
        // firstOpen turns true only in the run that first writes the FirstOpen config; later runs
        // find the key and keep it false.
        mContext = context.getApplicationContext();
        if (ConfigManager.shared().valueOfConfig(ConfigManager.Config.FirstOpen) == null) {
            ConfigManager.shared().updateConfig(ConfigManager.Config.FirstOpen, "open");
            firstOpen = true;
        }
    }

    public void setApplication(Application app) {
        application = app;
    }

    public Application getApplication() {
        return application;
    }

    public Context sharedContext() {
        return mContext;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The top-changed event is posted only when a different activity starts. The started event
        // is posted every time and carries the activity.
        if (activity != topActivity) {
            topActivity = activity;
            EventBus.getDefault().post(new EventMessage(EVENT_TOP_ACTIVITY_CHANGED, null));
        }
        EventBus.getDefault().post(new EventMessage(EVENT_ACTIVITY_STARTED, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When A starts B, B's onStart runs before A's onStop, so top is already B and A's stop
        // leaves it alone.
        if (activity == topActivity) {
            topActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity);
        }
    }

    /**
     * 关闭所有Activity
     */
    public void closeAllActivity() {
        if (activityList != null) {
            for (Activity activity : activityList) {
                if (activity != null) {
                    activity.finish();
                }
            }
            // The activities were finished and the list cleared, so their later
            // onActivityDestroyed calls find nothing to remove.
            activityList.clear();
        }
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    /**
     * Event payload: null for top-changed, the activity for activity-started.
     */
    public static class EventMessage {
        public String event;
        public Object obj;

        public EventMessage(String event, Object obj) {
            this.event = event;
            this.obj = obj;
        }
    }

}
