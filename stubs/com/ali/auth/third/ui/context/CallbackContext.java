// Stand-in for Alibaba auth SDK (com.ali.auth.third, not served): no login screen is ever started, so no result is its own.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public final class CallbackContext {

    private CallbackContext() {
    }

    /** Returns whether the result belonged to an auth screen; none is ever opened here. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
