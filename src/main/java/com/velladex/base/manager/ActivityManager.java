package com.velladex.base.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Whether an installed app can open a link.
 */
public class ActivityManager {

    public static boolean canOpen(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
