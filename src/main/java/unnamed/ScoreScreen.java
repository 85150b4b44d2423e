/*
 * Draws the high-score table over a centred background image. loadScores must run before draw,
 * because names and points stay null until it copies the arrays after HighScores.load. isDismissed
 * watches the fire key so that the screen closes on release rather than on press.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class ScoreScreen {

    private HighScores scores = new HighScores();
    
    private String[] names = null;
    
    private int[] points = null;
    
    private int screenW, screenH;
    
    private Sprite logo = null;
    
    private boolean wasFired = false;

    public ScoreScreen(int sw, int sh) {
        this.screenW = sw;
        this.screenH = sh;

        logo = new Sprite(GameImages.getPointsBackgroundImage());
        logo.defineReferencePixel(0, 0);
    }
    
    public final void loadScores() {
        scores.load();

        points = scores.getScores();
        names = scores.getNames();
    }

    // Dismissed once the fire key is released after being pressed
    public final boolean isDismissed(int keysPushed) {
        if ((keysPushed & GameCanvas.FIRE_PRESSED) != 0) {
            wasFired = true;
        } else {
            // wasFired is never reset, so once the key has been released every later call returns
            // true.
            if (wasFired) {
                return true;
            }
        }

        return false;
    }
    
    public final void draw(Graphics g) {
        logo.setPosition((screenW - logo.getWidth()) / 2, (screenH - logo.getHeight()) / 2);

        g.setColor(40, 50, 70);
        g.fillRect(0, 0, screenW, screenH);

        g.setColor(255, 255, 255);
        logo.paint(g);

        int fontHeight = g.getFont().getHeight();
        int x = screenW / 2;
        
        // Centres seven rows of fontHeight + 5: the title, a gap and five entries. On a 320-high
        // screen with a 15-pixel font, y is 90 and the entries fall at 130 to 210.
        int y = (screenH - (7 * (fontHeight + 5))) / 2;

        g.drawString("Skorlar", screenW / 2, y, Graphics.TOP | Graphics.HCENTER);

        for (int i = 0; i < 5; i++) {
            if (names[i] == "") {
                break;
            }

            g.drawString(names[i] + " " + points[i], x, y + (i + 2) * (fontHeight + 5), Graphics.TOP | Graphics.HCENTER);
        }
    }
}
