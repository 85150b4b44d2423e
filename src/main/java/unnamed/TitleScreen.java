package unnamed;

/**
 * Pantalla con la imagen del astronauta
 */
public final class TitleScreen extends GameScreen
{

    public TitleScreen()
    {

        // All behaviour comes from GameScreen; only the astronaut image differs.
        super(Assets.getAstronautImage());

    }

}
