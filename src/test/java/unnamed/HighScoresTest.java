/*
 * Tests the high-score table kept in the phone's record store and the on-screen keyboard used to
 * type a name, and how both meet: a typed name is inserted at its rank, saved and read back. Each
 * test starts with the store deleted, so the first load seeds the five default entries.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import Midlet.Emulator;

public class HighScoresTest {

    private static final int UP = GameCanvas.UP_PRESSED;
    private static final int DOWN = GameCanvas.DOWN_PRESSED;
    private static final int LEFT = GameCanvas.LEFT_PRESSED;
    private static final int RIGHT = GameCanvas.RIGHT_PRESSED;
    private static final int FIRE = GameCanvas.FIRE_PRESSED;

    /** The phone's record store holds no table yet. */
    @Before
    public void emptyStore() throws Exception {
        Emulator.midlet();
        // listRecordStores returns null when the MIDlet owns no store, the only case in which
        // deletion is skipped.
        if (RecordStore.listRecordStores() != null) {
            RecordStore.deleteRecordStore("MR_db");
        }
    }

    private static HighScores loaded() {
        HighScores table = new HighScores();
        table.load();
        return table;
    }

    /** Presses and releases each key in turn, as GameLoop polls them; true once '#' is taken. */
    private static boolean type(NameEntryScreen entry, int... keys) {
        boolean confirmed = false;
        for (int key : keys) {
            // Feeding 0 after each key mirrors a release between presses, as the grid test does;
            // results are or-ed so a confirm on either call counts.
            confirmed |= entry.handleInput(key);
            confirmed |= entry.handleInput(0);
        }
        return confirmed;
    }

    @Test
    public void anEmptyStoreIsSeededAndReadBack() {
        ScoreScreen screen = new ScoreScreen(176, 220);
        // Drawing the score screen after loadScores runs the seeding path; the two loads then show
        // the seed was stored and reads back the same each time.
        screen.loadScores();
        screen.draw(Image.createImage(176, 220).getGraphics());
        for (int i = 0; i < 2; i++) {
            HighScores table = loaded();
            assertArrayEquals(new String[] {"oy1", "oy2", "oy3", "oy4", "oy5"}, table.getNames());
            assertArrayEquals(new int[] {15000, 12500, 10000, 5000, 1000}, table.getScores());
        }
    }

    @Test
    public void aTypedNameIsSavedAtItsRank() {
        NameEntryScreen entry = new NameEntryScreen();
        // 11000 falls between 12500 and 10000, so the name should land third.
        entry.setup(176, 220, 11000);
        // W, then '<' (bottom row, ninth key) deletes it, then A and S, then '#'
        assertFalse(type(entry, RIGHT, FIRE, DOWN, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT,
                RIGHT, FIRE, UP, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, FIRE, RIGHT, FIRE));
        // Only this sequence ends on '#', so only this call returns true; the two typed letters
        // are padded with a space to three.
        assertTrue(type(entry, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, FIRE));
        String name = entry.getName();
        assertEquals("AS ", name);

        HighScores table = loaded();
        assertTrue(table.qualifies(11000));
        table.insert(name, 11000);
        table.save();

        HighScores again = loaded();
        // The 1000 entry drops off the end, and the table keeps five entries.
        assertArrayEquals(new String[] {"oy1", "oy2", "AS ", "oy3", "oy4"}, again.getNames());
        assertArrayEquals(new int[] {15000, 12500, 11000, 10000, 5000}, again.getScores());
        // 5000 only ties the last entry, which does not qualify, even though insert puts a tie
        // above the equal score.
        assertFalse(again.qualifies(5000));
    }

    @Test
    public void aTieGoesAboveTheEqualScore() {
        HighScores table = loaded();
        // 10000 ties oy3, so TIE goes in at index 2 and oy3 moves down to index 3.
        table.insert("TIE", 10000);
        assertEquals("TIE", table.getNames()[2]);
        assertEquals("oy3", table.getNames()[3]);
    }

    @Test
    public void theKeyboardGridWrapsAtItsEdges() {
        KeyboardCursor keys = new KeyboardCursor();
        // The cursor starts on 'Q': UP then LEFT wrap to '#', and DOWN then RIGHT wrap back to
        // 'Q'.
        keys.handleKeys(UP);
        keys.handleKeys(0);
        keys.handleKeys(LEFT);
        keys.handleKeys(0);
        assertEquals('#', keys.getSelectedChar());
        keys.handleKeys(DOWN);
        keys.handleKeys(0);
        keys.handleKeys(RIGHT);
        keys.handleKeys(0);
        assertEquals('Q', keys.getSelectedChar());
    }

    @Test
    public void aNameKeepsThreeLettersAndMayBeEmpty() {
        NameEntryScreen empty = new NameEntryScreen();
        empty.setup(176, 220, 0);
        // Confirming at once keeps an empty name of three spaces; UP and LEFT from 'Q' reach '#'
        // as in the grid test.
        assertTrue(type(empty, UP, LEFT, FIRE));
        assertEquals("   ", empty.getName());

        NameEntryScreen full = new NameEntryScreen();
        full.setup(176, 220, 0);
        // Letters past the third are dropped: neither the fourth 'Q' nor the key to its right
        // changes the name.
        type(full, FIRE, FIRE, FIRE, FIRE, RIGHT, FIRE);
        assertEquals("QQQ", full.getName());
    }
}
