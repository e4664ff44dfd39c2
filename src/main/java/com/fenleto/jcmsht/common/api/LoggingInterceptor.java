package com.fenleto.jcmsht.common.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and the reply's code, time and body.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        // The measured time covers the network call and every interceptor after this one.
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        // peekBody copies up to 64 KB without using up the body, so the caller still reads the
        // whole reply. Longer bodies are cut short in the log.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms) "
                + response.peekBody(64 * 1024).string());
        return response;
    }
}
