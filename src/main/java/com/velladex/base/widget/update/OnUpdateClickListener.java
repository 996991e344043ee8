/*
 * Single-method callback that receives a yes-or-no choice from an update prompt.
 */
package com.velladex.base.widget.update;

public interface OnUpdateClickListener {
    void onUpdateClick(boolean ok);
}
