/*
 * Turns "slide" exceptions into EventBus messages. When ExceptionManager classifies an exception
 * as a slide exception, a MessageData named MSG_NEED_SLIDE, carrying that exception, is posted to
 * the default bus. Subscribers can then read the link through getSlideLink. Any other exception is
 * ignored.
 */
package com.velladex.core.arouter;

import android.util.Log;

import com.velberio.arouter.service.IFloatBallNetService;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.net.http.response.VException;
import com.velladex.core.ball.CoreFloatManager;

import org.greenrobot.eventbus.EventBus;

public class FloatBallNetServiceIMPL implements IFloatBallNetService {

    /**
     * Event name that subscribers compare against MessageData.name.
     */
    public final static String MSG_NEED_SLIDE = "com.velberio.app.float.ball:need_slide";

    public FloatBallNetServiceIMPL() {

    }

    @Override
    public void init() {

    }

    @Override
    public void needShowSlide(Exception e) {
        if (ExceptionManager.isSlideException(e)) {
            // The cast assumes isSlideException returns true only for VException instances; any
            // other type would throw ClassCastException here.
            VException exception = (VException) e;
            exception.getLink();
            EventBus.getDefault().post(new MessageData(MSG_NEED_SLIDE, (VException) e));
            Log.d("cqx============", "onFloatBallNetChanged: EventBus.getDefault().post(new MessageData(MSG_NEED_SLIDE, (VException) e));");
            Log.d("cqx============", "Registered:" + EventBus.getDefault().isRegistered(CoreFloatManager.class));
        }
    }

    /**
     * Event payload that pairs a message name with the exception that caused it.
     */
    public static class MessageData {

        public MessageData(String name, VException ve) {
            this.name = name;
            this.ve = ve;
        }

        public String name;
        private VException ve;

        /**
         * Returns null when the event was built without an exception; otherwise returns the
         * exception's link.
         */
        public String getSlideLink() {
            if (ve == null) {
                return null;
            }
            return ve.getLink();
        }
    }

}
