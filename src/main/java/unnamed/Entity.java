/*
 * Full-screen card for one of three fixed images. The constructor uses kind to pick the game-over,
 * congratulations or title image, and draw fills the given area and centres the sprite on it.
 * releaseAssets clears all three images in GameImages.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Entity {

    private int width, height;

    private Sprite sprite;

    private int kind;

    static final int RESOURCE_VICTORY = 1;
    static final int RESOURCE_GAMEOVER = 0;
    static final int RESOURCE_TITLE = 2;

    public Entity(int sw, int sh, int kind) {
        this.width = sw;
        this.height = sh;
        this.kind = kind;

        // kind must be one of the three constants, because any other value leaves sprite null, and
        // draw needs it set.
        switch (this.kind) {
        case RESOURCE_GAMEOVER:
            sprite = new Sprite(GameImages.getGameOverImage());
            return;

        case RESOURCE_VICTORY:
            sprite = new Sprite(GameImages.getCongratulationsImage());
            break;
        case RESOURCE_TITLE:
            sprite = new Sprite(GameImages.getLogoImage());
            break;
        }
    }

    public final void draw(Graphics g) {
        // Centring example: a 240 by 320 area with a 100 by 40 image puts the sprite at (70, 140).
        int x = width / 2 - sprite.getWidth() / 2;
        int y = height / 2 - sprite.getHeight() / 2;

        sprite.setPosition(x, y);

        // The title is shown on white; the other two kinds are shown on the dark colour (40, 50,
        // 70).
        if (kind == RESOURCE_TITLE) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(40, 50, 70);
        }

        g.fillRect(0, 0, width, height);

        sprite.paint(g);
    }

    public static void releaseAssets() {
        GameImages.clearGameOverImage();
        GameImages.clearCongratulationsImage();
        GameImages.clearLogoImage();
    }
}
