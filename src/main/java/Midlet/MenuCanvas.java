/*
 * Full-screen menu of ten text entries drawn over a background image. keyPressed moves the
 * selection with UP and DOWN, wrapping at both ends. On FIRE it acts on the selected index: entry
 * 0 calls MarsRunaway2.startGame, entries 1 to 8 pass a web address to the platform through
 * platformRequest, and entry 9 ends the MIDlet. Every key press ends with repaint, so paint
 * redraws the list with the new selection in red.
 */
package Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas {

    private Image background;
    private int selected = 0;
    private MarsRunaway2 game;
    /**
     * Position matters: keyPressed maps each FIRE action by index, so reordering these strings
     * changes what each entry does.
     */
    private String[] items = new String[10];
    private final Font font;
    private String currentItem;
    private int textX;
    private int itemY;
    private int firstY;
    private int lineHeight;
    
    /**
     * Public and static so that MarsRunaway2.goToUrl and entry 8 share one address.
     */
    public static String homeUrl = "http://portal.example";

    public MenuCanvas(MarsRunaway2 gameClass) {

        setFullScreenMode(true);

        game = gameClass;

     try {
            // A missing image is ignored here, and background then stays null.
            background = Image.createImage("/menubg.png");
        } catch (IOException e) {}

        items[0] = "Oyunu Ba\u015flat";
        items[1] = "Daha Fazla Bedava Uygulama";
        items[2] = "Chat - Sohbet";
        items[3] = "Muzik - E\u011flence";
        items[4] = "+18";
        items[5] = "Wapfriend Arkada\u015fl\u0131k";
        items[6] = "Wapto.Me Bedava Wap Sitesi";
        items[7] = "Votfo Resim Oylama";
        items[8] = "Daha Fazla";
        items[9] = "\u00c7\u0131k\u0131\u015f";

      int width = getWidth();

        // Smaller font and tighter spacing on narrow screens
        if (width < 240) {
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

            // With these values, entry i is drawn at firstY + (i + 1) * lineHeight, so on a narrow
            // screen the first entry sits at y 23 and the tenth at 185.
            textX = 7;
            firstY = 5;
            lineHeight = 18;
        } else {
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

            // On wider screens the same formula puts the first entry at y 40 and the tenth at 265.
            textX = 7;
            firstY = 15;
            lineHeight = 25;
        }
        }


    protected final void paint(Graphics g) {
        g.drawImage(background, 0, 0, 0);

        g.setColor(0xFFFFFF);

        g.setFont(font);

    // The colour is set again for every entry, so the red of the selected line does not carry over
    // to the lines after it.
    for (int i = 0; i < items.length; i++) {
    if (i == selected) {
    g.setColor(0xFF0000);
        } else {
    g.setColor(0xFFFFFF);
        }

    currentItem = items[i];

    // The + 1 leaves one empty line height below firstY before the first entry.
    itemY = firstY + (i + 1) * lineHeight;

    g.drawString(currentItem, textX, itemY, Graphics.TOP | Graphics.LEFT);
    }
    }
        

    protected final void keyPressed(int p1) {
    switch (getGameAction(p1)) {
    case Canvas.UP:
    // Moving up from entry 0 wraps to the last entry, 9.
    selected = (selected - 1 < 0) ? items.length - 1 : selected - 1;
        break;
    case Canvas.DOWN:
    // Moving down from entry 9 wraps back to 0.
    selected = (selected + 1 > items.length - 1) ? 0 : selected + 1;
        break;
    case Canvas.FIRE:
    switch (selected) {
    case 0:
    game.startGame();
                    break;

    case 1:
    // A ConnectionNotFoundException, thrown when the platform cannot handle the request, is
    // ignored so the menu stays on screen; entries 2 to 8 behave the same way.
    try {
    game.platformRequest("http://portal.example/games");
                    } catch (javax.microedition.io.ConnectionNotFoundException e) {
                    }
                    break;
                    case 2:

                
            try {
                    game.platformRequest("http://portal.example/talk");
                } catch (javax.microedition.io.ConnectionNotFoundException e) {
                }
                    break;
                    case 3:
                
            try {
                    game.platformRequest("http://portal.example/songs");
                } catch (javax.microedition.io.ConnectionNotFoundException e) {
                }
                    break;
                    case 4:
                
            try {
                    game.platformRequest("http://portal.example/adult");
                } catch (javax.microedition.io.ConnectionNotFoundException e) {
                }
                    break;
                    case 5:
                
            try {
                    game.platformRequest("http://portal.example/pals");
                } catch (javax.microedition.io.ConnectionNotFoundException e) {
                }
                    break;
                    case 6:
                
            try {
                    game.platformRequest("http://portal.example/sites");
                } catch (javax.microedition.io.ConnectionNotFoundException e) {
                }
                    break;
                    case 7:
                
            try {
                    game.platformRequest("http://portal.example/photos");
                } catch (javax.microedition.io.ConnectionNotFoundException e) {
                }
                    break;
                    case 8:
                
            try {
                    game.platformRequest(homeUrl);
                } catch (javax.microedition.io.ConnectionNotFoundException e) {
                }
                    break;
                    case 9:
                
    // Entry 9 ends the application through the MIDlet's own destroy path.
    game.destroyApp(true);
                    game.notifyDestroyed();
                    break;
                }
        }
    // Repaints after any key, including keys that changed nothing, so the red highlight always
    // follows selected.
    this.repaint();
        }
}
