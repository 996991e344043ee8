/*
 * Preference key suffixes for storing the floating ball's x and y position.
 */
package com.velladex.core.common;

public interface DataConfig {

    String FLOAT_BALL_POSITION_X = "_float_ball_position_x";

    String FLOAT_BALL_POSITION_Y = "_float_ball_position_y";

}
