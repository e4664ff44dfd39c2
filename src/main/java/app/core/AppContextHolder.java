package app.core;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

/**
 * The application context and the chat service options, set once by the Application.
 */
public class AppContextHolder {
    /**
     * Nothing here assigns either field, so both read null until they are set.
     */
    public static Context context;
    public static YSFOptions ysfOptions;
}
