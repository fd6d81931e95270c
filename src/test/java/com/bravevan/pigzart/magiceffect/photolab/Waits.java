package com.bravevan.pigzart.magiceffect.photolab;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * AsyncTask, Glide, UIL and the app-list server answer on other threads: idle the main looper
 * until the awaited result is there.
 */
public final class Waits {

    private Waits() {
    }

    public static void until(BooleanSupplier done) {
        // Waiting gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause lets the other threads post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The interrupt flag is kept and the wait ends; the caller's assertions then
                // decide.
                return;
            }
        }
        // This final idle runs whatever was posted after the condition turned true. until(() ->
        // true) therefore idles just once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
