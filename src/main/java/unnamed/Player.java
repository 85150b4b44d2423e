/*
 * Player ship driven each frame by two calls. applyInput reads the key bitmask, picks one of six
 * directions, spends fuel while thrusting, and sets the thrust offsets and the frame. step then
 * adds those offsets to the velocity and moves the ship. applyInput also returns true on the first
 * frame fire is held, and fire then creates a Shot below the ship while shots remain. State 2
 * freezes step; state 3 makes step return true and applyInput ignore keys.
 */
package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

public final class Player extends Actor {

    private int fuel = 125;

    private int shotsLeft = 5;

    private int dx, dy;

    private int[] frames =
    { 0, 1, 3, 5, 7, 9, 11 };

    private boolean firePressed = false;

    private boolean bobPhase;

    /**
     * Indexed by direction number: 0 is no thrust, 1 up, 2 right, 3 left, 4 up-right and 5
     * up-left. step subtracts the x value from dx, so -2 pushes the ship to the right.
     */
    private int[][] directionOffsets =
    { { 0, 0 }, { 0, -2 }, { -2, 0 }, { 2, 0 }, { -2, -2 }, { 2, -2 } };

    private int state;

    public final void setState(int state) {
        this.state = state;
    }

    public Player() {
        super(GameImages.getShipImage(), 48, 34);
    }

    public final void place(int x, int y) {
        this.setPositionXY(x, y);

        this.defineReferencePixel(24, 17);
        this.defineCollisionRectangle(14, 0, 20, 20);
    }

    private void setDy(int value) {
        // An out-of-range value is dropped and dy keeps its old value, so the vertical speed never
        // passes 10 in either direction.
        if (value <= 10 && value >= -10) {
            this.dy = value;
        }
    }

    public final int getDy() {
        return dy;
    }
    
    private int offsetX;
    private int offsetY;

    public final void setOffsetX(int value) {
        offsetX = value;
    }
    
    public final int getOffsetX() {
        return offsetX;
    }
    
    public final boolean step() {
        if (state == 3) {
            return true;
        }
        
        if (state == 2) {
            return false;
        }

        // Gravity adds 1 on every other step. Starting at rest with bobPhase false, no thrust
        // gives dy 0, 1, 1, 2, 2, and upward thrust (offsetY -2) gives -2, -3, -5, -6 and so on,
        // down to -10.
        if (bobPhase) {
            setDy(dy + 1 + offsetY);
        } else {
            setDy(dy + offsetY);
        }

        bobPhase = !bobPhase;

        // Horizontal speed stays within -6..6
        int newDx = dx - offsetX;
        if (newDx <= 6 && newDx >= -6) {
            dx = newDx;
        }

        this.setPositionXY(this.getPosX() + dx, this.getPosY() + dy);

        return false;
    }

    public final int getShotsLeft() {
        return shotsLeft;
    }

    // Returns true only on the first frame the fire key is held
    public final boolean applyInput(int keysPushed) {

        if (state == 3) {
            return false;
        }

        int directionNumber = 0;

        boolean movingWest = (keysPushed & GameCanvas.LEFT_PRESSED) != 0;
        boolean movingEast = (keysPushed & GameCanvas.RIGHT_PRESSED) != 0;
        boolean movingNorth = (keysPushed & GameCanvas.UP_PRESSED) != 0;

        if (movingWest) {
            directionNumber = 3;
        }
        // When left and right are both held, right wins because its check runs second.
        if (movingEast) {
            directionNumber = 2;
        }
        if (movingNorth) {
            if (movingWest) {
                directionNumber = 5;
            } else if (movingEast) {
                directionNumber = 4;
            } else {
                directionNumber = 1;
            }
        }

        // Each call with a direction costs one unit of the starting 125 fuel. Once fuel is gone,
        // the direction is forced to 0, so keys no longer steer the ship.
        if (fuel > 0) {
            if (directionNumber != 0) {
                state = 1;
                fuel--;
            } else {
                state = 0;
            }
        } else {
            directionNumber = 0;
            state = 0;
        }

        this.setOffsetX(directionOffsets[directionNumber][0]);
        offsetY = directionOffsets[directionNumber][1];

        this.setFrame( frames[ directionNumber ] );

        // Releasing fire clears the latch, so holding fire down yields true only once.
        if ( ( keysPushed & GameCanvas.FIRE_PRESSED ) == 0 ) {
            firePressed = false;
        }

        if ( ( keysPushed & GameCanvas.FIRE_PRESSED ) != 0 && !firePressed ) {
            firePressed = true;
            return true;
        } else {
            return false;
        }
        
    }

    public final Shot fire() {
        if (shotsLeft > 0) {
            Shot shot = new Shot();

            // The shot is centred horizontally on the ship, placed 17 pixels above the ship's
            // bottom edge, and takes the ship's vertical speed.
            shot.initialize(this.getPosX() + this.getWidth() / 2 - shot.getWidth() / 2, 
            this.getPosY() + this.getHeight() - 17, this.getDy());
            shotsLeft--;

            return shot;
        } else {
            return null;
        }
    }

    public final int getFuel() {
        return fuel;
    }
}
