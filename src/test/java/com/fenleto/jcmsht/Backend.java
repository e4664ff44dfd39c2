package com.fenleto.jcmsht;

import com.fenleto.jcmsht.common.api.URLs;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.IOException;

import app.util.RsaUtils;
import stub.server.LoginEndpoints;
import stub.server.StubServer;

/**
 * The backend stand-in for tests: started once (per Robolectric sandbox) on a free port, with the
 * app's server-address and RSA key settings pointed at it, and put back to its seed for each test
 * (each test's app also gets the providers the system would start with it).
 */
public final class Backend {
    private static StubServer server;

    public static synchronized StubServer start() throws IOException {
        // Only the first call starts the server and sets the addresses and keys. server is static,
        // so it is shared by every test in the sandbox.
        if (server == null) {
            server = StubServer.start();
            System.setProperty("jcm.server.url", server.baseUrl());
            URLs.ServerUrl_user = server.baseUrl();
            URLs.ServerUrl_admin = server.baseUrl();
            System.setProperty("jcm.rsa.server_public_key", LoginEndpoints.serverPublicKey());
            System.setProperty("jcm.rsa.app_private_key", LoginEndpoints.appPrivateKey());
            RsaUtils.SERVER_PUBLIC_KEY = LoginEndpoints.serverPublicKey();
            RsaUtils.APP_PRIVATE_KEY = LoginEndpoints.appPrivateKey();
        }
        // Runs on every call, so each test starts from the seed state.
        server.reset();
        // the system creates the app's providers at start (Picasso's gives it its context); Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
        return server;
    }

    private Backend() {
    }
}
