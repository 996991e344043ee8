// Stand-in for the Umeng vivo push channel (org.android.agoo.vivo, not served): no vivo push service here, so nothing registers.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push service unavailable, channel not registered");
    }
}
