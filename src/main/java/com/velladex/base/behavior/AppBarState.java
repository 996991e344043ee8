package com.velladex.base.behavior;

/**
 * App bar state.
 */
public enum AppBarState {

    /**
     * Expanded app bar state.
     */
    EXPAND,
    /**
     * Collapsed app bar state.
     */
    COLLAPSED,
    /**
     * The App bar is neither expanded nor collapsed.
     */
    IDLE;


}
