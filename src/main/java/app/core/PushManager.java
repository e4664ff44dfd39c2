package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.umeng.commonsdk.UMConfigure;

import app.config.AppConstants;

/**
 * Umeng start-up once the privacy agreement is accepted (until then the Application only
 * pre-initialises it).
 */
public class PushManager {

    public static void initPush(Context context) {
        UMConfigure.init(context, AppConstants.UMENG_APP_KEY, AppConstants.UMENG_CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /** True in the app's main process (the one named after the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the process list cannot be read, the answer is true, so callers treat this process as
        // the main one.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // Other processes of the app are named package:suffix, so they fail this exact
                // match.
                return context.getPackageName().equals(info.processName);
            }
        }
        // A pid missing from the list also counts as the main process.
        return true;
    }
}
