/*
 * Entry point of the MIDlet: startApp shows a SplashCanvas, which later stores a MenuCanvas in
 * menu, and the menu calls startGame to switch to the game screen. The MIDP runtime calls startApp
 * at launch and again on each resume, so each call shows a fresh splash.
 */
package Midlet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameLoop;

public class MarsRunaway2 extends MIDlet {

    private GameLoop gameView;
    public void startApp() {
        SplashCanvas splash = new SplashCanvas(this);
        Display.getDisplay(this).setCurrent(splash);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
        public MenuCanvas menu;

    
    public void goToUrl() {
        try {
            platformRequest(MenuCanvas.homeUrl);
        } catch (javax.microedition.io.ConnectionNotFoundException e) {
        }
    }
    
    /**
     * Builds the GameLoop only on the first call and reuses it afterwards, then shows it full
     * screen and starts a new thread running it.
     */
    final void startGame() {
        if (gameView == null) {
            gameView = new GameLoop(this);
        }
    Display.getDisplay(this).setCurrent( gameView );
        gameView.setFullScreenMode(true);
        new Thread(gameView).start();
   }

}
