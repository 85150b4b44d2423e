/*
 * Base for a key-driven sprite. handleInput turns key bits into a state and velocities each tick,
 * and updateShip then plays the matching animation and adds velX and velY to the position.
 * startDying switches to the death sequence. createShot builds a Shot2 aimed the way the ship
 * faces, and Shot2 keeps the in-flight count up to date through addShotInFlight and
 * removeShotInFlight. congelado is only stored and returned here.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * State 0 is idle, 1 walking, 2 jumping, 4 dying and 5 dead. velY is added to
 * y every tick and is only non-zero after a jump.
 */
public abstract class Ship extends Actor {

    private int[] secuenciaParado = {0, 1, 2, 3, 4, 0, 5, 6, 7, 8};

    private int[] secuenciaDisparo = {9, 10, 11, 12, 13, 14, 15};

    private int state = 0;

    private boolean congelado = false;

    private boolean mirandoDerecha = true;

    private boolean botonDisparoPulsado = false;

    private int velX;

    private int velY;

    /**
     * Kept between 0 and 5 by the add and remove methods; createShot refuses a sixth shot.
     */
    private int shotsActive = 0;

    public Ship(final Image m_image) {
        super(m_image, 19,
                19);
        defineReferencePixel(10, 10);
        defineCollisionRectangle(5, 1, 8, 18);
    }

    /**
     * Places the ship and returns it to idle through reset, which does nothing if the ship is
     * already idle.
     */
    public final void moveTo(final int coordX, final int coordY) {
        this.setPositionXY(coordX,coordY);
        reset();
    }

    public final void setSpeedX(final int speed) {
        this.velX = speed;
    }

    public final int getState() {
        return state;
    }

    /**
     * On an already idle ship nothing changes, so a speed set with setSpeedX stays and updateShip
     * keeps moving the ship.
     */
    public final void reset() {
        if (this.state != 0) {
            this.setFrameSequence(secuenciaParado);
            this.setFrame(0);
            this.state = 0;
            velX = 0;
            velY = 0;
        }
    }


    /**
     * From idle this starts walking (state 1) on the idle frames, which updateShip then steps with
     * nextFrame. While jumping, the ship stays in state 2 and only velX changes, so it can be
     * steered in the air.
     */
    private void setFacing(boolean facingRight) {
        if (this.state == 0) {
            this.setFrameSequence(secuenciaParado);
            this.setFrame(0);
            this.state = 1;
        }
        mirandoDerecha = facingRight;
        if (!mirandoDerecha) {
            velX = -3;
            this.setTransform(Sprite.TRANS_MIRROR);
        } else {
            velX = 3;
            this.setTransform(Sprite.TRANS_NONE);
        }
    }

    public final void startDying() {
        // Ignored while dying or once dead. A jumping ship keeps its horizontal
        // speed while dying, and vertical motion stops because velY is cleared.
        if (this.state != 5 && this.state != 4) {
            this.setFrameSequence(secuenciaDisparo);
            this.setFrame(0);
            if (this.state != 2) {
                velX = 0;
            }
            this.state = 4;
            velY = 0;
        }
    }

    public final boolean updateShip() {
        switch (this.state) {
            case 1:
                this.nextFrame();
                break;
            case 2:
                velY++;
                break;
            case 4:
                // Moves to dead only when the last frame is showing and velX is 0. A ship that
                // died mid-jump keeps its velX and stays in state 4, drifting on the last frame,
                // until velX becomes 0, for example through setSpeedX(0).
                if (this.isLastFrame()) {
                    if (velX == 0 ) {
                        this.state = 5;
                        return true;
                    }
                } else {
                    this.nextFrame();
                }
                break;
            default:
                break;
        }
        // In state 2 the vertical step starts at -7 and grows by 1 each tick. The ship rises 6, 5,
        // 4, 3, 2 and 1 px (21 in total), then stops for one tick, then falls faster each tick.
        // Only reset() or startDying() ends this.
        int x = this.getPosX() + velX;
        int y = this.getPosY() + velY;
        this.setPositionXY(x, y);
        return false;
    }

    public final void addShotInFlight() {
        if (shotsActive < 5) {
            shotsActive++;
        }
    }

    public final void removeShotInFlight() {
        if (shotsActive > 0) {
            shotsActive--;
        }
    }

    /**
     * Returns null when 5 shots are in flight. The spawn point is 15 px right of the position when
     * facing right or 4 px left otherwise, and 10 px down; launch registers the shot with this
     * ship.
     */
    public final Shot2 createShot() {
        Shot2 shot = null;
        if (shotsActive < 5) {
            shot = new Shot2();
            shot.launch(this, this.getPosX() + (this.mirandoDerecha ? 15 : -4), this.getPosY() + 10, this.mirandoDerecha);
        }
        return shot;
    }

    /**
     * UP starts a jump only when the ship is not already jumping, setting velY to -7 and the idle
     * sequence to frame 7. LEFT wins when both directions are held, and with neither held a ship
     * that is not jumping drops to idle. Returns true only on the tick fire goes down, so holding
     * fire fires once.
     */
    public final boolean handleInput(final int keyStates) {
        boolean disparando = false;
        // All input is ignored while dying or once dead.
        if (state != 4 && state != 5) {
            if ((keyStates & GameCanvas.UP_PRESSED) != 0) {
                if (this.state != 2) {
                    this.setFrameSequence(secuenciaParado);
                    this.setFrame(7);
                    this.state = 2;
                    velY = -7;
                }
            }
            if ((keyStates & GameCanvas.LEFT_PRESSED) != 0) {
                setFacing(false);
            } else if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0) {
                setFacing(true);
            } else {
                if (this.state != 2) {
                    this.reset();
                }
            }

            // Clearing the flag first lets the next press register; a press held across ticks
            // keeps botonDisparoPulsado true and yields no further shots.
            if ((keyStates & GameCanvas.FIRE_PRESSED) == 0) {
                botonDisparoPulsado = false;
            }
            if ((keyStates & GameCanvas.FIRE_PRESSED) != 0 && !botonDisparoPulsado) {
                disparando = true;
                botonDisparoPulsado = true;
            }
        }
        return disparando;
    }

    public final boolean isFrozen() {
        return congelado;
    }

    public final void setFrozen(final boolean frozen) {
        this.congelado = frozen;
    }
}
