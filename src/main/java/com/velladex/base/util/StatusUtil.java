/*
 * Sets the status-bar font colour and edge-to-edge layout through ImmersionBar, choosing a path
 * from both the device API level and the app's target level. setStatusBarDarkMode covers the
 * Android 15 case by also adjusting the decor view's padding from the system-bar insets, and falls
 * back to a plain dark-font plus white navigation bar setup otherwise. The remaining methods call
 * ImmersionBar directly for bar heights or for the fixed white navigation-bar setup on an activity
 * or fragment.
 */
package com.velladex.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.velladex.base.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 仅针对小于Android15的版本做状态栏白底+沉浸式设置。
 */
public class StatusUtil {
    
    private static final String TAG = "StatusUtil";
    
    /**
     * The app's target level, as its ApplicationInfo gives it (the same value
     * PackageManager.getTargetSdkVersion returns from API 31); below API 31 the device's own level.
     */
    private static int getTargetSdkVersion(Context context){
        int version = Build.VERSION.SDK_INT;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return version;
        }
        return context.getApplicationInfo().targetSdkVersion;
    }
    
    /**
     * 根据不同 Android 版本自适应设置状态栏实现逻辑
     * @param activity 需要设置的 activity
     * @param isDarkMode 状态栏是否使用深色字体
     */
    public static void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        // This chain is initialised only in the Android 15 branch. The fallback branch builds its
        // own chain that also sets the navigation-bar colour.
        ImmersionBar statusBar = ImmersionBar.with(activity).statusBarDarkFont(isDarkMode);
        int targetVersion =getTargetSdkVersion(activity);
        Log.d(TAG, "setStatusBarDarkMode: " +targetVersion);
        // Both the device and the target must be at Android 15 or higher to take this path. For
        // example, an Android 15 device with target 34 goes to the else branch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && targetVersion>=Build.VERSION_CODES.VANILLA_ICE_CREAM){
            statusBar.init();
            View decorView = activity.getWindow().getDecorView();
            if(decorView instanceof FrameLayout) {
                Log.d(TAG, "setStatusBarDarkMode1: " +targetVersion);
                // Target exactly 15 pads the decor view by the system-bar insets. Any higher
                // target resets all of its padding to zero instead.
                if(targetVersion == Build.VERSION_CODES.VANILLA_ICE_CREAM){
                    ViewCompat.setOnApplyWindowInsetsListener(decorView, new OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                            Log.d(TAG, "setStatusBarDarkMode2: " +targetVersion);
                            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            // The current top padding is kept, so only the left, right and bottom
                            // insets are applied here.
                            v.setPadding(systemBarsInsets.left, v.getPaddingTop(), systemBarsInsets.right, systemBarsInsets.bottom);
                            // Returning CONSUMED stops these insets from being dispatched further
                            // down the view tree.
                            return WindowInsetsCompat.CONSUMED;
                        }
                    });
                }else {
                    Log.d(TAG, "setStatusBarDarkMode3: " +targetVersion);
                    decorView.setPadding(0, 0, 0, 0);
                }
            }
        }else{
            Log.d(TAG, "setStatusBarDarkMode4: " +targetVersion);
            // Used on devices below Android 15 or for apps targeting below it. It sets the font
            // colour and a white navigation bar in one call.
            ImmersionBar.with(activity).statusBarDarkFont(isDarkMode).navigationBarColor(R.color.white).init();
        }
    }
    
    public static int getNavigationBarHeight(Activity context) {
        return ImmersionBar.getNavigationBarHeight(context);
    }
    
    public static int getStatusBarHeight(Activity context) {
        return ImmersionBar.getStatusBarHeight(context);
    }
    
    
    /**
     * 设置沉浸式状态栏
     */
    public static void setStatusBarDarkModeNew(Fragment fragment, boolean isDarkMode) {
        // A null fragment throws an unchecked exception with no message before ImmersionBar is
        // reached.
        if (fragment == null) {
            throw new RuntimeException();
        }
        ImmersionBar.with(fragment)
                .statusBarDarkFont(isDarkMode)
                .navigationBarColor(R.color.white)
                .init();
    }
    
    public static void setStatusBarDarkModeNew(Activity activity, boolean isDarkMode) {
        // A null activity likewise throws before ImmersionBar is called.
        if (activity == null) {
            throw new RuntimeException();
        }
        ImmersionBar.with(activity)
                .statusBarDarkFont(isDarkMode)
                .navigationBarColor(R.color.white)
                .init();
    }
}
