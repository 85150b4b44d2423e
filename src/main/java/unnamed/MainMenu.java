/*
 * Draws the main menu and turns key-state bitmasks into one of four options, 0 to 3. setSize must
 * run before paint, which centres the logo on the stored size and places the cursor relative to
 * the logo. handleInput is called once per frame and returns true after FIRE is pressed and
 * released; getSelected then gives the choice.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Pantalla del menú principal
 */
public final class MainMenu
{

    private int    selected   = 0;

    private Sprite logo;

    private Sprite cursor;

    private int width;
    private int height;

    /**
     * One latch for both UP and DOWN: the selection moves only on the first frame a key is seen
     * down, and the latch clears only when neither key is down, so holding a key moves one step.
     */
    private boolean upHeld       = false;
    private boolean selectDone   = false;

    public MainMenu()
    {

        logo = new Sprite(GameImages.getMenuImage());

        cursor = new Sprite(GameImages.getGuiImage(), 9, 12);
        cursor.setFrame(1);

    }

    public final int getSelected()
    {

        return selected;

    }

    public final void setSize(int w, int h)
    {

        width = w;
        height = h;

    }

    public final boolean handleInput(int keys)
    {

        // Maneja las entradas de las teclas UP/DOWN

        if ((keys & GameCanvas.UP_PRESSED) != 0 && !upHeld)
        {
            selected--;
            upHeld = true;
        }

        if ((keys & GameCanvas.DOWN_PRESSED) != 0 && !upHeld)
        {
            selected++;
            upHeld = true;
        }

        if ((keys & GameCanvas.UP_PRESSED) == 0 && (keys & GameCanvas.DOWN_PRESSED) == 0)
        {
            upHeld = false;
        }

        // Clamped rather than wrapped: UP on option 0 stays at 0.
        if (selected < 0)
        {
            selected = 0;
        }

        if (selected > 3)
        {
            selected = 3;
        }

        // Maneja las entradas de la tecla FIRE (seleccionar). Esto evita que pulsar
        // y mantener esta tecla, seleccione la opción siguiente

        // Está presionada
        if ((keys & GameCanvas.FIRE_PRESSED) != 0)
        {

            // A press only arms the selection; the choice is reported on the first later call
            // without FIRE.
            if (!selectDone)
            {
                selectDone = true;
            }

        }
        else
        // No está presionada
        {

            // selectDone is never cleared, so once it returns true, every later call without FIRE
            // also returns true.
            if (selectDone)
            {
                return true;
            }

        }

        return false;

    }

    public final void paint(Graphics g)
    {

        logo.setPosition(width / 2 - logo.getWidth() / 2, height / 2
                - logo.getHeight() / 2);

        g.setColor(40, 50, 70);
        g.fillRect(0, 0, width, height);

        logo.paint(g);

        // Rows are 19 pixels apart, starting 30 below the logo top; option 2 puts the cursor at
        // logo y + 68.
        cursor.setPosition(logo.getX() + 5, logo.getY() + 30 + 19 * selected);
        cursor.paint(g);

    }

    public final void dispose()
    {

        logo = null;
        cursor = null;

        GameImages.clearMenuImage();
        GameImages.getGuiImage();

    }

}
