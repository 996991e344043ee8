/*
 * Turns a script object into a Message and posts it on the default EventBus. Only keys that are
 * present are copied: from and type must be numbers and are truncated to int, while obj is passed
 * through unchanged.
 */
package com.velberio.auto.api.event;

import org.greenrobot.eventbus.EventBus;
import org.mozilla.javascript.NativeObject;

public class Event implements EventApi {
    @Override
    public void post(NativeObject object) {
        Message message = new Message();
        if (object.containsKey("from")) {
            message.from = ((Number)object.get("from")).intValue();
        }
        if (object.containsKey("type")) {
            message.type = ((Number)object.get("type")).intValue();
        }
        if (object.containsKey("obj")) {
            message.obj = object.get("obj");
        }

        EventBus.getDefault().post(message);
    }
}
