/*
 * Polls a condition every 20 ms for up to 10 seconds, running the paused main looper between
 * checks so results posted back from background threads get delivered.
 */
package com.mivorio.dev700274.app744542;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until the condition holds, for work that ends on a background thread.
 */
final class Wait {

    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any sleep, so one that already holds returns at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
