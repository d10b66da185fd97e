package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

final class TestSupport {

    // Runs the main looper (background tasks post their results there) until the condition holds
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms real sleep plus 100 ms of looper time, about 10 s of wall
        // clock, before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more because the loop stops at 200 rounds without testing the condition
        // again.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
