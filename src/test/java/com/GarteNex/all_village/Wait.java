/*
 * Lets a condition come true by alternately advancing the main looper 50 ms and sleeping 20 ms, so
 * worker threads can post back; fails after ten real seconds.
 */
package com.GarteNex.all_village;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper (Volley's answers, Picasso, filters, layout) until a condition holds. */
final class Wait {

    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last 100 ms lets work queued by the final result run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
