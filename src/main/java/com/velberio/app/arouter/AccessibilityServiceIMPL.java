/*
 * Opens the system accessibility settings screen, records a click event tagged with a position
 * label, and can then schedule a delayed follow-up on the main thread. The follow-up is either a
 * floating overlay view attached after 500 ms or, on Android 10 OPPO or MIUI ROMs when launched
 * from an Activity with a request code, a tip activity started after 1000 ms. Both delayed paths
 * store their timer in one shared Disposable, so scheduling either cancels any still-pending
 * earlier one.
 */
package com.velberio.app.arouter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.velberio.arouter.service.IAccessibilityService;
import com.velladex.base.ui.AutoPermissionTipActivity;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.VersionUtil;
import com.velladex.base.util.permission.rom.RomUtils;
import com.velladex.base.widget.special.SpecialView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AccessibilityServiceIMPL implements IAccessibilityService {
    /**
     * Holds the most recent pending timer from either delayed path; it is disposed before a new
     * one is assigned, so at most one follow-up is pending at a time.
     */
    private Disposable windowDisposable;

    @Override
    public void init() {

    }

    /**
     * A null context does nothing. The event is recorded and the follow-up scheduled only after
     * the start call returns, so an ActivityNotFoundException skips both and is only printed. The
     * Activity branch is the only route to the tip activity.
     */
    @Override
    public void jumpAccessibilitySetting(final Context context, boolean isNeedWindow, Integer requestCode) {
        final Map<String, String> info = new HashMap<>(2);
        if (context != null) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // Opening for result needs both an Activity and a request code; if either is missing
            // the code falls through to the plain start below.
            if (context instanceof Activity && requestCode != null) {
                try {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                    info.put("position", "应用内");
                    BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.FloatModel.Auto.AUTO_CLICK_OPEN,info);

                    if (showActivityTipIfNeed(context)) {
                        neeShowActivity(context, isNeedWindow);
                    } else {
                        needShowWindow(context, isNeedWindow);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // A non-Activity context cannot start an activity without a new task, so the flag
                // is added here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    info.put("position", "悬浮球");
                    BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.FloatModel.Auto.AUTO_CLICK_OPEN,info);
                    needShowWindow(context, isNeedWindow);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing unless isNeedWindow is set; otherwise it replaces any pending timer with a 500
     * ms one that attaches the SpecialView overlay.
     */
    private void needShowWindow(final Context context, boolean isNeedWindow) {
        if (!isNeedWindow) {
            return;
        }
        if (null != windowDisposable) {
            windowDisposable.dispose();
        }
        // The timer runs on a new thread, but the emission is observed on the main thread because
        // attaching the overlay touches the UI; errors are dropped by the empty consumer.
        windowDisposable = Observable.
                timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        SpecialView.getInstance(context).attachToWindow();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Same scheduling as needShowWindow but with a 1000 ms delay, and it starts
     * AutoPermissionTipActivity instead of attaching the overlay.
     */
    private void neeShowActivity(final Context context, boolean isNeedWindow) {
        if (!isNeedWindow) {
            return;
        }
        if (null != windowDisposable) {
            windowDisposable.dispose();
        }
        windowDisposable = Observable.
                timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Intent intent = new Intent(context, AutoPermissionTipActivity.class);
                        // setFlags replaces all flags on this intent with only NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * True only on Android 10 with an OPPO or MIUI ROM; the context argument is not used.
     */
    private boolean showActivityTipIfNeed(Context context) {
        return VersionUtil.isAndroid10() && (RomUtils.checkIsOppoRom() || RomUtils.checkIsMiuiRom());
    }
}
