// Stand-in for the Umeng Meizu push channel (org.android.agoo.mezu, not served): no Meizu push service here, so nothing registers.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "Meizu push service unavailable, channel not registered");
    }
}
