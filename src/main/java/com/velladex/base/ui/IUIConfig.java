/*
 * Contract for screens that report a UI type (Default unless overridden), receive reload success
 * and failure callbacks, and expose the fragment currently shown.
 */
package com.velladex.base.ui;

public interface IUIConfig {

    enum UIType {
        Default,
        Worth,
        Home
    }

    default UIType getUIType() {
        return UIType.Default;
    }

    void onReLoadData();

    void onReLoadDataFailed();

    BJGFragment getCurrentFragment();
}
