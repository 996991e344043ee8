/*
 * Contract through which scripts post event objects onto the event bus.
 */
package com.velberio.auto.api.event;

import org.mozilla.javascript.NativeObject;

public interface EventApi {

    void post(NativeObject object);
}
