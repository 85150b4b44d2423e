package unnamed;

import Midlet.GameState;
import Midlet.MarsRunaway2;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Clase principal del juego, gestiona el flujo del juego
 */
public final class GameLoop extends GameCanvas implements Runnable
{

    // Instancia del juego
    private MarsRunaway2 midlet;

    // Integer de teclas para manejo de pulsadores virtuales
    private int  keyMask       = 0;

    public GameLoop(MarsRunaway2 m)
    {
        
        // true suppresses the normal key events for game keys, so input is read only by polling
        // getKeyStates.
        super(true);
        
        midlet = m;

    }

    // Método para obtener los estados que han sido pulsados con pulsadores virtuales
    public final int getKeyStates()
    {
        
        // Touch buttons set bits in keyMask, so polling sees on-screen and hardware keys alike.
        return super.getKeyStates() | keyMask;
        
    }

    /**
     * Repaints every 50 ms until an option is chosen, then returns 0..3.
     */
    private int showMenu()
    {

        Graphics g = getGraphics();

        MainMenu menu = new MainMenu();
        // GameState score and lives hold the screen width and height here, as stored by run, not
        // game values.
        menu.setSize(
                GameState.getInstance().getScore(), 
                GameState.getInstance().getLives()
            );

        while (true)
        {

            menu.paint(g);
            flushGraphics();

            try
            {

                // Refrescamos la pantalla cada 50 ms
                Thread.sleep(50);

            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            // Si seleccionamos una opción...
            if (menu.handleInput(getKeyStates()))
            { 
                break;
            }

        }

        // Selecciona una opción y sale del bucle
        int selected = menu.getSelected();
        menu.dispose();

        return selected;

    }

    /**
     * Shows the round results until dismissed and returns the new running total, built on
     * oldTotal.
     */
    private int showRoundResult(Graphics g, int level, int score, int fuel, boolean doubleBonus,
            int oldTotal)
    {

        ScoreBoard results = new ScoreBoard(
                GameState.getInstance().getScore(),
                GameState.getInstance().getLives()
            );
        results.setResults(level, score, fuel, doubleBonus, oldTotal);

        while (true)
        {

            results.paint(g);
            flushGraphics();

            try
            {

                Thread.sleep(50);

            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            if (results.advance(getKeyStates()))
                break;
 
        }

        return results.getTotal();
        
    }

    /**
     * Asks for a name only when the score makes the ranking; otherwise nothing is saved.
     */
    private void submitScore(int score)
    {
        
        // Ranking de puntuaciones
        HighScores scoreStore = new HighScores();
        scoreStore.load();
        if (scoreStore.qualifies(score))
        {
           
            String name = enterName(score);
            scoreStore.insert(name, score);
            scoreStore.save();

        }
        
    }

    private String enterName(int score)
    {

        Graphics g = getGraphics();

        NameEntryScreen entry = new NameEntryScreen();
        entry.setup(GameState.getInstance().getScore(),
                GameState.getInstance().getLives(), score);

        while (true)
        {

            // Input is checked before painting, so the confirming press ends the loop without
            // another repaint.
            if (entry.handleInput(getKeyStates())) 
            { 
                break; 
            }

            entry.paint(g);
            flushGraphics();

            try
            {

                Thread.sleep(50);

            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

        }

        String nameStr = entry.getName();
        entry.dispose();

        return nameStr;

    }

    // Eventos presionado y liberado de la pantalla
    protected final void pointerReleased(int x, int y)
    {
        
        // Libera todas las teclas al momento de soltar la pantalla en cualquier parte de esta
        keyMask = 0;
        
    }

    // Eventos táctiles

    public final void pointerPressed(int x, int y)
    {

        // Izquierda

        if (x > 10 && x < 42 && y > 318 && y < 350)
        {
            
            // Press tecla LEFT
            keyMask |= GameCanvas.LEFT_PRESSED;
        
        }

        // Derecha

        if (x > 52 && x < 84 && y > 318 && y < 350)
        {
            
            // Press tecla RIGHT
            keyMask |= GameCanvas.RIGHT_PRESSED;
        
        }

        // Arriba

        if (x > 198 && x < 230 && y > 318 && y < 350)
        {
            
            // Press tecla UP
            keyMask |= GameCanvas.UP_PRESSED;
        
        }

        // Disparar

        if (x > 156 && x < 188 && y > 318 && y < 350)
        {
            
            // Press tecla FIRE
            keyMask |= GameCanvas.FIRE_PRESSED;
       
        }
        
    }

    // Thread principal del juego

    public final void run()
    {

        // 2 is the back-to-MIDlet choice, and the loop ends when the menu returns it.
        int choice = -1;

        try
        {

            // One-second pause before the first screen appears.
            // Tiempo antes de empezar el juego
            Thread.sleep(1000);

        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        GameState gameState = GameState.getInstance();

        // Guarda el tamaño de la pantalla
        gameState.setScore(Display.getDisplay(midlet).getCurrent().getWidth());
        // The screen size goes into GameState score and lives, and every screen below reads its
        // width and height from there.
        gameState.setLives(Display.getDisplay(midlet).getCurrent().getHeight());

        // Bucle principal; la opción 2 vuelve al menú del MIDlet
        mainLoop:
        while (choice != 2)
        {
            choice = showMenu();

            switch (choice)
            {

                // Jugar
                case 0:
                {

                    // The game starts with 4 lives at level 1 of 5. score is the running total
                    // across completed levels.
                    int lives = 4;
                    int level = 1;
                    int score = 0;
     
                    long lastTime = System.currentTimeMillis();

                    // Empieza la primera ronda
                    GameScreen gameRound = new GameScreen();

                    Graphics g = getGraphics();

                    FrameTimer hiresFrameTimer = new FrameTimer(12);

                    while (true)
                    {

                        // Actualiza hasta completar nivel o muerte
                        boolean gameOver = false;

                        // lives carries over from the previous round.
                        gameRound.init(level, 
                                GameState.getInstance().getScore(),
                                GameState.getInstance().getLives(), lives);

                        // Each pass is one frame. update returns true when the round ends, and
                        // lives below 0 then means game over.
                        while (!gameOver)
                        {

                            // Limita la tasa de fps a 12
                            hiresFrameTimer.start();

                            // Realiza el procesamiento de teclado, movimiento y colisiones
                            gameOver = gameRound.update(g, getKeyStates());
                            g.setColor(0xFFFFFF);
       
                            // Vuelca el buffer a la pantalla
                            flushGraphics();

                            // Espera hasta el siguiente frame
                            hiresFrameTimer.waitForNextFrame();
                      
                            // Reinicia el contador de tiempo cada segundo

                            long currentTime = System.currentTimeMillis();

                            if(currentTime - lastTime >= 1000)
                            {
                                
                                lastTime = System.currentTimeMillis();
                            }

                        }

                        // Sale del juego cuando el jugador se queda sin vidas
                        if ((lives = gameRound.getLives()) < 0)
                            break;

                        // El jugador supera el nivel y muestra la pantalla de resultados

                        score = showRoundResult(g, level,
                                gameRound.getScore(), gameRound.getLanderFuel(),
                                gameRound.isRidingShip(), score);
                        // The round is released only after the results screen, which reads its
                        // score, lander fuel and ship flag.
                        gameRound.release();

                        // Si supera todos los niveles muestra la pantalla de victoria
                        if (level == 5)
                        {

                            Entity victory = new Entity(
                                GameState.getInstance().getScore(), 
                                GameState.getInstance().getLives(), 
                                Entity.RESOURCE_VICTORY);

                            victory.draw(g);
                            flushGraphics();

                            try
                            {

                                // Muestra la pantalla unos segundos
                                Thread.sleep(3000);

                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }

                            Entity.releaseAssets();

                            submitScore(score);
                            // After level 5 the game returns to the menu instead of creating a
                            // sixth round.
                            continue mainLoop;

                        }

                        // Siguiente nivel
                        gameRound = new GameScreen();
                        // A new GameScreen is created for each level; the previous one was released
                        // above.
                        level++;
                    }

                    // El jugador no superó los niveles

                    gameRound.release();

                    // Reached only when lives drop below 0. The round that ended the game never
                    // reached the results screen, so score holds only the total of completed
                    // levels.
                    Entity gameOver = new Entity(
                        GameState.getInstance().getScore(), 
                        GameState.getInstance().getLives(), 
                        Entity.RESOURCE_GAMEOVER);

                    gameOver.draw(g);
                    flushGraphics();

                    try
                    {
                        // Muestra la pantalla unos segundos
                        Thread.sleep(3000);

                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    Entity.releaseAssets();

                    // Same ranking check as after a win.
                    submitScore(score);
                    break;

                }

                // Información
                case 1:
                {
 
                    Graphics g = getGraphics();

                    ScoreScreen info = new ScoreScreen(
                        GameState.getInstance().getScore(),
                        GameState.getInstance().getLives());
                    // The info screen is polled every 50 ms until its input handler returns true.
                    info.loadScores();

                    while (true)
                    {
                        info.draw(g);
                        flushGraphics();

                        try
                        {

                            Thread.sleep(50);

                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }

                        if (info.isDismissed(getKeyStates()))
                        {
                            break;
                            
                        }

                    }

                    // Releases the points background image once the info screen closes.
                    GameImages.clearPointsBackgroundImage();
                    break;

                }

                // Volver al menú del MIDlet
                case 2:
               
                    // Hands the display back to the MIDlet menu. Choice 2 also ends the outer
                    // while, so run returns.
                    Display.getDisplay(midlet).setCurrent(midlet.menu);
                    
                    break;

                case 3:

                    // After goToUrl the loop shows the menu again.
                    midlet.goToUrl();

                    break;

                default: break;

            }

        }

    }

}
