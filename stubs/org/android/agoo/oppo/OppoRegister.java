// Stand-in for the Umeng OPPO push channel (org.android.agoo.oppo, not served): no OPPO push service here, so nothing registers.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push service unavailable, channel not registered");
    }
}
