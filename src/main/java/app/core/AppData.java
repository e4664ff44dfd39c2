package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenleto.jcmsht.tabmine.login.model.User;
import com.libray.basetools.BaseAppContext;

import app.util.Preferences;

/**
 * App-wide state: the logged-in user (kept in Preferences, so it outlives the process) and the
 * app's version name.
 */
public class AppData {
    static final String KEY_USER = "user";

    /**
     * This runs once, while the class initialises, so BaseAppContext must already hold a context.
     * A missing package or a null versionName gives "" rather than null.
     */
    public static String AppVersion = readVersionName();

    private static AppData instance;

    public static synchronized AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }

    /** The logged-in user, or null when nobody is logged in. */
    public User getUser() {
        // An absent value and an empty stored string both mean nobody is logged in.
        String json = Preferences.getStringOrNull(KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Every call parses a new User, so a returned object that is changed is not stored until
        // it is passed to saveUser.
        return JSON.parseObject(json, User.class);
    }

    public void saveUser(User user) {
        Preferences.putString(KEY_USER, JSON.toJSONString(user));
    }

    private static String readVersionName() {
        Context context = BaseAppContext.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
