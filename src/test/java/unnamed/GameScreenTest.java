package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import Midlet.Emulator;

public class GameScreenTest {

    private static final int UP = GameCanvas.UP_PRESSED;
    private static final int LEFT = GameCanvas.LEFT_PRESSED;
    private static final int RIGHT = GameCanvas.RIGHT_PRESSED;
    private static final int FIRE = GameCanvas.FIRE_PRESSED;

    private Graphics g;
    private GameScreen level;

    @Before
    public void screen() {
        Emulator.midlet();
        g = Image.createImage(176, 220).getGraphics();
    }

    private void start(int number, int lives) {
        level = new GameScreen();
        level.init(number, 176, 220, lives);
    }

    /** As GameLoop does after each round, so the next level loads its own stage images. */
    @After
    public void release() {
        if (level != null) {
            level.release();
        }
    }

    /**
     * Level 1: three ticks of RIGHT, UP every fourth tick to hold the descent (or none once over
     * the pad, for a fast one), three ticks of LEFT to stop over the pad; FIRE drops a missile over
     * each of the martians' four spawn points.
     */
    private static int flight(int t, boolean slowDescent) {
        return (t < 3 ? RIGHT : 0) | (t >= 76 && t < 79 ? LEFT : 0)
                | (t > 0 && t % 4 == 0 && (slowDescent || t < 79) ? UP : 0)
                | (t == 4 || t == 23 || t == 37 || t == 61 ? FIRE : 0);
    }

    private void fly(boolean slowDescent) {
        start(1, 4);
        for (int t = 0; t < 176; t++) {
            assertFalse(level.update(g, flight(t, slowDescent)));
        }
    }

    @Test
    public void aLanderLeftAloneCrashesAndANewOneComesWithALifeLess() {
        start(1, 4);
        int t = 0;
        while (level.getLanderFuel() != 0 && t++ < 100) {
            level.update(g, 0);
        }
        assertEquals(0, level.getLanderFuel());

        Emulator.sleep(2600);
        assertFalse(level.update(g, 0));
        assertEquals(125, level.getLanderFuel());
        assertEquals(3, level.getLives());
    }

    @Test
    public void missilesHitMartiansAndASlowLanderLandsOnThePad() {
        fly(true);
        assertTrue(level.getScore() > 0);
        assertTrue(level.isRidingShip());
        assertEquals(4, level.getLives());
    }

    /**
     * The astronaut walks to the crystal at the far left and back, firing all the way. Martians
     * move at random: either it brings the crystal to the lander, which ends the level, or one
     * reaches it and the pilot is beamed down in its place, at no cost of a life.
     */
    @Test
    public void theCrystalBroughtBackEndsTheLevelOrTheCaughtAstronautsPilotIsBeamedDown() {
        fly(true);
        boolean ended = false;
        for (int t = 0; t < 400 && !ended && level.isRidingShip(); t++) {
            ended = level.update(g, (t < 158 ? LEFT : RIGHT) | (t % 2 == 0 ? FIRE : 0));
        }
        assertEquals(level.isRidingShip(), ended);
        assertEquals(4, level.getLives());
    }

    @Test
    public void aLanderTooFastOnThePadCrashes() {
        fly(false);
        assertFalse(level.isRidingShip());
        level.update(g, 0);
        assertEquals(0, level.getLanderFuel());
    }

    /** Once the actor it follows leaves the stage, the view keeps its last offset. */
    @Test
    public void theViewStaysWhenTheFollowedActorIsRemoved() {
        Scroller stage = new Scroller(176, 220);
        stage.setLayers(new Sprite(Image.createImage(540, 300)), new Sprite(Image.createImage(540, 300)));
        Player lander = new Player();
        lander.place(300, 100);
        stage.addActor(lander);
        stage.setFocus(lander);
        stage.update();
        int x = stage.getX();
        stage.removeActor(lander);
        stage.update();
        assertEquals(x, stage.getX());
    }

    @Test
    public void thrustStopsWhenTheFuelRunsOut() {
        Player lander = new Player();
        lander.place(10, 10);
        for (int t = 0; t < 125; t++) {
            lander.applyInput(UP);
            lander.step();
        }
        assertEquals(0, lander.getFuel());
        int dy = lander.getDy();
        lander.applyInput(UP);
        lander.step();
        lander.applyInput(UP);
        lander.step();
        assertEquals(dy + 1, lander.getDy());
    }

    @Test
    public void theLanderHasFiveMissiles() {
        Player lander = new Player();
        lander.place(10, 10);
        for (int i = 0; i < 5; i++) {
            assertTrue(lander.fire() != null);
        }
        assertNull(lander.fire());
        assertEquals(0, lander.getShotsLeft());
    }

    /** The astronaut fires on every other tick, but no more than three of its shots fly at once. */
    @Test
    public void noMoreThanThreeShotsFly() {
        start(5, 4);
        Image frame = Image.createImage(176, 220);
        int[] pixels = new int[176 * 220];
        for (int t = 0; t < 12; t++) {
            level.update(frame.getGraphics(), t % 2 == 0 ? FIRE : 0);
        }
        frame.getRGB(pixels, 0, 176, 0, 0, 176, 220);
        int shot = 0;
        for (int p : pixels) {
            shot += (p & 0xFFFFFF) == 0xFFFF00 ? 1 : 0;
        }
        assertEquals(3 * 8 * 3, shot);
    }

    @Test
    public void theHundredthHitKillsTheBoss() {
        Boss boss = new Boss();
        boss.initialize(180, 110);
        for (int i = 0; i < 99; i++) {
            boss.die();
        }
        assertTrue(boss.getState() != 5);
        boss.die();
        assertEquals(5, boss.getState());
        int t = 0;
        while (!boss.think() && t++ < 20) {
        }
        assertEquals(6, boss.getState());
    }

    /** Walking into the boss costs a ship; with none left the level ends with lives below 0. */
    @Test
    public void aShipThatIsHitCostsALifeAndTheLastEndsTheLevel() {
        start(5, 1);
        boolean ended = false;
        int t = 0;
        while (level.getLives() == 1 && t++ < 300) {
            assertFalse(level.update(g, RIGHT));
        }
        assertEquals(0, level.getLives());
        while (!ended && t++ < 600) {
            ended = level.update(g, RIGHT);
        }
        assertTrue(ended);
        assertTrue(level.getLives() < 0);
    }
}
