package app.util;

import android.content.Context;

import com.libray.basetools.BaseAppContext;

/**
 * Voice announcement of received payments (its words come from NumberTokenizer). init() is called
 * once from the Application; it keeps the application context the player works with.
 */
public class PaymentVoicePlayer {
    private static Context context;

    public static void init() {
        // Calling init again replaces the stored context with whatever BaseAppContext returns
        // then.
        context = BaseAppContext.getContext();
    }
}
