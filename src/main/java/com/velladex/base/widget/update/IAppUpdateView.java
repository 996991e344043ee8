/*
 * Contract for a view showing an app-update prompt. Setting a listener and hiding both default to
 * doing nothing.
 */
package com.velladex.base.widget.update;

public interface IAppUpdateView {

    void show(String title, String content, String download);

    boolean isShown();

    void onUpdateClick(boolean update);

    default void setOnUpdateClickListener(OnUpdateClickListener listener) {

    }

    default void hide() {

    }
}
