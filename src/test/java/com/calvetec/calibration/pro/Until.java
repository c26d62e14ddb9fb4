/*
 * Polls the condition every 10 ms, running the main looper between checks, until it holds or
 * millis pass.
 */
package com.calvetec.calibration.pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until what the app's background threads post to it makes done true. */
final class Until {
  static void done(BooleanSupplier done, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The condition is checked once more after the limit; if it is still false, the test fails
    // with "timed out".
    assertTrue("timed out", done.getAsBoolean());
  }
}
