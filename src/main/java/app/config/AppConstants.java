package app.config;

/**
 * Keys of the third-party services the app starts (Umeng, Qiyu). Fill in the real keys for a
 * release build.
 */
public class AppConstants {
    /**
     * PushManager.initPush passes this key and the channel below to UMConfigure.init.
     */
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_CHANNEL = "official";
    public static final String QIYU_APP_KEY = "YOUR_QIYU_APP_KEY";
}
