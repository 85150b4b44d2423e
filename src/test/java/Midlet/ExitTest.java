/*
 * Checks that firing on the last portal menu item destroys the shared MIDlet, so the suite must
 * run this test last.
 */
package Midlet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.impl.ButtonName;

public class ExitTest {

    @Test
    public void fireOnTheLastItemDestroysTheMidlet() {
        MarsRunaway2 midlet = Emulator.midlet();
        assertTrue(Emulator.waitUntil(() -> Emulator.current() instanceof MenuCanvas, 4000));

        Emulator.tap(ButtonName.UP);
        Emulator.tap(ButtonName.SELECT);

        // The host's current MIDlet no longer being the one started means it was destroyed.
        assertTrue(Emulator.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet, 1000));
    }
}
