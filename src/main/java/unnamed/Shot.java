/*
 * Missile that falls a little faster on each tick until it is marked done; advance returns true
 * only after markDone has been called.
 */
package unnamed;

public final class Shot extends Actor {

    private int velocity;

    private int state;

    public Shot() {
        super(GameImages.getMissileImage());
    }

    public final void initialize(int initialX, int initialY, int initialVelocity) {
        setPositionXY(initialX, initialY);
        setVelocity(initialVelocity);
    }

    public final boolean advance() {
        if (state == 1) {
            return true;
        } else {
            // Velocity grows by 5, but setVelocity drops values past 10. A start of 0 therefore
            // goes to 5, then 10, then stays at 10, while a start of 8 stays at 8.
            this.setVelocity(velocity + 5);

            this.setPositionXY(getPosX(), getPosY() + velocity);

            return false;
        }
    }

    private void setVelocity(int value) {
        if (value <= 10 && value >= -10) {
            this.velocity = value;
        }
    }

    public final void markDone() {
        state = 1;
    }
}
