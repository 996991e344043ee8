// Stand-in for the Umeng Xiaomi push channel (org.android.agoo.xiaomi, not served): no Xiaomi push service here, so nothing registers.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push service unavailable, channel not registered");
    }
}
