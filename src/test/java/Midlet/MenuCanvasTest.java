/*
 * Drives the portal menu through the shared emulator, reading the highlighted item from red pixels
 * on the painted screen, and checks that selection wraps and that link items hand their address to
 * the host.
 */
package Midlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.device.impl.ButtonName;

public class MenuCanvasTest {

    @Before
    public void portalMenu() {
        Emulator.midlet();
        assertTrue(Emulator.waitUntil(() -> Emulator.current() instanceof MenuCanvas, 4000));
    }

    /** Whether the text of item i is drawn in red; items sit 18 px apart on a narrow screen. */
    private static boolean highlighted(int item) {
        // Item 0's band covers y 23 to 40 and item 9's covers y 185 to 202; x runs 0 to 175 for a
        // 176 px screen.
        int top = 5 + (item + 1) * 18;
        for (int y = top; y < top + 18; y++) {
            for (int x = 0; x < 176; x++) {
                if (Emulator.pixel(x, y) == 0xFF0000) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void selectionWrapsAtBothEndsAndTheHighlightFollows() {
        assertTrue(highlighted(0));

        // From item 0, UP wraps to item 9, the last item, and DOWN wraps back.
        Emulator.tap(ButtonName.UP);
        assertTrue(highlighted(9));
        assertFalse(highlighted(0));

        Emulator.tap(ButtonName.DOWN);
        assertTrue(highlighted(0));
        assertFalse(highlighted(9));
    }

    @Test
    public void fireOnALinkAsksTheHostToOpenItsAddress() {
        Emulator.tap(ButtonName.DOWN);
        Emulator.tap(ButtonName.SELECT);
        assertTrue(Emulator.waitUntil(() -> Emulator.requestedUrls.contains("http://portal.example/games"), 1000));

        // Three UPs from item 1 pass 0 and 9 to reach item 8, which opens the home address.
        Emulator.tap(ButtonName.UP);
        Emulator.tap(ButtonName.UP);
        Emulator.tap(ButtonName.UP);
        Emulator.tap(ButtonName.SELECT);
        assertTrue(Emulator.waitUntil(() -> Emulator.requestedUrls.contains(MenuCanvas.homeUrl), 1000));
        assertEquals(2, Emulator.requestedUrls.size());

        // Two DOWNs from item 8 pass item 9 and wrap to item 0, leaving the menu where later tests
        // expect it.
        Emulator.tap(ButtonName.DOWN);
        Emulator.tap(ButtonName.DOWN);
        assertTrue(highlighted(0));
    }
}
