package app.core;

import app.util.Preferences;

/**
 * Login session: the version sent to the server and the clearing of the stored user on logout.
 */
public class UserManager {
    public static String SDK_VERSION = "";

    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void clearUser() {
        // After this, AppData.getUser returns null. The separate token key is removed too.
        Preferences.remove(AppData.KEY_USER);
        Preferences.remove("user_token");
    }
}
