package com.fenleto.jcmsht.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.fenleto.jcmsht.Backend;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.Preferences;

/** Server calls made as the app makes them, through RequestClient, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestClientTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void errorReplyReachesTheErrorPath() {
        Preferences.remove("user_token"); // nobody logged in: app/config/info answers code 401
        Result result = start(RequestClient.getInstance().info(), true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue("a loading dialog while the call runs", loading.isShowing());
        // Check the dialog before awaiting, because the error reply dismisses it. Checking it
        // after the reply would find it already closed.
        result.await();

        assertTrue(result.error instanceof ApiException);
        assertEquals("401", ((ApiException) result.error).type);
        assertEquals("登录已失效，请重新登录", result.error.getMessage());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    /** Subscribes as the app does, recording what reaches onNext / onError. */
    private Result start(Observable<Object> call, boolean showProgress) {
        Result result = new Result();
        call.subscribe(new ProgressSubscriber<Object>(activity, showProgress) {
            @Override
            public void onNext(Object o) {
                result.data = o;
            }

            @Override
            public void onError(Throwable e) {
                // The app's own error handling runs first, so the toast and the dialog's dismissal
                // asserted afterwards come from ProgressSubscriber.
                super.onError(e);
                result.error = e;
            }
        });
        return result;
    }

    /** What a call delivered; await runs the main looper (where replies arrive) until it has. */
    private static class Result {
        Object data;
        Throwable error;

        void await() {
            // Runs the main looper at most about a thousand times (10000 ms in 10 ms steps), then
            // fails below instead of hanging.
            long end = System.currentTimeMillis() + 10000;
            while (data == null && error == null && System.currentTimeMillis() < end) {
                // Replies are posted to the main looper, so nothing reaches onNext or onError
                // unless its queued tasks are run here.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("a reply within 10 s", data != null || error != null);
        }
    }
}
