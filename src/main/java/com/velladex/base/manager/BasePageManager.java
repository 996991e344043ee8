/*
 * Opens the page at the route each subclass returns, through ARouter. When start data has a tag,
 * it passes the data along.
 */
package com.velladex.base.manager;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Describe:
 * 对每个页面的基类
 */
public abstract class BasePageManager implements IPageManager {

    private static final String TAG = "BasePageManager";

    protected abstract String getPath();

    @Override
    public void onStart() {
        // Starting without data takes the same path as null data and opens the route with no
        // extra.
        onStart( null );
    }

    @Override
    public void onStart( Data data ) {
        Log.d( TAG, "onStart: " + getPath() );
        if ( data == null ) {
            ARouter.getInstance().build( getPath() ).navigation();
        } else {
            // Data whose tag is null is not attached, since there is no key to store it under.
            if ( data.getTag() == null ) {
                ARouter.getInstance().build( getPath() ).navigation();
            } else {
                // The whole data object becomes the extra value, keyed by its own tag.
                ARouter.getInstance().build( getPath() ).withObject( data.getTag(), data ).navigation();
            }
        }
    }

}
