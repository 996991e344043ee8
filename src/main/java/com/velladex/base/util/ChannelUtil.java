/*
 * Returns the channel that Walle wrote into the APK. Google builds are forced to "GoogleMarket",
 * and an empty or missing channel becomes "unknown". isGoogleMarket needs AppManager.init to have
 * set the context.
 */
package com.velladex.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.velladex.base.BuildConfig;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtil {
    public static String getChannel(Context context) {
        String channel = WalleChannelReader.getChannel(context);
        if (BuildConfig.isGoogle) {
            channel = "GoogleMarket";
        }
        return TextUtils.isEmpty(channel) ? "unknown" : channel;
    }

    public static boolean isGoogleMarket() {
        String channelId = ChannelUtil.getChannel(AppManager.shared().sharedContext());
        return "GoogleMarket".equals(channelId);
    }
}
