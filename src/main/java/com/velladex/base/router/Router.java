package com.velladex.base.router;

import com.velladex.base.router.navigator.Navigator;

/**
 * Hands navigation parameters to the navigator it was made with.
 */
public class Router {

    private final Navigator navigator;

    private Router(Navigator navigator) {
        this.navigator = navigator;
    }

    public static Router with(Navigator navigator) {
        return new Router(navigator);
    }

    public void navigate(Navigator.Params params) {
        navigator.navigate(params);
    }
}
