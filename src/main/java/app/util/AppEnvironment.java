package app.util;

/**
 * Which server the app talks to: the test server when isTest is set before URLs loads.
 */
public class AppEnvironment {
    /**
     * False by default. Set it before URLs is first read.
     */
    public static boolean isTest = false;
}
