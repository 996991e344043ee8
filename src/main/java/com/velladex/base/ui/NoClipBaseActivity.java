package com.velladex.base.ui;

/**
 * Base of the screens that must not trigger the clipboard check: a LivingBodyActivity that is not
 * a CommonBaseActivity, which is what the application's clipboard hook looks for.
 */
public class NoClipBaseActivity extends LivingBodyActivity {
    public final String TAG = this.getClass().getSimpleName();
}
