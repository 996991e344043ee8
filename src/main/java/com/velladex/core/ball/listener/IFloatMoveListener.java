/*
 * Callbacks a floating view reports: a tap, and a move to x, y.
 */
package com.velladex.core.ball.listener;

import android.view.View;

public interface IFloatMoveListener {

    void onClickView(View view);
    void onMoveView(View view, int x, int y);
}
