package com.fenleto.jcmsht.common.api;

import app.util.AppEnvironment;

/**
 * Base URLs for the service clients.
 */
public class URLs {
    /**
     * The trailing slash is required. Without it, relative paths would replace "service" instead
     * of being appended.
     */
    private static final String API_BASE_URL_RELEALSE = "https://api.merchant.example/service/";
    private static final String API_BASE_URL_TEST = "https://test.merchant.example/service/";
    /**
     * Chosen once, when the class loads. A later change to AppEnvironment.isTest has no effect.
     * The address is a setting: the system property "jcm.server.url" replaces it when set.
     */
    private static final String baseUrl = System.getProperty("jcm.server.url",
            (AppEnvironment.isTest) ? API_BASE_URL_TEST : API_BASE_URL_RELEALSE);

    /**
     * Not final, so both fields start equal but can be reassigned at runtime.
     */
    public static String ServerUrl_user = baseUrl;

    public static String ServerUrl_admin = baseUrl;
}
