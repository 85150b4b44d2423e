/*
 * Lets the player type a name of up to three characters with an on-screen keyboard. setup stores
 * the screen size, places the keyboard and records the score shown in the message; paint draws the
 * frame, the text and the name with empty places as dashes. handleInput passes key bits to the
 * keyboard and acts only when handleKeys returns true: '#' ends entry, '<' deletes, any other
 * character is appended. getName pads the result to three characters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Pantalla para escribir el nombre del jugador
 */
public final class NameEntryScreen
{

    private String name            = "";
    private String nameDisplay     = "---";
    private KeyboardCursor keyboard     = null;

    private int score          = 0;

    private int width;
    private int height;

    private Sprite frameSprite       = null;

    public NameEntryScreen()
    {
        
        keyboard = new KeyboardCursor();

        frameSprite = new Sprite(GameImages.getPointsBackgroundImage());
           
    }

    public final void setup(int w, int h, int points)
    {
        
        width = w;
        height = h;

        // Horizontally centred, 31 pixels above the bottom edge.
        keyboard.setPosition(width / 2, height - 31);

        score = points;

    }

    public final boolean handleInput(int keys)
    {

        // Procesamos las teclas del teclado
        if (keyboard.handleKeys(keys))
        {
            
            char selectedChar = keyboard.getSelectedChar();

            // Escribimos letras en el display ('#' confirma, '<' borra)
            switch (selectedChar)
            {
                
                case '#':
                    return true;

                case '<':
                    if (name.length() > 0) 
                    {
                        
                        // Deleting from an empty name changes nothing, but the display is still
                        // rebuilt.
                        name = name.substring(0, name.length()-1);
                        
                    }
                    updateDisplay();
                    break;

                default:
                    // A fourth character is dropped and the display is left as it is, since
                    // nothing changed.
                    if (name.length() < 3)
                    {
                        
                        name = name + selectedChar;
                        updateDisplay();
                    
                    }
                    break;
                    
            }

        }

        return false;

    }

    public final void paint(Graphics g)
    {

        // Imprimimos en la pantalla la entrada del texto

        frameSprite.setPosition((width - frameSprite.getWidth()) / 2,
                (height - frameSprite.getHeight()) / 2);

        g.setColor(40, 50, 70);
        g.fillRect(0, 0, width, height);
        
        g.setColor(0xFFFFFF);
        
        frameSprite.paint(g);

        // Lines sit 0, 2, 3, 4, 5 and 7 font heights below y = 10.
        g.drawString("\u00a1ENHORABUENA!", width / 2, 10, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Tienes " + score + " puntos,", width / 2, 10 + g.getFont().getHeight() * 2, Graphics.HCENTER | Graphics.TOP);

        g.drawString("eres uno de los 5", width / 2, 10 + (g.getFont().getHeight() * 3), Graphics.HCENTER | Graphics.TOP);

        g.drawString("mejores jugadores de", width / 2, 10 + g.getFont().getHeight() * 4, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Mars Runaway.", width / 2, 10 + g.getFont().getHeight() * 5, Graphics.HCENTER | Graphics.TOP);

        g.drawString(nameDisplay, width / 2, 10 + g.getFont().getHeight() * 7, Graphics.HCENTER | Graphics.TOP);
                
        keyboard.paint(g);

    }

    public final void dispose()
    {

        // After this the keyboard is null, so handleInput and paint must not be called again.
        GameImages.clearPointsBackgroundImage();
        KeyboardCursor.releaseAssets();
        
        frameSprite = null;
        keyboard = null;

    }

    private void updateDisplay()
    {

        // One dash per empty place, so the display always shows three places: "AB" becomes "AB-",
        // "" becomes "---".
        int spaces = 3 - name.length();
        
        nameDisplay = name;

        for (int i = 0; i < spaces; i++)
        {
            
            nameDisplay =nameDisplay + "-";
        
        }
        
    }

    public final String getName()
    {
      
        // Pads the stored name itself with spaces, so "AB" becomes "AB " and stays padded; an
        // empty name yields three spaces.
        int spaces = 3 - name.length();
        
        for (int i = 0; i < spaces; i++){
            name = name + " ";
        }

        return name;
        
    }

}
