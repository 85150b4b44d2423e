/*
 * An Actor built from the crystal image, adding no behaviour of its own.
 */
package unnamed;

public final class Pickup extends Actor {

    public Pickup() {
        super(GameImages.getCrystalImage(), 16, 15);
    }
}
