/*
 * Checks the end-of-level score board: the total it counts up from the round's results, and that
 * it closes only when FIRE is released after the count ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Before;
import org.junit.Test;

import Midlet.Emulator;

public class ScoreBoardTest {

    private static final int FIRE = GameCanvas.FIRE_PRESSED;

    @Before
    public void host() {
        Emulator.midlet();
    }

    @Test
    public void theRoundCountsUpOntoTheTotalAndEndsWhenFireIsReleased() {
        Image screen = Image.createImage(176, 220);
        ScoreBoard results = new ScoreBoard(176, 220);
        results.setResults(3, 12, 40, true, 500);
        // A press held through the count, or none, does not end it
        for (int t = 0; t < 100; t++) {
            assertFalse(results.advance(t < 50 ? FIRE : 0));
            results.paint(screen.getGraphics());
        }
        // After 100 ticks the count is done; a fresh press alone does not end it, but its release
        // does.
        assertFalse(results.advance(FIRE));
        assertTrue(results.advance(0));
        // With the flag true the 3000 is doubled: 500 + 6000 + 600 + 200 = 7300.
        assertEquals(500 + 3000 * 2 + 12 * 50 + 40 * 5, results.getTotal());
    }

    @Test
    public void theLevelPointsAreNotDoubledWhenTheAstronautWasLost() {
        ScoreBoard results = new ScoreBoard(176, 220);
        results.setResults(3, 12, 40, false, 500);
        // With the flag false the 3000 counts once: 500 + 3000 + 600 + 200 = 4300.
        assertEquals(500 + 3000 + 12 * 50 + 40 * 5, results.getTotal());
    }
}
