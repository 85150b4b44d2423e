/*
 * Flies 5 px per tick for 25 ticks, switches to its next frame with 3 ticks left, and reports when
 * it expires.
 */
package unnamed;

public final class Shot2 extends Actor {
    private int velX;
    private int contadorRetardoDestruccion; 
    private Ship nave; 

    public Shot2() {
        super(GameImages.getShotImage(), 8, 3);
        this.defineReferencePixel(0, 1);
    }

    /**
     * Registers the shot in nave's in-flight count, which advance or release later decrements.
     */
    public final void launch(final Ship nave, int posx, int posy, boolean mirandoDerecha) {
        this.setPositionXY(posx,posy);
        velX = (mirandoDerecha ? 5 : -5);
        this.contadorRetardoDestruccion = 25;
        this.nave = nave;
        this.nave.addShotInFlight();
    }

    public final boolean advance() {
        boolean devolverPerdida = false;
        boolean parar = false;
        this.setPosX(this.getPosX() + this.velX);
        if (contadorRetardoDestruccion == 3) {
            this.nextFrame();
        }
        // Reaches 0 on the 25th call, after moving 125 px; that call frees the ship's slot and
        // returns true.
        this.contadorRetardoDestruccion--;
        if (this.contadorRetardoDestruccion == 0) {
            parar = true;
            devolverPerdida = true;
        }
        if (parar) {
            nave.removeShotInFlight();
        }
        return devolverPerdida;
    }

    /**
     * For a shot removed before it expires; the ship's count never drops below 0.
     */
    public final void release() {
        nave.removeShotInFlight();
    }
}
