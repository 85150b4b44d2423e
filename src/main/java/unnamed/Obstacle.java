/*
 * A Ship built from the pilot image, with no behaviour of its own.
 */
package unnamed;

public final class Obstacle extends Ship {

    public Obstacle() {
        super(GameImages.getPilotImage());
    }
}
