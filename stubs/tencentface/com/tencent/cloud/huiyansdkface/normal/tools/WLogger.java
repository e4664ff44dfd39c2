// Stands in for the Tencent Cloud Huiyan SDKs' logger (WbCloudNormal): writes to the Android log.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public class WLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
