// Stands in for Umeng push's com.umeng.message.entity.UMessage (the served push 6.0.1 is not on
// the class path): a push message, kept as the JSON it came in.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        this.raw = json;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
