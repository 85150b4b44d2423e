/*
 * Plays a 32 by 32 explosion once. reset places it and sets state 0; advance steps a frame per
 * call until the last frame, then switches to state 1.
 */
package unnamed;

/**
 * Muestra una animación de explosión y luego se detiene
 */
public final class OneShotAnimation extends Actor
{

    private int state;    // 0=explotando, 1=muerto

    public OneShotAnimation()
    {

        super(GameImages.getExplosionImage(), 32, 32);

    }

    public final void reset(int x, int y)
    {

        setPositionXY(x, y);
        state = 0;

    }

    public final boolean advance()
    {

        switch (state)
        {

            // Explotando

            case 0:
                // The call that finds the last frame still returns false; only the next call
                // returns true.
                if (isLastFrame())
                {
                    state = 1;
                }
                else
                {
                    nextFrame();
                }
                break;

        // Muerto
            case 1: return true;

        }

        return false;

    }

}
