/*
 * Forwards analytics lifecycle, page and event calls to up to two IUMengProvider services, each
 * looked up through GoRouter by its own route path, so every registered provider gets the same
 * call. Each lookup and call sits in its own try block, so a missing provider or a failure on the
 * first path never stops the second. init also starts push through an IPushService when one is
 * found. Separate helpers build a device-id and MAC text from the providers' test device info, and
 * read a MAC address from a network interface first, falling back to WifiManager.
 */
package com.velladex.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.velberio.arouter.service.IPushService;
import com.velberio.arouter.service.IUMengProvider;
import com.wyjson.router.GoRouter;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

public class UmengUtil {
    
    private static final String TAG = "UmengUtil";
    
    /**
     * 预初始化
     */
    public static void preInit(Context context){
        try {
            // If nothing is registered at this path, a null result is skipped and any exception is
            // printed. Either way, the second path is still tried.
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                umengProvider.preInit(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                umengProvider.preInit(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public static void init(Context context){
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                umengProvider.initUMeng(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                umengProvider.initUMeng(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //----------- 初始化友盟推送 -------------
        IPushService pushService = GoRouter.getInstance().getService(IPushService.class);
        if(pushService != null){
            // The channel from ChannelUtil is passed to push init before the device setup call.
            pushService.initUMengPush(context, ChannelUtil.getChannel(context));
            pushService.initDevice(context);
        }
    }
    
    /**
     * 提交隐私政策授权结果
     */
    public static void submitPolicyGrantResult(Context context, boolean businessOk) {
        try {
            // The same businessOk flag is handed to each provider that is found.
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                umengProvider.submitPolicyGrantResult(context,businessOk);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                umengProvider.submitPolicyGrantResult(context,businessOk);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public static void onResume(Context context) {
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                umengProvider.onResume(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                umengProvider.onResume(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public static void onPause(Context context) {
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                umengProvider.onPause(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                umengProvider.onPause(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public static void onPageStart(String pageName) {
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                // A null page name is sent as an empty string, so providers are never given null.
                umengProvider.onPageStart(pageName==null?"":pageName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                umengProvider.onPageStart(pageName==null?"":pageName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public static void onPageEnd(String pageName) {
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                // Null is mapped to an empty string here too, matching onPageStart.
                umengProvider.onPageEnd(pageName==null?"":pageName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                umengProvider.onPageEnd(pageName==null?"":pageName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    
    /***
     * 统计事件
     * @param eventId            事件ID
     * @param eventLabelParams   事件标签参数
     */
    public static void onEvent(Context context, String eventId, Map<String, String> eventLabelParams) {
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                // The event id and label map are passed unchanged to each provider found.
                umengProvider.onEvent(context,eventId,eventLabelParams);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                umengProvider.onEvent(context,eventId,eventLabelParams);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    
    public static String[] getTestDeviceInfo(Context context) {
        // Both slots start as null. If no provider returns at least two entries, nulls are
        // returned and logged.
        String[] result = new String[2];
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_china/service");
            if(umengProvider != null){
                ArrayList<String> deviceInfo = umengProvider.testDeviceInfo(context);
                // A list with fewer than two entries is ignored, not partly copied, and only its
                // first two entries are used.
                if(deviceInfo != null && deviceInfo.size() > 1) {
                    result[0] = deviceInfo.get(0);
                    result[1] = deviceInfo.get(1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            IUMengProvider umengProvider = GoRouter.getInstance().getService(IUMengProvider.class,"/velberio/umeng_google/service");
            if(umengProvider != null){
                ArrayList<String> deviceInfo = umengProvider.testDeviceInfo(context);
                // When both providers answer, this second path overwrites the first path's values,
                // so the later path wins.
                if(deviceInfo != null && deviceInfo.size() > 1) {
                    result[0] = deviceInfo.get(0);
                    result[1] = deviceInfo.get(1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.d(TAG, "getTestDeviceInfo: {\"device_id\":\"" + result[0] + "\",\"mac\":\"" + result[1] + "\"}");
        return result;
    }
    
    public static String getDeviceMacId(Context context) {
        String[] deviceInfo = getTestDeviceInfo(context);
        // A null slot is written as the text null. For example, when no provider answered, the
        // result is {"device_id":"null","mac":"null"}.
        return "{\"device_id\":\"" + deviceInfo[0] + "\",\"mac\":\"" + deviceInfo[1] + "\"}";
    }
    
    
    /**
     * 获取设备 MAC 地址
     *
     * @param context 为 null 时返回空字符串
     * @return MAC
     */
    public static String getMac(Context context) {
        if (context == null) {
            return "";
        }
        
        // The network-interface read is tried first. WifiManager is used only when that read gives
        // null or an empty string.
        String mac = getMacByJavaAPI();
        if (TextUtils.isEmpty(mac)) {
            mac = getMacBySystemInterface(context);
        }
        return mac;
    }
    
    /**
     * 通过 wlan0 / eth0 网卡读取 MAC 地址
     */
    private static String getMacByJavaAPI() {
        String mac = null;
        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            NetworkInterface netInterface;
            while (netInterfaces.hasMoreElements()) {
                netInterface = netInterfaces.nextElement();
                // Only the first interface named wlan0 or eth0, in enumeration order, is examined.
                // The loop stops after it.
                if ("wlan0".equals(netInterface.getName())
                        || "eth0".equals(netInterface.getName())) {
                    byte[] addr = netInterface.getHardwareAddress();
                    // An interface with no hardware address ends the whole search with null at
                    // once, even if the other named interface comes later. getMac then falls back
                    // to WifiManager.
                    if (addr == null || addr.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte becomes two upper-case hex digits plus a colon. For example,
                        // bytes 0x0A and 0xFF give "0A:FF:", which turns into "0a:ff" after the
                        // trailing colon is removed and the text is lower-cased.
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    mac = buf.toString().toLowerCase(Locale.getDefault());
                    break;
                }
            }
        } catch (Throwable ignored) {
            
        }
        // Any error, including a null interface enumeration, is swallowed by the catch above and
        // leaves mac as null.
        return mac;
    }
    
    /**
     * 通过 WifiManager 读取 MAC 地址，需要 ACCESS_WIFI_STATE 权限
     */
    private static String getMacBySystemInterface(Context context) {
        if (context == null) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            // WifiInfo is read only when ACCESS_WIFI_STATE is granted. Otherwise, or on any error,
            // the empty string is returned.
            if (checkPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                @SuppressLint("MissingPermission") WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            }
        } catch (Throwable ignored) {
            
        }
        return "";
    }
    
    public static boolean checkPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        boolean ret = false;
        try {
            // Looks up Context.checkSelfPermission by reflection and compares its result with
            // PERMISSION_GRANTED. If the lookup or the call fails, the result stays false.
            @SuppressLint("PrivateApi") Method method = Class.forName("android.content.Context").getMethod("checkSelfPermission", String.class);
            ret = (Integer) method.invoke(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ignored) {
        
        }
        return ret;
    }
}
