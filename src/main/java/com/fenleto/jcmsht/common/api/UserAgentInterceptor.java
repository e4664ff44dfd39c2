/*
 * Adds a User-Tag header carrying the value given at construction to every request, plus an
 * Authorization header holding the stored user_token when one exists. The token is read on each
 * request, so a change to the stored token applies to the next request.
 */
package com.fenleto.jcmsht.common.api;

import app.util.Preferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = Preferences.getString("user_token");
        Request request = chain.request();

        Request build;
        // An empty token counts as none, so no blank Authorization header is sent.
        if (token == null || token.isEmpty()) {
            build = request.newBuilder()
                    .header("User-Tag", userAgent)
                    .build();
        } else {
            build = request.newBuilder()
                    .header("User-Tag", userAgent)
                    .header("Authorization", token)
                    .build();
        }

        return chain.proceed(build);
    }
}
