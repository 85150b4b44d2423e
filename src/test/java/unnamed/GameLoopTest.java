/*
 * Drives the game's canvas through the shared emulator, telling screens apart by the colours of
 * sampled pixels. The setup brings the emulator into the game menu, starting the game when the
 * portal menu shows, and the class teardown returns to the portal menu so later test classes find
 * it there. Since the setup handles only these two screens, each test ends in either the game menu
 * or the portal menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.ButtonName;

import Midlet.Emulator;
import Midlet.MenuCanvas;

public class GameLoopTest {

    private static final int MENU = 0x466E96;
    private static final int CURSOR = 0x00A0FF;
    private static final int POINTS = 0x324664;
    private static final int GAME_OVER = 0x960000;
    private static final int CONGRATULATIONS = 0x009600;

    /** The game menu's cursor stands at option i: Menu.png is centred, options 19 px apart. */
    private static boolean cursorAt(int i) {
        // Option 0's cursor pixel is at y 91 and option 3's is at y 148.
        return Emulator.pixel(37, 91 + 19 * i) == CURSOR;
    }

    private static boolean gameMenuShown() {
        return Emulator.current() instanceof GameLoop && Emulator.pixel(88, 140) == MENU;
    }

    /**
     * From the portal menu, item 0 starts the game; its thread waits a second, then shows the
     * game menu over what the canvas last showed.
     */
    private static void startFromThePortal() {
        Emulator.tap(ButtonName.SELECT);
        // The sleep covers the thread's one-second wait before the game menu's pixels can appear.
        Emulator.sleep(1500);
        assertTrue(Emulator.waitUntil(GameLoopTest::gameMenuShown, 1000));
    }

    @Before
    public void gameMenu() {
        Emulator.midlet();
        // The portal menu shows here before the class's first test and after any test that went
        // back to it.
        if (Emulator.current() instanceof MenuCanvas) {
            startFromThePortal();
        }
        assertTrue(gameMenuShown());
    }

    @AfterClass
    public static void backToThePortal() {
        // Option 2 of the game menu goes back to the portal menu.
        choose(2);
        assertTrue(Emulator.waitUntil(() -> Emulator.current() instanceof MenuCanvas, 1000));
    }

    private static void choose(int option) {
        // Each DOWN moves one option from 0, so the cursor must start at option 0, or the cursorAt
        // check fails.
        for (int i = 0; i < option; i++) {
            Emulator.tap(ButtonName.DOWN);
        }
        assertTrue(cursorAt(option));
        Emulator.tap(ButtonName.SELECT);
    }

    @Test
    public void fireOnTheFirstItemShowsTheGameFullScreen() {
        backToThePortal();
        startFromThePortal();
        GameLoop game = (GameLoop) Emulator.current();
        // A canvas as tall as the device's full display height means it is in full-screen mode.
        assertEquals(DeviceFactory.getDevice().getDeviceDisplay().getFullHeight(), game.getHeight());
        assertTrue(cursorAt(0));
    }

    @Test
    public void gameMenuSelectionStaysInRangeAndIsTakenOnRelease() {
        // Both ends clamp rather than wrap: UP at option 0 stays at 0, and five DOWNs stop at
        // option 3.
        Emulator.tap(ButtonName.UP);
        assertTrue(cursorAt(0));
        for (int i = 0; i < 5; i++) {
            Emulator.tap(ButtonName.DOWN);
        }
        assertTrue(cursorAt(3));
        Emulator.tap(ButtonName.UP);
        Emulator.tap(ButtonName.UP);
        assertTrue(cursorAt(1));

        // With SELECT held for 300 ms the menu stays up; the option is taken only when the key is
        // released.
        Emulator.press(ButtonName.SELECT);
        Emulator.sleep(300);
        assertTrue(gameMenuShown());
        Emulator.release(ButtonName.SELECT);
        // Option 1 paints POINTS at (2, 45), and a further SELECT leaves it for the game menu.
        assertTrue(Emulator.waitUntil(() -> Emulator.pixel(2, 45) == POINTS, 1000));

        Emulator.tap(ButtonName.SELECT);
        assertTrue(Emulator.waitUntil(GameLoopTest::gameMenuShown, 1000));
    }

    @Test
    public void backToThePortalAndItemZeroStartsTheGameAgain() {
        GameLoop game = (GameLoop) Emulator.current();
        backToThePortal();
        // The portal menu shown is the MIDlet's own menu field, and restarting reuses the same
        // GameLoop object.
        assertSame(Emulator.midlet().menu, Emulator.current());

        startFromThePortal();
        assertSame(game, Emulator.current());
    }

    @Test
    public void homeAddressAsksTheHostAndShowsTheGameMenuAgain() {
        Emulator.requestedUrls.clear();
        // Option 3 asks the host for the home address, then the game menu returns with its cursor
        // reset to 0.
        choose(3);
        assertTrue(Emulator.waitUntil(() -> Emulator.requestedUrls.contains(MenuCanvas.homeUrl), 1000));
        assertTrue(Emulator.waitUntil(() -> gameMenuShown() && cursorAt(0), 1000));
    }

    /** With no key pressed every lander crashes: four lives and the last lander, 2.5 s apart. */
    @Test
    public void losingEveryLifeShowsGameOverThenTheGameMenu() {
        choose(0);
        // Allows up to 40 s for every lander to crash; GAME_OVER then stays at the centre for at
        // least 2 s before the menu.
        assertTrue(Emulator.waitUntil(() -> Emulator.pixel(88, 110) == GAME_OVER, 40000));
        Emulator.sleep(2000);
        assertEquals(GAME_OVER, Emulator.pixel(88, 110));
        assertTrue(Emulator.waitUntil(GameLoopTest::gameMenuShown, 2000));

        // The victory image's centre colour is checked by drawing its Entity on a 176 by 220
        // off-screen image.
        Image screen = Image.createImage(176, 220);
        new Entity(176, 220, Entity.RESOURCE_VICTORY).draw(screen.getGraphics());
        int[] centre = new int[1];
        screen.getRGB(centre, 0, 1, 88, 110, 1, 1);
        assertEquals(CONGRATULATIONS, centre[0] & 0xFFFFFF);
    }

    @Test
    public void pointerOnTheOnScreenButtonsActsAsTheKeys() {
        GameLoop game = (GameLoop) Emulator.current();
        // Each pair is an x on the button row at y 334 and the key-state bit that a pointer held
        // there sets.
        int[][] buttons = {{26, GameCanvas.LEFT_PRESSED}, {68, GameCanvas.RIGHT_PRESSED},
            {214, GameCanvas.UP_PRESSED}, {172, GameCanvas.FIRE_PRESSED}};
        for (int[] button : buttons) {
            game.pointerPressed(button[0], 334);
            // Pressing sets the tested bit and releasing clears it again.
            assertEquals(button[1], game.getKeyStates() & button[1]);
            game.pointerReleased(button[0], 334);
            assertEquals(0, game.getKeyStates() & button[1]);
        }
    }
}
