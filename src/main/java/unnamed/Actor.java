/*
 * Sprite subclass that adds a throttled frame stepper and a logical position in posX/posY. That
 * position is kept apart from the Sprite's own drawing position, which callers must update
 * themselves. advanceFrame and retreatFrame share one tick counter.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Actor extends Sprite {

    private int frameCounter;
    private int frameDelay;
    private int posX;
    private int posY;

    public Actor(Image i, int a, int b) {
        super(i, a, b);
    }

    public Actor(Image i) {
        super(i);
    }

    public final void setFrameDelay(int delay) {
        this.frameDelay = delay;
    }

    /**
     * Steps one frame every frameDelay calls. With delay 6, calls 1 to 5 only count, and the 6th
     * steps and resets the counter. With delay 0 or 1, every call steps.
     */
    public final void advanceFrame() {
        this.frameCounter += 1;

        if (this.frameCounter >= this.frameDelay) {
            this.frameCounter = 0;
            nextFrame();
        }
    }

    public final void retreatFrame() {
        this.frameCounter += 1;

        if (this.frameCounter >= this.frameDelay) {
            this.frameCounter = 0;
            prevFrame();
        }
    }

    public final boolean isLastFrame() {
        if (this.getFrame() == this.getFrameSequenceLength() - 1) {
            return true;
        }

        return false;
    }

    public final void setPositionXY(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public final void setPosX(int x) {
        this.posX = x;
    }
    
    public final void setPosY(int y) {
        this.posY = y;
    }

    public final int getPosX() {
        return this.posX;
    }

    public final int getPosY() {
        return this.posY;
    }
}
