// Stand-in for the Umeng Huawei push channel (org.android.agoo.huawei, not served): no Huawei push service here, so nothing registers.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "Huawei push service unavailable, channel not registered");
    }
}
