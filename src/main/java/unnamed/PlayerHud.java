/*
 * Draws the game overlay from frames of one 9 by 12 sprite, repositioned and repainted per icon.
 * With the status display on it shows a fuel bar and shot icons; with it off, a pause icon while
 * the ship is frozen. Two rows of icons sit at the bottom left and bottom right, sized by
 * setLeftCount and setRightCount. setStatus must be called before paint while status is visible,
 * and setShip before paint while it is hidden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Pantalla de control de estado del jugador
 */
public final class PlayerHud
{
    private Sprite     sprite;

    private Player        status;

    private Ship       ship;

    private boolean    statusVisible  = true;
    private boolean    leftVisible    = true;
    private boolean    rightVisible   = false;

    private int        offset;

    // Contador inferior izquierdo
    private int        leftRowY;

    // Barra de combustible
    private int        barX;
    private int        barY;
    private int        barMax         = 125;
    private int        barWidth       = 50;
    private int        barHeight      = 12;

    private int        hpStartX;
    private int        hpStartY;

    // Contador inferior derecho
    private int        rightRowX;
    private int        rightRowY;

    private int        spriteWidth;
    private int        leftCount;
    private int        rightCount;

    private int        pauseX;
    private int        pauseY;

    public PlayerHud(int width, int height)
    {

        sprite = new Sprite(GameImages.getGuiImage(), 9, 12);

        spriteWidth = sprite.getWidth();

        barX = 3;
        barY = 3;

        offset = 0;

        // Both rows sit 12 pixels above the bottom, one sprite height, so the icons touch the
        // lower edge.
        leftRowY = height - 12;

        rightRowY = height - 12;
        rightRowX = width;

        hpStartX = width;
        hpStartY = 1;

        pauseX = 3;
        pauseY = 3;

    }

    public final void paint(Graphics g)
    {

        if (statusVisible)
        {

            // Dibuja el estado de la barra arriba a la izquierda
            int fuel = status.getFuel();

            sprite.setFrame(3);

            sprite.setPosition(barX, barY);
            sprite.paint(g);

            g.setColor(0xFFFFFF);

            g.drawRect(barX + spriteWidth + 3, barY, barWidth, barHeight);

            // Fades from red to green as fuel rises: fuel 125 gives amount 255, pure green; fuel
            // 50 gives 102, colour (153, 102, 0). Colour values stay in range only for fuel from 0
            // to barMax.
            int amount = fuel * 255 / barMax;

            g.setColor(255 - amount, amount, 0);
            // Drawn one pixel inside the outline; a full tank fills 49 pixels, fuel 50 fills 49 *
            // 50 / 125 = 19.
            g.fillRect(barX + spriteWidth + 4, barY + 1,
                    (barWidth - 1) * fuel / barMax, barHeight - 1);

            sprite.setFrame(0);

            // Muestra la cantidad de disparos

            int shots = status.getShotsLeft();

            for (int i = 1; i <= shots; i++)
            {

                // Icons run leftward from the right edge: with a 9-pixel frame, icon 1 starts at
                // width - 11, icon 2 at width - 22.
                sprite.setPosition(hpStartX - i * (spriteWidth + 2), hpStartY);
                sprite.paint(g);

            }

        }
        else
        {

            // Si está en pausa...

            if (ship.isFrozen())
            {
                sprite.setFrame(4);
  
                sprite.setPosition(pauseX, pauseY);
                sprite.paint(g);

            }

        }

        if (leftVisible)
        {

            sprite.setFrame(1);

            // The count starts at 1, so the first icon is at x = spriteWidth + 2, not at 0.
            for (int i = 1; i <= leftCount; i++)
            {

                sprite.setPosition(0 + i * (spriteWidth + 2), leftRowY);
                sprite.paint(g);

            }

        }

        if (rightVisible)
        {

            sprite.setFrame(2);

            for (int i = 1; i <= rightCount; i++)
            {

                // Mirrors the shot row, growing leftward from the right edge.
                sprite.setPosition(rightRowX - i * (spriteWidth + 2), rightRowY);
                sprite.paint(g);

            }

        }

    }

    public final void setLeftCount(int count)
    {

        leftCount = count;

    }

    public final void setRightCount(int count)
    {

        rightCount = count;

    }

    public final void setStatus(Player status)
    {

        this.status = status;

    }

    // Visibilidad del marcador de estado en la esquina superior izquierda
    public final void setStatusVisible(boolean visible)
    {

        statusVisible = visible;

    }

    // Visibilidad del marcador derecho
    public final void setRightVisible(boolean visible)
    {

        rightVisible = visible;

    }

    public final void setShip(Ship ship)
    {

        this.ship = ship;

    }

}
