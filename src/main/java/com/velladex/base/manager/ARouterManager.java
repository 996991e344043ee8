/*
 * Wraps another page manager and forwards both start calls to it, so callers can hold one manager
 * type whatever the page.
 */
package com.velladex.base.manager;

public class ARouterManager implements IPageManager {

    private IPageManager iPageManager;

    /**
     * Builds a new wrapper on every call; a null argument gives a wrapper whose start calls do
     * nothing.
     */
    public static ARouterManager getInstance( IPageManager iPageManager ) {
        return new ARouterManager( iPageManager );
    }

    protected ARouterManager( IPageManager iPageManager ) {
        this.iPageManager = iPageManager;
    }

    @Override
    public void onStart() {
        if ( this.iPageManager == null ) {
            return;
        }
        this.iPageManager.onStart();
    }

    @Override
    public void onStart( Data data ) {
        if ( this.iPageManager == null ) {
            return;
        }
        this.iPageManager.onStart( data );
    }
}
