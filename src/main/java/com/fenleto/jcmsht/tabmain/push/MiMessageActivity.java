/*
 * Shows the raw content of a Umeng push message on screen. onCreate and onNewIntent pass each
 * incoming Intent to a UmengNotifyClick handler, which calls onMessage with the parsed message.
 * That callback converts the raw message to text and, if it is not empty, writes it to a TextView
 * and to standard output.
 */
package com.fenleto.jcmsht.tabmain.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenleto.jcmsht.R;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

public class MiMessageActivity extends Activity {

    private final UmengNotifyClick clickHandler = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage msg) {
            // The raw message is converted to a string here; an empty result skips the screen
            // update entirely.
            String rawMsg = msg.getRaw().toString();
            if (!TextUtils.isEmpty(rawMsg)) {
                // Views may only be changed on the UI thread, so the update is posted there;
                // runOnUiThread runs it at once if the caller is already on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) findViewById(R.id.tv)).setText(rawMsg);
                        System.out.println("推送：" + rawMsg);
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the handler can deliver a message, because onMessage
        // looks up R.id.tv in it.
        setContentView(R.layout.activity_mi_message);
        //为活动传入当前Activity的实例
        clickHandler.onCreate(MiMessageActivity.this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers the case where this Activity already exists and gets a new Intent, so that Intent
        // is handed to the handler as well.
        clickHandler.onNewIntent(intent);
    }

}
