package com.libray.basetools;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the running Application so helpers can reach it without
 * being handed a Context.
 */
public class BaseAppContext extends Application {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has run.
        return application.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() so code run from there already sees the application.
        application = this;
        super.onCreate();
    }
}
