import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Every test shares one emulator and one MIDlet: the splash is seen only at the start, and the
 * exit, which destroys the MIDlet, comes last.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({
    Midlet.SplashCanvasTest.class,
    Midlet.MenuCanvasTest.class,
    unnamed.GameLoopTest.class,
    unnamed.HighScoresTest.class,
    unnamed.GameScreenTest.class,
    unnamed.ScoreBoardTest.class,
    Midlet.ExitTest.class
})
public class AllTests {
}
