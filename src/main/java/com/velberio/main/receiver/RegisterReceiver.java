/*
 * Logs package added, removed and replaced broadcasts. For a removal it also logs the package
 * name, and for a replacement it shows a long toast with the package name.
 */
package com.velberio.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class RegisterReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("RegisterReceiver", "onReceive: "+action);
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)){
            Log.d("RegisterReceiver", "package has been removed");
            // For package broadcasts the data URI has the form package:name, so the
            // scheme-specific part is the package name.
            Log.d("RegisterReceiver", intent.getData().getSchemeSpecificPart());
        }else if (Intent.ACTION_PACKAGE_ADDED.equals(action)){
            Log.d("RegisterReceiver", "package has been added");
        }
        // This is a separate if rather than an else-if, so it is checked even after one of the
        // branches above has run; it reads the action from the intent again.
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            String packageName= intent.getData().getSchemeSpecificPart();
            Log.e("RegisterReceiver", "onReceive: ==================");
            Toast.makeText(context, "替换成功"+packageName, Toast.LENGTH_LONG).show();

        }
    }
}
