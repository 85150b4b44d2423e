/*
 * Shows an on-screen keyboard image and outlines the selected key, a cell of a 3x10 character
 * grid, with a red box. handleKeys is fed the GameCanvas key-state bits each tick and moves the
 * cursor one cell per press. It reports a selection only when the keys are released, and
 * getSelectedChar then gives the character under the cursor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class KeyboardCursor {

    private final Sprite sprite;
    private int cursorX = 0;
    private int cursorY = 0;
    private static char[][] keyRows = {
        {'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P'},
        {'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'Ñ'},
        {'Z', 'X', 'C', 'V', 'B', 'N', 'M', ' ', '<', '#'},
    };

    private boolean keyHeld = false;
    private boolean pendingSelect = false;
    private int column = 0;
    private int row = 0;

    public KeyboardCursor() {
    	this.sprite = new Sprite(GameImages.getKeyboardImage());
    }


    

    public final void setPosition(int x, int y) {
        // Centres the image horizontally on x, while y is its top edge.
        this.cursorX = x - (this.sprite.getWidth() / 2);
        this.cursorY = y;
        this.sprite.setPosition(this.cursorX, this.cursorY);
    }

    public final void paint(Graphics g) {
        this.sprite.paint(g);

        g.setColor(0xff, 0x00, 0x00);
        // Each key is a 10 px square measured from the image's top left, so column 3, row 1 is
        // outlined at cursorX+30, cursorY+10.
        g.drawRect(this.column * 10 + this.cursorX,
                this.row * 10 + this.cursorY, 10, 10);
    }

    public final char getSelectedChar() {
        return keyRows[this.row][this.column];
    }

    /**
     * Only the first set bit acts, checked in the order up, down, right, left, fire. While keyHeld
     * is true nothing moves until all five bits are clear, so holding a key moves just one cell.
     * It returns true once, on the release that follows a fire press.
     */
    public final boolean handleKeys(int k) {
        // Si no se presionó una tecla antes, vemos que se ha presionado ahora
        // y hacemos el update antes de pasar a la siguiente iteración.
        if (!this.keyHeld) {
            if ((k & GameCanvas.UP_PRESSED) != 0) {
                this.keyHeld = true;
                this.row -= 1;
            } else if ((k & GameCanvas.DOWN_PRESSED) != 0) {
                this.keyHeld = true;
                this.row += 1;
            } else if ((k & GameCanvas.RIGHT_PRESSED) != 0) {
                this.keyHeld = true;
                this.column += 1;
            } else if ((k & GameCanvas.LEFT_PRESSED) != 0) {
                this.keyHeld = true;
                this.column -= 1;
            } else if ((k & GameCanvas.FIRE_PRESSED) != 0) {
                this.keyHeld = true;
                this.pendingSelect = true;
            }
        } else if (((k & GameCanvas.UP_PRESSED) == 0)
                && ((k & GameCanvas.DOWN_PRESSED) == 0)
                && ((k & GameCanvas.RIGHT_PRESSED) == 0)
                && ((k & GameCanvas.LEFT_PRESSED) == 0)
                && ((k & GameCanvas.FIRE_PRESSED) == 0)) {
            // Se había pulsado una tecla antes pero ya se ha soltado, así que
            // dejamos de recoger input.
            this.keyHeld = false;

            if (this.pendingSelect) {
                // La selección se marcó al pulsar; no se reporta hasta que
                // se suelte la tecla.
                this.pendingSelect = false;
                return true;
            }
        }

       
        // Wraps the cursor around the grid. Java's % keeps the sign, so a row of -1 stays -1 and
        // the loop turns it into 2, while a column of 10 becomes 0.
        this.row = this.row % 3;

        while (this.row < 0) {
            this.row += 3;
        }

        this.column = this.column % 10;

        while (this.column < 0) {
            this.column += 10;
        }

        return false;
    }

    public static void releaseAssets() {
        GameImages.clearKeyboardImage();
    }

}
