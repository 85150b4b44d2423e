/*
 * Checks that the splash appears first and that a number key replaces it with the portal menu
 * within three seconds of start.
 */
package Midlet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.device.impl.ButtonName;

public class SplashCanvasTest {

    @Test
    public void splashShowsUntilTheFirstKeyOpensThePortalMenu() {
        long start = System.currentTimeMillis();
        Emulator.midlet();
        assertTrue(Emulator.waitUntil(() -> Emulator.current() instanceof SplashCanvas, 1000));
        // Waits until the splash is painted, not just set current.
        assertTrue(Emulator.waitUntil(() -> Emulator.pixel(5, 5) == 0xC85A28, 1000));

        Emulator.tap(ButtonName.KEY_NUM5);

        assertTrue(Emulator.waitUntil(() -> Emulator.current() instanceof MenuCanvas, 500));
        assertTrue(System.currentTimeMillis() - start < 3000);
    }
}
