/*
 * Checks that Robolectric creates App as the manifest's application, and that the splash, main and
 * web screens each set the status bar to R.color.primary once created.
 */
package com.lordara.bloomadtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cbmapp.hc.sm.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void everyScreensStatusBarTakesThePrimaryColour() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        int primary = RuntimeEnvironment.getApplication().getColor(R.color.primary);
        for (Class<? extends Activity> screen : List.of(SplashActivity.class, MainActivity.class, WebActivity.class)) {
            // Only create is run, so each screen has already set its colour by the end of
            // onCreate.
            assertEquals(primary, Robolectric.buildActivity(screen).create().get().getWindow().getStatusBarColor());
        }
    }
}
