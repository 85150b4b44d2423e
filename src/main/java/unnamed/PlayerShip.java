/*
 * Drives a sprite through a tick-based state machine. It flaps in, hovers, and then either runs
 * back and forth toward the Ship given to setTarget or plays its flap backwards and finishes.
 * resetAt starts a run by setting position, frame delay, sequence and state 0. startFall can cut
 * in from any state to play the fall. update returns true once a finishing state is reached (4
 * after a fall, 7 after the backward flap), and getState tells which one it is.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.game.Sprite;

public final class PlayerShip extends Actor {

    private int state;

    private int speedX;

    private int contador;
    private int contadorParpadeo;

    /**
     * Target to chase. When it is null the ship never runs or retreats, and state 5 only counts
     * ticks back to hovering.
     */
    private Ship blanco;

    private int[] secuenciaAleteo = {0, 1, 2, 3};

    private int[] secuenciaCorrerDerecha = {6, 7, 8, 9, 10, 11, 12, 13};
    private int[] secuenciaCaida = {14, 15, 16, 17, 18, 19};
    private int[] secuenciaParar = {3, 4, 5, 4};

    private boolean volteadoX;

    public PlayerShip() {
        super(GameImages.getMartianImage(), 26, 27);
        this.defineReferencePixel(13, 14);
    }

    public final void resetAt(int posX, int posY) {
        this.setPositionXY(posX,posY);
        this.setFrameDelay(2);
        this.state = 0;
        this.setFrameSequence(secuenciaAleteo);
        this.setFrame(0);
    }

    public final void setTarget(Ship blanco) {
        this.blanco = blanco;
    }

    public final int getState() {
        return this.state;
    }


    private void startHover() {
        speedX = 0;
        this.setFrameSequence(secuenciaParar);
        this.setFrame(0);
        state = 1;
    }

    public final boolean update() {

        switch (this.state) {
            case 0:
                if (this.isLastFrame()) {
                    this.startHover();
                } else {
                    this.advanceFrame();
                }
                break;
            case 1:
                // Hovers for 10 ticks. On the tenth it retreats (state 6) only if a target is more
                // than 5 px away horizontally and a 25% roll succeeds; otherwise it starts
                // running. contador is zeroed because state 5 counts with it too.
                this.contador++;
                if (contador == 10) {
                    Random rand = new Random();
                    if ((blanco != null) && Math.abs(blanco.getPosX() - this.getPosX()) > 5 && rand.nextFloat() < 0.25) {
                        this.speedX = 0;
                        this.setFrameSequence(secuenciaAleteo);
                        this.setFrame(this.getFrameSequenceLength() - 1);
                        this.state = 6;
                    } else {
                        this.state = 5;
                    }
                    contador = 0;
                } else {
                    this.advanceFrame();
                }
                break;
            case 2:
                this.advanceFrame();
                contadorParpadeo++;
                if (contadorParpadeo == 5) {
                    contadorParpadeo = 0;
                    state = 5;
                }
                break;
            case 3:
                if (this.isLastFrame()) {
                    state = 4;
                } else {
                    this.nextFrame();
                }
                break;
            case 4:
                return true;
            // Each pass here faces the target, sets speedX to plus or minus 4 and hands over to
            // state 2 for 5 ticks, which then returns here. After 10 passes (contador 0 to 9),
            // contador reaches 10 and hovering resumes. With a target present that is 10 ticks
            // here plus 50 in state 2, each moving 4 px.
            case 5:
                if (contador == 10) {
                    this.startHover();
                    contador = 0;
                } else {
                    if (blanco != null) {
                        boolean nuevoVolteadoX = (blanco.getPosX() > this.getPosX());
                        if (state == 5) {
                            this.setFrameSequence(this.secuenciaCorrerDerecha);
                            this.setFrame(0);
                            state = 2;
                        }
                        volteadoX = nuevoVolteadoX;
                        if (volteadoX) {
                            speedX = 4;
                            this.setTransform(Sprite.TRANS_MIRROR);
                        } else {
                            speedX = -4;
                            this.setTransform(Sprite.TRANS_NONE);
                        }
                    }
                    contador++;
                }
                break;
            case 6:
                // Plays the flap sequence backwards from its last frame down to frame 0, then
                // settles in state 7.
                if (this.getFrame() == 0) {
                    state = 7;
                } else {
                    this.retreatFrame();
                }
                break;
            case 7:
                return true;
        }
        // Skipped only by states 4 and 7, which return early, so running keeps moving through
        // state 2 ticks as well.
        this.setPosX(this.getPosX() + speedX);
        return false;
    }

    /**
     * Can interrupt any state. speedX is zeroed so the fall plays in place, and update returns
     * true from the tick after the last fall frame is reached.
     */
    public final void startFall() {
        this.setFrameSequence(secuenciaCaida);
        this.setFrame(0);
        state = 3;
        speedX = 0;
    }
}
