package unnamed;

/**
 * Pantalla con la imagen del astronauta
 */
public final class TitleScreen extends Ship
{

    public TitleScreen()
    {

        // All behaviour comes from Ship; only the astronaut image differs.
        super(GameImages.getAstronautImage());

    }

}
