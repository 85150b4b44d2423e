/*
 * Shows a splash image, then hands over to the menu after about three seconds or on the first key
 * press, whichever comes first. The constructor loads the image, scales it down when it is wider
 * than the screen, and starts the threads that execute run. run waits on the canvas monitor for up
 * to 3000 ms and then calls startMenu. The started flag lets only the first caller of startMenu
 * create and show the MenuCanvas, however many threads or key presses reach it.
 */
package Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas
        extends Canvas
        implements Runnable {

    private final MarsRunaway2 game;

    private Image splash;

    private volatile boolean started = false;
    

    public SplashCanvas(MarsRunaway2 gameClass) {
        this.game = gameClass;

        setFullScreenMode(true);

        try {


            splash = Image.createImage("/splash.png");
             int w = splash.getWidth();
             int h = splash.getHeight();
              int x = w, y = h;
              // Shrink to the screen width, keeping the aspect ratio
              if (w > getWidth()) {
                x = getWidth();
                // Height keeps the same ratio: a 480 by 360 image on a 240-wide screen becomes 240
                // by 180.
                y = h * x / w;
              }
             // Only an image wider than the screen is rescaled. A narrower one keeps its size and
             // is drawn from the top-left corner.
             if (x != w || y != h) {
                 splash = scaleImage(splash, x, y);
             }
            Thread tr = new Thread(this);
            tr.start();
        } catch (IOException e) {
        }

        Thread th = new Thread(this);
        th.start();
    }
    
    public final void run() {
        synchronized (this) {
            try {
                // wait releases the monitor while it sleeps, so the synchronized keyPressed can
                // still run during the delay.
                this.wait(3000);
            } catch (InterruptedException e) {}
            startMenu();
        }
    }

    public final void paint(Graphics g) {
        int width = this.getWidth();
        int height = this.getHeight();

        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);

        g.drawImage(splash, 0, 0, 0);
    }

    public final synchronized void keyPressed(int keyCode) {
        startMenu();
    }
    
    private void startMenu() {

        if (started) {
            return;
        }
        started = true;
        game.menu = new MenuCanvas(game);
        Display.getDisplay(game).setCurrent(game.menu);
    }

    // Nearest-neighbour scaling
    private static Image scaleImage(Image sourceImage, int width, int height)
            {
                int sourceWidth = sourceImage.getWidth();
                int sourceHeight = sourceImage.getHeight();
                
                int[] sourceData = new int[sourceImage.getWidth() *
                        sourceImage.getHeight()];
                sourceImage.getRGB(sourceData, 0, sourceWidth, 0, 0,
                        sourceWidth, sourceHeight);
                int numPixels = width * height;
                int[] targetData = new int[numPixels];
                
                int ty = 0;
                for (int y = 0; y < height; y++) {
                    // Each target pixel copies the source pixel at (x * sourceWidth / width, y *
                    // sourceHeight / height). When halving a 480-wide image, target column 3 reads
                    // source column 6.
                    ty = y * sourceHeight / height;
                    int count = y * width;
                    int xSource = ty * sourceWidth;
                    int xTarget = 0;
                    for (int x = 0; x < width; x++) {
                        xTarget = x * sourceWidth / width;
                        int sourceElement = xSource + xTarget;
                        targetData[count] = sourceData[sourceElement];
                        count++;
                    }
                }
		
                // Passing true keeps the source's alpha channel in the new image.
                Image targetImage = Image.createRGBImage(targetData, width,
                        height, true);
		
                return targetImage;
	}
}
