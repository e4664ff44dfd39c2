/* Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn), which is not served here: only the members the app calls. */
package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * The chat service entry point. This stand-in keeps the configuration and user it is given and
 * opens no connection; a request to open the chat is recorded (serviceTitle, serviceSource), not
 * shown.
 */
public class Unicorn {
    private static Context context;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initialized;
    private static YSFUserInfo userInfo;
    /** The last openServiceActivity request: the chat window's title and where it was asked from. */
    public static String serviceTitle;
    public static ConsultSource serviceSource;

    public static boolean config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.context = context.getApplicationContext();
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
        return true;
    }

    public static void initSdk() {
        initialized = true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void clearCache() {
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        serviceTitle = title;
        serviceSource = source;
    }
}
