/*
 * Persists the floating ball's window position as two preference ints, x and y, and supplies a
 * mid-screen start when none is stored.
 */
package com.velladex.core.ball;

import android.content.Context;

import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.SharedPreferenceUtil;

public class FloatPositionManager {

    public static void savePositions(Context context, int x, int y) {
        SharedPreferenceUtil.getInstance(context).saveInt("_float_ball_position_x", x);
        SharedPreferenceUtil.getInstance(context).saveInt("_float_ball_position_y", y);
    }

    /**
     * A stored y of 0 is treated as unset. In that case y becomes half the screen height minus 60
     * dp, x becomes 0, and both are saved; a 2000 px screen at 3x density gives 1000 - 180 = 820.
     */
    public static int[] getPositions(Context context) {
        int x = SharedPreferenceUtil.getInstance(context).getInt("_float_ball_position_x");
        int y = SharedPreferenceUtil.getInstance(context).getInt("_float_ball_position_y");
        if (y == 0) {
            y = LayoutUtils.screenHeight(context) / 2 - LayoutUtils.dpToPx(context, 60);
            SharedPreferenceUtil.getInstance(context).saveInt("_float_ball_position_y", y);
            SharedPreferenceUtil.getInstance(context).saveInt("_float_ball_position_x", 0);
            x = 0;
        }
        return new int[]{x, y};
    }

    /**
     * Keeps the stored x but always replaces y with half the screen height minus 48 dp, and saves
     * only y.
     */
    public static int[] getDefaultPositions(Context context) {
        int x = SharedPreferenceUtil.getInstance(context).getInt("_float_ball_position_x");
        int y = LayoutUtils.screenHeight(context) / 2 - LayoutUtils.dpToPx(context, 48);
        SharedPreferenceUtil.getInstance(context).saveInt("_float_ball_position_y", y);
        return new int[]{x, y};
    }

}
