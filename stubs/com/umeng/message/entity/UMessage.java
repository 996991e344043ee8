// Stand-in for Umeng Push (com.umeng.message; the served push 6.0.1 predates this API): local device token, no server.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    /** The custom payload (a JSON string) of the message body. */
    public String custom;

    /** A message as pushed: {"body":{"custom":"..."}}. */
    public UMessage(JSONObject message) {
        JSONObject body = message.optJSONObject("body");
        custom = body == null ? null : body.optString("custom", null);
    }
}
