/*
 * Falling projectile that drifts left. Each advance adds gravity to vy and moves the meteor, and a
 * setPhase(1) call from outside makes the next advance bounce it. advance returns true once the
 * meteor has lived 60 ticks or its x has dropped below 30.
 */
package unnamed;

import java.util.Random;

public final class Meteor extends Actor {

    private static int[] frames = { 0, 1, 2, 1 };

    private int vx = 5;
    private int vy;
    private boolean alternate;
    private int phase = 0;
    private int age = 0;
    private int timer = 0;
    private Random rng = new Random();

    public Meteor(boolean alternate) {
        super(GameImages.getBallImage(alternate), 22, 19);
        this.alternate = alternate;
        // Replaces the initial 5 with a leftward speed from -2 to -7.
        vx = -rng.nextInt(6) - 2;
    }

    public final void place(int x, int y) {
        this.setPositionXY(x, y);
        vy = 0;
        setFrameSequence(frames);
        setFrameDelay(3);
    }

    public final boolean advance() {
        if (age != 60 && this.getPosX() >= 30) {
            switch (phase) {
                case 0:
                    vy++;
                    break;

                case 1:
                    timer++;
                    phase = 0;

                    // Bounce: weaker with every bounce for one kind, fixed for the other
                    if (alternate) {
                        // Integer division gives -10 on the first bounce, -5 on the second, -3 on
                        // the third, and 0 from the eleventh bounce on.
                        vy = -20 / (timer * 2);
                    } else {
                        vy = -10;
                    }
                    break;
                default:
            }

            this.setPositionXY(this.getPosX() + vx, this.getPosY() + vy);

            age++;
            this.advanceFrame();
            
            return false;
        } else {
            return true;
        }
    }

    public final void setPhase(int p) {
        phase = p;
    }
}
