/*
 * Shows an end-of-level tally that counts up one line at a time over a centred frame image.
 * setResults fills the targets and the layout. The caller then calls advance, which moves the
 * animation one tick and reads the fire key, and paint, which draws every finished line at its
 * target and the current line at its counting value. estado walks from 0 to 5 through the Nivel,
 * x2, Marcianos, Combustible and Total lines, then shows a blinking prompt that waits for fire to
 * be pressed and released.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class ScoreBoard {

    private int width;
    private int height;
    /**
     * Set once fire is seen in the final state and never cleared afterwards.
     */
    private boolean fuegoPulsado = false;

    private boolean hayDoble;
    private int puntosNivel;
    private int puntosDoble;
    private int numMarcianos;
    private int puntosMarcianos;
    private int puntosCombustible;
    private int total;

    /**
     * Values shown while a line is counting. They start at 0, and each ends equal to its target.
     */
    private int visibleNivel;
    private int visibleDoble;
    private int visibleMarcianos;
    private int visibleCombustible;
    private int visibleTotal;

    private int xNivel;
    private int yNivel;
    private int xDoble;
    private int yDoble;
    private int xMarcianos;
    private int yMarcianos;
    private int xBonusMarcianos;
    private int yBonusMarcianos;
    private int xCombustible;
    private int yCombustible;
    private int yTecla;
    private int xTotal;
    private int yTotal;

    private Sprite marco;

    private int estado;

    /**
     * Counts paints, not ticks, so the blink speed follows the paint rate.
     */
    private int contadorParaParpadear = 0;

    public ScoreBoard(int width, int height) {
        this.width = width;
        this.height = height;
        marco = new Sprite(GameImages.getPointsBackgroundImage());
        marco.setRefPixelPosition(0, 0);
    }

    /**
     * nivel, numMarcianos and combustible are worth 1000, 50 and 5 points each. For example, nivel
     * 3, 12 for numMarcianos and 40 fuel give 3000, 600 and 200, which are added to the total
     * passed in. estado and the counting values are not reset here, so any count-up continues from
     * their current values.
     */
    public final void setResults(int nivel, int numMarcianos, int combustible, boolean llevaBloqueDobleBonus, int total) {
        this.numMarcianos = numMarcianos;
        this.hayDoble = llevaBloqueDobleBonus;

        this.puntosNivel = nivel * 1000;
        this.puntosMarcianos = this.numMarcianos * 50;
        this.puntosCombustible = combustible * 5;

        this.xNivel = 5;
        this.yNivel = 10;
        this.xDoble = 10;
        this.yDoble = 20;
        this.xMarcianos = 5;
        this.yMarcianos = 40;
        this.xBonusMarcianos = 10;
        this.yBonusMarcianos = 50;
        this.xCombustible = 5;
        this.yCombustible = 70;
        this.xTotal = 5;
        this.yTotal = 90;
        this.yTecla = 110;

        if (this.hayDoble) {
            // The doubled level points, 3000 becoming 6000, replace the plain level points in the
            // total.
            this.puntosDoble = this.puntosNivel * 2;
            this.total = total + this.puntosDoble + this.puntosMarcianos + this.puntosCombustible;
        } else {
            this.total = total + this.puntosNivel + this.puntosMarcianos + this.puntosCombustible;
        }
    }

    public final void paint(Graphics g) {
        // Recentred on every paint from the size given to the constructor. The whole area is
        // filled before the frame image and the text are drawn over it.
        marco.setPosition(this.width / 2 - marco.getWidth() / 2, this.height / 2 - marco.getHeight() / 2);
        g.setColor(40, 50, 70);
        g.fillRect(0, 0, this.width, this.height);
        g.setColor(255, 255, 255);
        marco.paint(g);
        switch (this.estado) {
            case 0:
                g.drawString("Nivel    " + this.visibleNivel, this.xNivel, this.yNivel, Graphics.TOP | Graphics.LEFT);
                break;
            case 1:
                g.drawString("Nivel    " + this.puntosNivel, this.xNivel, this.yNivel, Graphics.TOP | Graphics.LEFT);
                if (hayDoble) {
                    g.drawString("x2     " + this.visibleDoble, this.xDoble, this.yDoble, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 2:
                g.drawString("Nivel    " + this.puntosNivel, this.xNivel, this.yNivel, Graphics.TOP | Graphics.LEFT);
                if (hayDoble) {
                    g.drawString("x2     " + this.puntosDoble, this.xDoble, this.yDoble, Graphics.TOP | Graphics.LEFT);
                }
                g.drawString("Marcianos     " + this.numMarcianos, this.xMarcianos, this.yMarcianos, Graphics.TOP | Graphics.LEFT);
                g.drawString("x50     " + this.visibleMarcianos, this.xBonusMarcianos, this.yBonusMarcianos, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.drawString("Nivel    " + this.puntosNivel, this.xNivel, this.yNivel, Graphics.TOP | Graphics.LEFT);
                if (hayDoble) {
                    g.drawString("x2     " + this.puntosDoble, this.xDoble, this.yDoble, Graphics.TOP | Graphics.LEFT);
                }
                g.drawString("Marcianos     " + this.numMarcianos, this.xMarcianos, this.yMarcianos, Graphics.TOP | Graphics.LEFT);
                g.drawString("x50     " + this.puntosMarcianos, this.xBonusMarcianos, this.yBonusMarcianos, Graphics.TOP | Graphics.LEFT);
                g.drawString("Combustible   " + this.visibleCombustible, this.xCombustible, this.yCombustible, Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
                g.drawString("Nivel    " + this.puntosNivel, this.xNivel, this.yNivel, Graphics.TOP | Graphics.LEFT);
                if (hayDoble) {
                    g.drawString("x2     " + this.puntosDoble, this.xDoble, this.yDoble, Graphics.TOP | Graphics.LEFT);
                }
                g.drawString("Marcianos     " + this.numMarcianos, this.xMarcianos, this.yMarcianos, Graphics.TOP | Graphics.LEFT);
                g.drawString("x50     " + this.puntosMarcianos, this.xBonusMarcianos, this.yBonusMarcianos, Graphics.TOP | Graphics.LEFT);
                g.drawString("Combustible   " + this.puntosCombustible, this.xCombustible, this.yCombustible, Graphics.TOP | Graphics.LEFT);
                g.drawString("Total   " + this.visibleTotal, this.xTotal, this.yTotal, Graphics.TOP | Graphics.LEFT);
                break;
            case 5:
                g.drawString("Nivel    " + this.puntosNivel, this.xNivel, this.yNivel, Graphics.TOP | Graphics.LEFT);
                if (hayDoble) {
                    g.drawString("x2     " + this.puntosDoble, this.xDoble, this.yDoble, Graphics.TOP | Graphics.LEFT);
                }
                g.drawString("Marcianos     " + this.numMarcianos, this.xMarcianos, this.yMarcianos, Graphics.TOP | Graphics.LEFT);
                g.drawString("x50     " + this.puntosMarcianos, this.xBonusMarcianos, this.yBonusMarcianos, Graphics.TOP | Graphics.LEFT);
                g.drawString("Combustible   " + this.puntosCombustible, this.xCombustible, this.yCombustible, Graphics.TOP | Graphics.LEFT);
                g.drawString("Total   " + total, this.xTotal, this.yTotal, Graphics.TOP | Graphics.LEFT);
                // contadorParaParpadear cycles from 0 to 19, so the prompt shows for 10 paints and
                // hides for 10. It is right-aligned by subtracting its width in the current font
                // from the board width.
                if (contadorParaParpadear < 10) {
                    g.drawString("Pulse disparo...", this.width - g.getFont().stringWidth("Pulse disparo..."), this.yTecla, Graphics.TOP | Graphics.LEFT);
                }
                contadorParaParpadear = (contadorParaParpadear + 1) % 20;
                break;
        }
    }

    /**
     * Each line's counting value closes a third of the remaining gap per call and snaps to the
     * target once the gap is under 3, after which estado moves on. Example with a target of 3000:
     * 0, 1000, 1666, 2110, 2406 and so on, with the twentieth call snapping to 3000. A target of 0
     * snaps on the first call.
     */
    public final boolean advance(int teclaPulsada) {
        boolean terminado = false;
        switch (estado) {
            case 0:
                if ((puntosNivel - visibleNivel) < 3) {
                    visibleNivel = puntosNivel;
                    estado = 1;
                } else {
                    visibleNivel += (puntosNivel - visibleNivel) / 3;
                }
                break;
            case 1:
                // Without the doubled bonus, this state ends in a single call.
                if ((puntosDoble - visibleDoble) < 3 || !hayDoble) {
                    visibleDoble = puntosDoble;
                    estado = 2;
                } else {
                    visibleDoble += (puntosDoble - visibleDoble) / 3;
                }
                break;
            case 2:
                if ((puntosMarcianos - visibleMarcianos) < 3) {
                    visibleMarcianos = puntosMarcianos;
                    estado = 3;
                } else {
                    visibleMarcianos += (puntosMarcianos - visibleMarcianos) / 3;
                }
                break;
            case 3:
                if ((puntosCombustible - visibleCombustible) < 3) {
                    visibleCombustible = puntosCombustible;
                    estado = 4;
                } else {
                    visibleCombustible += (puntosCombustible - visibleCombustible) / 3;
                }
                break;
            case 4:
                // visibleTotal starts at 0, so the earlier total passed to setResults counts up
                // here along with the new points.
                if ((total - visibleTotal) < 3) {
                    visibleTotal = total;
                    estado = 5;
                } else {
                    visibleTotal += ((total - visibleTotal) / 3);
                }
                break;
            case 5:
                // Needs a press and then a release: holding fire only sets fuegoPulsado, and the
                // first call without fire after that returns true. Because fuegoPulsado is never
                // cleared, every later call without fire also returns true.
                if ((teclaPulsada & GameCanvas.FIRE_PRESSED) != 0) {
                    fuegoPulsado = true;
                } else if (fuegoPulsado) {
                    terminado = true;
                }
                break;
            default:
                break;
        }
        return terminado;
    }

    /**
     * Already includes the new points right after setResults, whatever state the animation is in.
     */
    public final int getTotal() {
        return this.total;
    }
}
