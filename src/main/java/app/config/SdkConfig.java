package app.config;

/**
 * Tencent face/OCR SDK settings: the app id and licence issued for the app. Fill in the real
 * values for a release build.
 */
public class SdkConfig {
    public static final String webankAppId = "YOUR_WEBANK_APP_ID";
    public static final String licence = "YOUR_FACE_LICENCE";
    /**
     * This is the same string as licence, so both names always read one value.
     */
    public static final String FACE_LICENCE = licence;
}
