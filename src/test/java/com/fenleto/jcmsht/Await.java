package com.fenleto.jcmsht;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waiting as a user waits: the stand-in answers on its own thread, its replies reach the main looper. */
public final class Await {

    /** Runs the main looper until done, for up to 10 s. */
    public static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails with the message in what once 10 s have passed without done.
            assertTrue(what, System.currentTimeMillis() < end);
            // Runs the tasks queued on the main thread; the 10 ms sleep gives the other thread
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            pause(10);
        }
    }

    /** Lets replies arrive for a while (millis of real time), for a check that the screen stays as it is. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Never fails; it always runs the full time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(10);
        }
    }

    /** Waits real time (the screens' guard against double taps counts it). */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private Await() {
    }
}
