package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.libray.basetools.BaseAppContext;

/**
 * The app's one key-value store (SharedPreferences), reached from anywhere without a Context.
 */
public class Preferences {
    private static SharedPreferences prefs() {
        Context context = BaseAppContext.getContext();
        // This is the same file the default shared preferences use, so values written through
        // either are seen by both.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key gives "" here. getStringOrNull and getValue give null instead.
        return prefs().getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static String getStringOrNull(String key) {
        return prefs().getString(key, null);
    }

    public static String getValue(String key) {
        return getStringOrNull(key);
    }

    public static String readString(String key) {
        return getString(key);
    }

    public static String getStringValue(String key) {
        return getString(key);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background. A read right after still sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
