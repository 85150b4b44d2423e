/*
 * Holds image resources and a few numeric tables as static fields, loading each image on first
 * request and reusing it afterwards. Most getters share one pattern: if the field is null they
 * call Image.createImage on a fixed resource path, print the stack trace on IOException and return
 * whatever the field holds. A failed load therefore returns null and is retried on the next call.
 * Clear methods drop a cached reference so the next getter call reloads it, and images with no
 * clear method stay cached for the life of the class. The tables are read through accessors that
 * take one-based row numbers.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class GameImages {

    /**
     * Lazily filled caches; null means not yet loaded, cleared, or the last load failed.
     */
    private static Image pilotImage = null;
    private static Image astronautImage = null;
    private static Image shotImage = null;
    private static Image martianImage = null;
    private static Image shipImage = null;
    private static Image explosionImage = null;
    private static Image menuImage = null;
    private static Image frontStageImage = null;
    private static Image backStageImage = null;
    private static Image guiImage = null;
    private static Image bossImage = null;
    private static Image crystalImage = null;
    private static Image missileImage = null;
    private static Image gameOverImage = null;
    private static Image keyboardImage = null;
    private static Image logoImage = null;
    private static Image congratulationsImage = null;
    private static Image ballImage = null;
    private static Image pointsBackgroundImage = null;

    /**
     * Four rows of four ints read by getHitBoxX, getHitBoxY, getHitBoxWidth and getHitBoxHeight
     * with a one-based row, so row n sits at index n-1.
     */
    private static int HitBoxes[][] = {
        {469, 205, 40, 7},
        {427, 204, 34, 6},
        {431, 230, 39, 6},
        {482, 230, 31, 7}
    };

    /**
     * Four figures of four x,y pairs. getPointX and getPointY take a one-based figure but a
     * zero-based point, so valid calls use figure 1 to 4 and point 0 to 3.
     */
    private static int AnchorPoints[][][] = {
        {{50, 203}, {164, 219}, {247, 208}, {390, 218}},
        {{20, 196}, {137, 237}, {265, 187}, {359, 206}},
        {{25, 161}, {171, 176}, {307, 221}, {390, 210}},
        {{33, 211}, {176, 229}, {316, 218}, {409, 236}}
    };

    /**
     * Four x,y pairs read by getOffsetX and getOffsetY with a one-based row.
     */
    private static int Offsets[][] = {
        {4, 182},
        {14, 184},
        {3, 150},
        {1, 223}
    };

    /**
     * Pixel data for the 1x1 image each Follower builds from it; it is public and mutable, so a
     * change made before a Follower is constructed is seen by that Follower.
     */
    public static int[] followerPixel = { 0xFFFFFF };

    /**
     * The first successful call stores the image and every later call returns that same object. On
     * IOException the field stays null, so null is returned and the load is tried again next time.
     */
    public static Image getPilotImage() {
        if (pilotImage == null) {
            try {
                pilotImage = Image.createImage("/res/Piloto.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return pilotImage;
    }

    public static Image getAstronautImage() {
        if (astronautImage == null) {
            try {
                astronautImage = Image.createImage("/res/Astronauta.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return astronautImage;
    }

    public static Image getShotImage() {
        if (shotImage == null) {
            try {
                shotImage = Image.createImage("/res/Disparo.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return shotImage;
    }

    public static Image getMartianImage() {
        if (martianImage == null) {
            try {
                martianImage = Image.createImage("/res/Marciano.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return martianImage;
    }

    public static Image getShipImage() {
        if (shipImage == null) {
            try {
                shipImage = Image.createImage("/res/Nave.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return shipImage;
    }

    public static Image getExplosionImage() {
        if (explosionImage == null) {
            try {
                explosionImage = Image.createImage("/res/Explosion.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return explosionImage;
    }

    /**
     * Once filled, the cache ignores fase: after stage 2 is loaded, a call with fase 3 still
     * returns the stage 2 image until clearFrontStageImage runs, so callers must clear it before
     * switching stage. fase 5 loads frontBoss.png, and any other value builds the name from the
     * number; for example, 2 gives /res/frontStage2.png.
     */
    public static Image getFrontStageImage(int fase) {
        if (frontStageImage == null) {
            if (fase != 5) {
                try {
                    frontStageImage = Image.createImage("/res/frontStage" + Integer.toString(fase) + ".png");
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            } else {
                try {
                    frontStageImage = Image.createImage("/res/frontBoss.png");
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
        return frontStageImage;
    }

    /**
     * Needed before getFrontStageImage can return another stage's image.
     */
    public static void clearFrontStageImage() {
        frontStageImage = null;
    }

    /**
     * Same rule as getFrontStageImage: the first fase loaded stays until clearBackStageImage runs,
     * and fase 5 selects backBoss.png.
     */
    public static Image getBackStageImage(int fase) {
        if (backStageImage == null) {
            if (fase != 5) {
                try {
                    backStageImage = Image.createImage("/res/backStage" + Integer.toString(fase) + ".png");
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            } else {
                try {
                    backStageImage = Image.createImage("/res/backBoss.png");
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
        return backStageImage;
    }

    public static void clearBackStageImage() {
        backStageImage = null;
    }

    public static Image getMenuImage() {
        if (menuImage == null) {
            try {
                menuImage = Image.createImage("/res/Menu.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return menuImage;
    }

    public static void clearMenuImage() {
        menuImage = null;
    }

    public static Image getGuiImage() {
        if (guiImage == null) {
            try {
                guiImage = Image.createImage("/res/GUI.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return guiImage;
    }

    public static Image getPointsBackgroundImage() {
        if (pointsBackgroundImage == null) {
            try {
                pointsBackgroundImage = Image.createImage("/res/FondoPtos.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return pointsBackgroundImage;
    }

    public static void clearPointsBackgroundImage() {
        pointsBackgroundImage = null;
    }

    public static Image getBossImage() {
        if (bossImage == null) {
            try {
                bossImage = Image.createImage("/res/Jefe.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return bossImage;
    }

    public static Image getMissileImage() {
        if (missileImage == null) {
            try {
                missileImage = Image.createImage("/res/Misil.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return missileImage;
    }

    public static Image getCrystalImage() {
        if (crystalImage == null) {
            try {
                crystalImage = Image.createImage("/res/Cristal.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return crystalImage;
    }

    /**
     * val runs from 1 to 4. The row read is val - 1, so 0 or 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getHitBoxX(int val) {
        return HitBoxes[val - 1][0];
    }

    public static int getHitBoxY(int val) {
        return HitBoxes[val - 1][1];
    }

    public static int getHitBoxWidth(int val) {
        return HitBoxes[val - 1][2];
    }

    public static int getHitBoxHeight(int val) {
        return HitBoxes[val - 1][3];
    }

    /**
     * figure selects a row as figure - 1, while point is used directly; getPointX(1, 0) reads the
     * first pair and gives 50.
     */
    public static int getPointX(int figure, int point) {
        return AnchorPoints[figure - 1][point][0];
    }

    public static int getPointY(int figure, int point) {
        return AnchorPoints[figure - 1][point][1];
    }
    
    /**
     * Same one-based row rule as the hit box getters; getOffsetY(4) reads the last row and gives
     * 223.
     */
    public static int getOffsetX(int val) {
        return Offsets[val - 1][0];
    }
    
    public static int getOffsetY(int val) {
        return Offsets[val - 1][1];
    }

    public static Image getGameOverImage() {
        if (gameOverImage == null) {
            try {
                gameOverImage = Image.createImage("/res/GameOver.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return gameOverImage;
    }

    public static void clearGameOverImage() {
        gameOverImage = null;
    }

    public static void clearCongratulationsImage() {
        congratulationsImage = null;
    }

    public static Image getCongratulationsImage() {
        if (congratulationsImage == null) {
            try {
                congratulationsImage = Image.createImage("/res/Felicidades.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return congratulationsImage;
    }

    /**
     * Not cached: each call creates a new image, from bola2.png when imagenAlterna is true or
     * bola1.png otherwise, and overwrites ballImage. A failed load returns the previously loaded
     * ball image, or null if none has loaded yet.
     */
    public static Image getBallImage(boolean imagenAlterna) {
        if (imagenAlterna) {
            try {
                ballImage = Image.createImage("/res/bola2.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        } else {
            try {
                ballImage = Image.createImage("/res/bola1.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return ballImage;
    }

    /**
     * Also loads on every call, with no null check. A failed load returns the last image stored,
     * or null after clearKeyboardImage or before any success.
     */
    public static Image getKeyboardImage() {
        try {
            keyboardImage = Image.createImage("/res/Teclado.png");
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return keyboardImage;
    }

    public static void clearKeyboardImage() {
        keyboardImage = null;
    }

    public static Image getLogoImage() {
        if (logoImage == null) {
            try {
                logoImage = Image.createImage("/res/Logo.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return logoImage;
    }

    public static void clearLogoImage() {
        logoImage = null;
    }
}
