/*
 * Holds one process-wide State value (AUTO, CLIP or NONE) in a lazily created singleton, starting
 * at NONE and changed only through setState.
 */
package com.velladex.core.util;

public class CoreUtil {

    public enum State {
        AUTO,
        CLIP,
        NONE
    }

    private State state = State.NONE;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    private static volatile CoreUtil coreUtil;

    public static CoreUtil getInstance() {
        if (null == coreUtil) {
            synchronized (CoreUtil.class) {
                if (null == coreUtil) {
                    coreUtil = new CoreUtil();
                }
            }
        }
        return coreUtil;
    }

}
