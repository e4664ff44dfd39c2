// Stands in for Umeng push's com.umeng.message.UmengNotifyClick (push SDK 6.x; the served push
// 6.0.1 lacks it): the click relay of a notification that came through a phone maker's channel.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity a tapped notification starts hands its intent here; the message it carries (the
 * "body" extra, the message's JSON) reaches onMessage.
 */
public abstract class UmengNotifyClick {
    public static final String MESSAGE_BODY = "body";

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(MESSAGE_BODY);
        if (body == null) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void onMessage(UMessage msg);
}
