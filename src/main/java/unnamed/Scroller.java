package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Administra y renderiza los actores dentro de la pantalla
 */
public final class Scroller
{

    private int          offsetX;
    private int          offsetY;
    private int          viewWidth;
    private int          viewHeight;
    private int          centerX;
    private int          centerY;
    private Sprite       frontStage;
    private Sprite       backStage;

    /**
     * Fixed 30 slots, where null marks a free slot. Indices never shift, so focusIndex stays valid
     * while its actor remains.
     */
    private Actor[] actors = new Actor[30];

    /**
     * Starts at 0, so update follows slot 0 until setFocus is called.
     */
    private int          focusIndex;
    

    public Scroller(int width, int height)
    {
        
        // Centra el renderizado dentro del frame
        
        centerX = width / 2;
        centerY = height / 2;

        viewWidth = width;
        viewHeight = height;

    }

    public final int getX()
    {

        return offsetX;

    }

    public final int getY()
    {

        return offsetY;

    }

    /**
     * Fills the first free slot. With all 30 taken, the actor is not added and only a message is
     * printed.
     */
    public final void addActor(Actor sprite)
    {

        // Encuentra un slot vacío

        for (int i = 0; i < 30; i++)
        {

            if (actors[i] == null)
            {

                actors[i] = sprite;
                return;

            }

        }

        // Error si no se encuentra alguno libre
        System.out.println("Error 'Scroll.AgregarSprite': No hay suficiente espacio en el array de sprites!");

    }

    /**
     * Matches by reference; an actor that is not present leaves the array unchanged.
     */
    public final void removeActor(Actor sprite)
    {

        // Encuentra el slot

        for (int i = 0; i < 30; i++)
        {

            if (actors[i] == sprite)
            {

                actors[i] = null;
                if (i == focusIndex) focusIndex = -1;
                return;

            }

        }

        // Error si no se encuentra el slot
        System.out.println("Error 'Scroll.QuitarSprite': No se encontr? el sprite en el array de sprites!");

    }

    /**
     * setLayers must have been called. Actor positions are world coordinates, and each sprite is
     * placed at the offset plus its world position every frame.
     */
    public final void update()
    {
   
        int offsetX = this.offsetX;
        int offsetY = this.offsetY;

        // Desplazamiento
        if (focusIndex >= 0)
        {

            // Centres the focused actor. With a 240-wide view and a 32-wide actor at x 500: 120 -
            // 500 - 16 = -396.
            offsetX = -actors[focusIndex].getPosX() + centerX
                    - actors[focusIndex].getWidth() / 2;

            offsetY = -actors[focusIndex].getPosY() + centerY
                    - actors[focusIndex].getHeight() / 2;

        }

        // Limita el desplazamiento a los bordes del mapa

       if (offsetX < -frontStage.getWidth() + viewWidth)
            offsetX = -frontStage.getWidth() + viewWidth;

        // Offsets stay between -(front stage size - view size) and 0, so the map edge never moves
        // inside the screen.
        if (offsetY < -frontStage.getHeight() + viewHeight)
            offsetY = -frontStage.getHeight() + viewHeight;

        // The zero checks run last, so they win. With a front stage narrower than the view, the
        // offset is 0.
        if (offsetX > 0)
            offsetX = 0;

        if (offsetY > 0)
            offsetY = 0;

        this.offsetX = offsetX;
        this.offsetY = offsetY;

        frontStage.setPosition(this.offsetX, this.offsetY);
        backStage.setPosition(this.offsetX, this.offsetY);

        // Se aplica el desplazamiento de los actores a cada sprite

        for (int i = 0; i < 30; i++)
        {

            if (actors[i] != null)
                actors[i].setPosition(this.offsetX + actors[i].getPosX(),
                        this.offsetY + actors[i].getPosY());

        }

    }

    public final void paint(Graphics g)
    {

        // Pinta los elementos del mapa

        backStage.paint(g);

        // The front stage is painted after the back stage and covers it; actors go on top of both.
        frontStage.paint(g);

        // Pinta los actores

        for (int index = 0; index < 30; index++)
        {

            if (actors[index] != null)
            {
                actors[index].paint(g);
            }

        }

    }

    public final void clear()
    {

        for (int i = 0; i < 30; i++)
            actors[i] = null;

        focusIndex = -1;
        frontStage = null;
        backStage = null;

    }

    public final void setLayers(Sprite frontStage, Sprite backStage)
    {

        this.frontStage = frontStage;
        this.backStage = backStage;

    }

    /**
     * Call after addActor, since this searches the slots. A null or absent actor sets -1, and the
     * view then keeps its last offset.
     */
    public final void setFocus(Actor focus)
    {

        focusIndex = -1;
      
        if (focus == null) return;

        for (int i = 0; i < 30; i++)
        {

            if (actors[i] == focus)
            {
                focusIndex = i;
                return;
            }

        }

    }

}
