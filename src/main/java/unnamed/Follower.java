/*
 * Moves a one-pixel actor from a start point toward a destination set by startChase. Each
 * moveToTarget call is one step and reports whether both axes have arrived.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Follower extends Actor {

    private int destinoX;
    private int destinoY;

    public Follower() {
        super(Image.createRGBImage(GameImages.followerPixel, 1, 1, true));
    }

    public final void startChase(int posx, int posy, int destX, int destY) {
        this.setPositionXY(posx,posy);
        this.destinoX = destX;
        this.destinoY = destY;
    }

    /**
     * X closes an eighth of the remaining gap per call and counts as reached within 7 px, while Y
     * steps exactly 1 px until equal. True comes only when both hold on the same call. Example: x
     * 0 toward 80 goes 10, 18, 25 and so on; since the X branch needs a gap of at least 8, each
     * step is at least 1.
     */
    public final boolean moveToTarget() {
        boolean alineadoX = false;
        boolean alineadoY = false;
        if (Math.abs(this.getPosX() - this.destinoX) < 8) {
            alineadoX = true;
        } else {
            if (this.getPosX() < this.destinoX) {
                this.setPosX(this.getPosX() + (this.destinoX - this.getPosX()) / 8);
            } else {
                this.setPosX(this.getPosX() - (this.getPosX() - this.destinoX) / 8);
            }
        }
        if (this.getPosY() == this.destinoY) {
            alineadoY = true;
        } else {
            if (this.getPosY() < this.destinoY) {
                this.setPosY(this.getPosY() + 1);
            } else {
                this.setPosY(this.getPosY() - 1);
            }
        }
        if (alineadoX && alineadoY) {
            return true;
        } else {
            return false;
        }
    }
}
