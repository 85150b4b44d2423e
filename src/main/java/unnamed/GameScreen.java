package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Runs one level per instance: level 5 plays in ship mode (paddle, bombs, one ship per life), and
 * every other level starts with a descending cursor that must land to become a ship, with meteors
 * and a balloon.
 */
public final class GameScreen {
	private int enemyCount;
	private boolean gameOver = false;
    private int level;
    private int screenWidth = 0;
    private int screenHeight = 0;
    //actores principales
    private Ship ship = null;
    private Shot2[] bullets = new Shot2[3];
    private Meteor[] bombs = new Meteor[3];
    private Shot[] missiles = new Shot[5];
    private OneShotAnimation[] explosions = new OneShotAnimation[5];
    /**
     * Sized in init to enemyCount on levels other than 5; on level 5 it stays null and enemyCount
     * stays 0, so every loop over it is skipped.
     */
    private PlayerShip[] meteors;
    private Boss paddle;
    private boolean shipMode;
    private Player cursor;
    private Scroller stage;
    private Sprite cursorSprite;
    private Sprite groundSprite;
    private PlayerHud hud;
    private Random random = new Random();
    //contadores
    private int waitTicks = 0;
    private int lives;
    private boolean cursorActive;
    private long lastDropTime;
    private int hitX;
    private int hitY;
    private int hitWidth;
    private int hitHeight;
    private int score = 0;
    private int hits = 0;
    private int spawned = 0;
    private Pickup balloon;
    private Follower beam;
    private Ship prevShip = null;
    /**
     * Holds the stage X of the previous tick while a beam runs, so the beam can end when the view
     * stops scrolling.
     */
    private int lastStageSize = -1;

    
    /**
     * Call before update. Level 5 never creates the balloon, meteors or hitbox, so the shipMode
     * checks in update must keep those paths apart.
     */
    public final void init(int iNivel, int iWidth, int iHeight, int iLives) {
    	level = iNivel;
        lives = iLives;
        screenWidth = iWidth;
        screenHeight = iHeight;
        //Hud principal
        hud = new PlayerHud(screenWidth, screenHeight);
        //NUEVO STAGE
        stage = new Scroller(screenWidth, screenHeight);
        
        groundSprite = new Sprite(GameImages.getFrontStageImage(level));
        cursorSprite = new Sprite(GameImages.getBackStageImage(level));
        stage.setLayers(groundSprite, cursorSprite);
        
        // MONTAMOS LOS DEMÁS MENOS CUANDO ES EL NIVEL 5
        if (iNivel != 5) {
        	//VARIABLES USADAS PARA LA LÓGICA DE COLISIÓN
            hitX = GameImages.getHitBoxX(iNivel);
            hitY = GameImages.getHitBoxY(iNivel);
            hitWidth = GameImages.getHitBoxWidth(iNivel);
            hitHeight = GameImages.getHitBoxHeight(iNivel);
            //PREPARAMOS LOS GLOBOS
            balloon = new Pickup();
            balloon.setPosX(GameImages.getOffsetX(iNivel));
            balloon.setPosY(GameImages.getOffsetY(iNivel));
            balloon.setFrameDelay(6);
            
            // For example, level 2 gives 3 meteor slots. The loop below starts at 1, so 2 are
            // spawned now and update refills the last one.
            this.enemyCount = 1 + this.level;
            this.meteors = new PlayerShip[this.enemyCount];
            
            cursorActive = true;
            //PREPARAMOS EL CURSOR
            this.cursor = new Player();
            cursor.place(10, 10);
            stage.addActor(cursor);
            stage.addActor(balloon);
            stage.setFocus(cursor);
            //Mostamos la informacion requerida en el hud
            hud.setLeftCount(this.lives);
            hud.setStatus(cursor);
            hud.setStatusVisible(true);
            hud.setRightVisible(false);
            //CREAMOS LOS ENEMIGOS INICIALES
            for (int i = 1; i < this.enemyCount; i += 1) {
                this.spawnMeteor();
            }

        } else {
        	this.shipMode = true;       
            
            this.cursorActive = false;
            //PREPARAMOS EL CURSOR
            this.cursor = new Player();

            // Level 5 keeps a cursor only as an anchor: later ships spawn at its position, and the
            // first ship is placed 25 px to its right.
            this.cursor.place(0, 145);
            
            //crear el paddle
            this.paddle = new Boss();
            this.paddle.initialize(180, 110);
            //crear la nave
            this.ship = new TitleScreen();
            this.ship.moveTo(this.cursor.getPosX() + 25, this.cursor.getPosY());
            
            stage.addActor(cursor);
            stage.addActor(paddle);
            stage.addActor(ship);
            stage.setFocus(ship);
            //Mostamos la informacion requerida en el hud
            hud.setScreen(this.ship);
            hud.setRightCount(this.lives);
            hud.setStatusVisible(false);
            hud.setRightVisible(true);
        }
    }
    

    /**
     * Runs one tick: input, movement, stage update, collisions, then painting. Returns true once
     * the level has ended.
     */
    public final boolean update(Graphics g, int teclado) {
        // Procesar input
        if ((this.cursor != null) && this.cursorActive) {
            if (this.cursor.applyInput(teclado)) {
                Shot missile = this.cursor.fire();
                
                // A shot is kept only if one of the 5 slots is free; otherwise it is dropped and
                // never reaches the stage.
                for (int i = 0; i < 5; i += 1) {
                    if (this.missiles[i] == null) {
                        this.missiles[i] = missile;
                        stage.addActor(this.missiles[i]);
                        break;
                    }
                }
            }
        } else if (!this.cursorActive){
            // No firing while a beam animation is running.
            if (this.ship != null && this.beam == null) {
                if (this.ship.handleInput(teclado)) {

                    Shot2 bullet = this.ship.createShot();
                    
                    for (int i = 0; i < 3; i += 1) {
                        if (this.bullets[i] == null) {
                            this.bullets[i] = bullet;
                            stage.addActor(this.bullets[i]);
                            break;
                        }
                    }
                }
            }
        }

        if (shipMode) {
        	// hacer logica del paddle
            if (this.paddle.think()) {
                this.gameOver = true;
            } else if (this.paddle.getState() == 2) {
                this.addBomb(this.paddle.spawnMeteor(false));
            } else if (this.paddle.getState() == 4) {
                this.addBomb(this.paddle.spawnMeteor(true));
            }
            //logica de las bombas
            for (int i = 0; i < 3; i += 1) {
                if (this.bombs[i] != null) {
                	// update de meteor
                    if (this.bombs[i].advance()) {
                        // Si ha sido destruido, lo quitamos de ambos arrays.
                    	stage.removeActor(this.bombs[i]);

                        this.bombs[i] = null;
                    }
                }
            }
        } else {
        // PROCESAR LA LÓGICA DE LOS ENEMIGOS
        	// Manejo de la lógica de cursor.
            if (this.cursor != null) {
                if (cursor.step()) {
                	stage.removeActor(this.cursor);
                    cursor = null;
                } else if (cursor.getPosX() < -14) {
                	cursor.setPosX(-14);
                    if (cursor.getOffsetX() < 0) {
                    	cursor.setOffsetX(0);
                    }
                } else if (cursor.getPosX() > groundSprite.getWidth() - cursor.getWidth() + 14) {
                	cursor.setPosX(groundSprite.getWidth() - cursor.getWidth() + 14);
                    if (cursor.getOffsetX() > 0) {
                    	cursor.setOffsetX(0);
                    }
                }
            } else if (System.currentTimeMillis() - lastDropTime > 2500L) {
                // pasados 2500 ms desde la explosión, creamos un nuevo cursor
                this.cursorActive = true;
                this.cursor = new Player();
                this.cursor.place(10, 10);
                this.setCursor(cursor);
                stage.addActor(this.cursor);
                stage.setFocus(cursor);
                this.lives -= 1;
                this.hud.setStatus(cursor);
                this.hud.setLeftCount(this.lives);
            }

            boolean burstCreated = false;
            
            // actualizar los meteers en juego.
            for (int i = 0; i < this.enemyCount; i += 1) {
                if (this.meteors[i] != null) {
                	// logica de seguimiento de la nave
                    if (this.cursorActive || (this.beam != null)) {
                        this.meteors[i].setTarget(null);
                    } else {
                        this.meteors[i].setTarget(this.prevShip);
                    }

                    // update de meteor
                    if (this.meteors[i].update()) {
                        // Si ha sido destruido, lo quitamos de ambos arrays.
                    	stage.removeActor(meteors[i]);

                        this.meteors[i] = null;
                        // Decremented so spawnMeteor's spawned < enemyCount cap allows a refill.
                        this.spawned -= 1;
                    }
                } else if (!burstCreated) {
                	// crear meteor si hay cupo	
                	waitTicks++;
                	burstCreated = true;
    				if (waitTicks == 10) {
    					waitTicks = 0;
    					spawnMeteor();
    				}
                }
            }

            // update the explosion animations.
            for (int i = 0; i < 5; i += 1) {
                if ((this.explosions[i] != null) && this.explosions[i].advance()) {
                	// Si ha alcanzado la última imagen, lo quitamos del array de explosiones.
                	stage.removeActor(explosions[i]);

                    this.explosions[i] = null;
                }
            }

            // update the missiles.
            for (int i = 0; i < 5; i += 1) {
                if ((this.missiles[i] != null) && this.missiles[i].advance()) {
                	// Si ha sido destruido, lo quitamos de ambos arrays.
                	stage.removeActor(this.missiles[i]);

                    this.missiles[i] = null;
                }
            }

            //update globos
            // Frame 0 waits for the frame delay (6 ticks) before moving on; later frames advance
            // every tick.
            if (this.balloon.getFrame() == 0) {
                this.balloon.advanceFrame();
            } else {
                this.balloon.nextFrame();
            }
        }

        // Taken before the ship can be replaced below, so meteors keep the previous ship as their
        // target for one more tick.
        this.prevShip = this.ship;

        if (this.ship != null) {
            // Si la nave ha terminado, quitamos sus proyectiles y la sustituimos
            if (this.ship.updateShip()) {
            	for (int i = 0; i < 3; ++i) {
                	stage.removeActor(this.bullets[i]);
                    this.bullets[i] = null;
                }
                // A ship that ends while carrying the balloon drops it where it stood.
                if (this.ship.isFrozen()) {
                    this.balloon.setPositionXY(this.ship.getPosX(), this.ship.getPosY());
                    this.balloon.setVisible(true);
                    this.ship.setFrozen(false);
                }

                if (this.ship instanceof TitleScreen) {
                    int prevX = this.ship.getPosX();
                    int prevY = this.ship.getPosY();
                    // Level 5: with 1 life left the next ship is an Obstacle, with 2 or more it is
                    // another TitleScreen, and with 0 or fewer the ended ship is kept. One life is
                    // taken either way.
                    if (this.shipMode) {
                        if (this.lives == 1) {
                            this.ship = new Obstacle();
                        } else if (this.lives > 0) {
                            this.ship = new TitleScreen();
                        }

                        this.lives -= 1;
                        this.hud.setRightCount(this.lives);
                    } else {
                        this.ship = new Obstacle();
                    }
                    
                    this.ship.moveTo(this.cursor.getPosX(), this.cursor.getPosY());
                    stage.addActor(this.ship);
                    hud.setScreen(this.ship);


                    // Generar la nave con la animación de "beam me up"
                    this.beam = new Follower();
                    this.beam.startChase(prevX, prevY, this.ship.getPosX(), this.ship.getPosY());
                    stage.addActor(this.beam);
                    stage.setFocus(this.beam);
                } else if (this.shipMode) {
                    // Se pierde una vida y termina el nivel.
                    this.lives -= 1;
                    this.gameOver = true;
                } else {
                	stage.removeActor(this.cursor);
                	cursor = null;
                	//PREPARAMOS EL CURSOR AL APARECER LA SEGUNDA VIDA
                    this.cursorActive = true;
                    this.cursor = new Player();
                    this.cursor.place(10, 10);
                    this.setCursor(cursor);
                    stage.addActor(cursor);
                    stage.setFocus(cursor);

                    this.lives -= 1; //restamos una vida
                    this.hud.setStatus(cursor);//mostramos la info del cursor
                    this.hud.setStatusVisible(true);
                    this.hud.setLeftCount(this.lives);
                }
            } else if (this.ship.getPosX() < 0) {
                this.ship.setPosX(0);
            } else if (this.ship.getPosX() > this.groundSprite.getWidth() - this.ship.getWidth()) {
                this.ship.setPosX(this.groundSprite.getWidth() - this.ship.getWidth());
            }
        }

        // Actualizar los proyectiles disparados
        for (int i = 0; i < 3; i += 1) {
            if ((this.bullets[i] != null) && this.bullets[i].advance()) {
            	stage.removeActor(this.bullets[i]);
                this.bullets[i] = null;
            }
        }

        // update the "beam me up" animation.
        if (this.beam != null) {
            // Ends when the target is reached or the stage X did not change since the last tick.
            if (this.beam.moveToTarget() || (lastStageSize == stage.getX())) {
            	stage.removeActor(beam);
                this.beam = null;
                lastStageSize = -1;
                stage.setFocus(ship);
            } else {
                lastStageSize = stage.getX();
            }
        }
        
        // Moves the stage before collision tests, so the tests use this tick's positions.
        stage.update();

        //lógica del cursor
        if ((this.cursor != null) && this.cursorActive) {
            defineBox(this.cursorSprite, this.cursor);
            
            // First test: the cursor's box against the back image. Second test: only against the
            // level's landing hitbox. Touching outside it counts as a crash.
            if (this.cursor.collidesWith(this.cursorSprite, true)) {
                // posible colisión.
            	// definir el hitbox para la imagen del cursor.
            	cursorSprite.defineCollisionRectangle(hitX, hitY,
                        hitWidth, hitHeight);

                // comprobar la colisión real.
                if (this.cursor.collidesWith(this.cursorSprite, true)) {
                    // Colisión con el suelo. Comprobar la velocidad y pintar explosión.

                    if (this.cursor.getDy() <= 2) {
                        // Sustituir el cursor por la nave en juego.
                        cursorActive = false;
                        ship = new TitleScreen();
                        ship.moveTo(cursor.getPosX() + 5, cursor.getPosY());
                        stage.addActor(ship);
                        stage.setFocus(ship);
                        
                        hud.setStatusVisible(false);
                        hud.setScreen(ship);

                        cursor.setFrame(0);
                        cursor.setState(2);
                        stage.update();
                    } else {// Demasiado rápido: el cursor explota
                        cursor.setState(3);
                        spawnExplosion(cursor.getPosX() + 5, cursor.getPosY());
                        stage.setFocus(null);
                        lastDropTime = System.currentTimeMillis();
                    }
                } else { // no hay colisión, el cursor se ha perdido.
                    cursor.setState(3);
                    spawnExplosion(cursor.getPosX() + 5, cursor.getPosY());
                    stage.setFocus(null);
                    lastDropTime = System.currentTimeMillis();
                }
            }
        }

        // detectar colision con los meteors
        for (int i = 0; i < this.enemyCount; i += 1) {
            if (this.meteors[i] != null) {
                defineBox(this.groundSprite, this.meteors[i]);

                // Each tick a meteor is pushed clear of the terrain if it sinks in. Otherwise it
                // is dropped until it touches, then raised 1 px, so it rests on the surface.
                if (this.meteors[i].collidesWith(this.groundSprite, true)) {
                    // El meteor ha penetrado al suelo, lo sacamos.
                	this.pushUp(this.groundSprite,this.meteors[i]);
                } else {
                	this.pushDown(this.groundSprite,this.meteors[i]);
                	// Empujarlo hacia abajo para que quede sobre el suelo.
                    this.meteors[i].setPosY(this.meteors[i].getPosY() - 1);
                    this.meteors[i].setPosition(this.meteors[i].getX(), this.meteors[i].getY() - 1);
                }

                if ((this.meteors[i].getState() != 3) && this.meteors[i].getState() != 4) {
                    // cogerse a la nave si esta cerca y no estamos explotando
                    if ((this.ship != null) && (this.ship.getState() != 5) && (this.ship.getState() != 4) && (Math.abs(this.ship.getPosX() - this.meteors[i].getPosX()) < 20) && this.ship.collidesWith(this.meteors[i], true)) {
                        this.ship.startFire();
                    }

                    // Colisión contra las balas disparadas.
                    for (int j = 0; j < 3; j += 1) {
                        if ((this.bullets[j] != null)
                                && (Math.abs(this.bullets[j].getPosX() - this.meteors[i].getPosX()) < 20)
                                && this.bullets[j].collidesWith(this.meteors[i], true)) {
                            // Detectada la colisión de una bala contra el meteor.
                            this.meteors[i].startFall();
                            stage.removeActor(this.bullets[j]);
                            this.bullets[j].release();
                            this.bullets[j] = null;

                            this.score += 1;
                            this.hits += 1;
                            break;
                        }
                    }

                    // Colisión con los missiles.
                    for (int j = 0; j < 5; j += 1) {
                        if ((this.missiles[j] != null)
                                && (Math.abs(this.missiles[j].getPosX() - this.meteors[i].getPosX()) < 20)
                                && this.missiles[j].collidesWith(this.meteors[i], true)) {
                            // Detectada la colisión de un missiles contra un meteor
                            this.meteors[i].startFall();
                            // The missile is only marked here. Its own advance() removes it from
                            // its slot on a later tick.
                            this.missiles[j].markDone();
                            this.spawnExplosion(this.missiles[j].getPosX() - 13,
                                    this.missiles[j].getPosY() - 5);

                            this.score += 1;
                            this.hits += 1;
                            break;
                        }
                    }
                }
            }
        }

        // Colisión de los missiles contra las rocas.
        for (int i = 0; i < 5; i += 1) {
            if (this.missiles[i] != null) {
                defineBox(this.groundSprite, this.missiles[i]);

                if (this.missiles[i].collidesWith(this.groundSprite, true)) {
                    // colisión, marcar el missiles para que se libere.
                    this.missiles[i].markDone();
                    this.spawnExplosion(this.missiles[i].getPosX() - 13,
                            this.missiles[i].getPosY() - 5);
                }
            }
        }

        // Bomb collisions. Mueve bombs out of the ground.
        for (int i = 0; i < 3; i += 1) {
            if (this.bombs[i] != null) {
                defineBox(this.groundSprite, this.bombs[i]);

                if (this.bombs[i].collidesWith(this.groundSprite, true)) {
                    this.bombs[i].setPhase(1);
                    pushUp(this.groundSprite,this.bombs[i]);
                }
            }
        }

        // Nave. Chequear colisiones con el terreno, bombs
        // y las balas del paddle.
        if (this.ship != null) {
            if ((this.ship.getState() != 5) && this.ship.getState() != 4) {
                // In state 2 the ship moves freely and is only reset and pushed out when it
                // touches terrain. In other states it is kept resting on the surface like meteors.
                if (this.ship.getState() != 2) {
                	defineBox(this.groundSprite, this.ship);
                	// Colisión con el suelo
                	if (ship.collidesWith(groundSprite, true)) {
                		pushUp(this.groundSprite,this.ship);
                    } else {
                    	pushDown(this.groundSprite,this.ship);
                    	this.ship.setPosY(this.ship.getPosY() - 1);
                    	// posY feeds defineBox, while the sprite position is what collidesWith
                    	// uses, so both move together.
                    	this.ship.setPosition(this.ship.getX(),this.ship.getY()-1);
                    }
                } else {
                	defineBox(this.groundSprite, this.ship);
                	if (ship.collidesWith(groundSprite, true)) {
                		ship.reset();
                        pushUp(this.groundSprite,this.ship);
                    }
                }
            	
            	//modo paddle
                if (this.shipMode) {
                    for (int i = 0; i < 3; i += 1) {
                        if ((this.bombs[i] != null) && (Math.abs(this.bombs[i].getPosX() - this.ship.getPosX()) < 20) && this.bombs[i].collidesWith(this.ship, true)) {
                            // Colisión con una bomba.
                            if ((this.ship.getState() != 5) && (this.ship.getState() != 4)) {
                                this.ship.startFire();
                            }

                            break;
                        }
                    }

                    if ((this.paddle.getState() != 5) && (this.paddle.getState() != 6)) {

                        // Colisión con la bala de la nave.
                        for (int i = 0; i < 3; i += 1) {
                            if ((this.bullets[i] != null)
                                    && (Math.abs(this.bullets[i].getPosX() - this.paddle.getPosX()) < 20)
                                    && this.bullets[i].collidesWith(this.paddle, true)) {
                                // Every bullet overlapping the paddle this tick is used up, not
                                // only the first.
                                this.paddle.die();
                                stage.removeActor(this.bullets[i]);
                                this.bullets[i].release();
                                this.bullets[i] = null;
                            }
                        }

                        // Colisión con el paddle.
                        if ((this.ship != null) && (Math.abs(this.ship.getPosX() - this.paddle.getPosX()) < 20) && this.paddle.collidesWith(this.ship, true)
                                && (this.ship.getState() != 5) && (this.ship.getState() != 4)) {
                            this.ship.startFire();
                        }
                    }
                } else {
                    // Colisión con el globo.
                    if ((Math.abs(this.ship.getPosX() - this.balloon.getPosX()) < 20)
                            && this.ship.collidesWith(this.balloon, true)
                           && !this.ship.isFrozen()) {
                        this.ship.setFrozen(true);
                        this.balloon.setVisible(false);
                    }

                    // nave vs cursor
                    if ((Math.abs(this.ship.getPosX() - this.cursor.getPosX()) < 20)
                            && this.ship.collidesWith(this.cursor, true)
                            && this.ship.isFrozen()) {
                        // final del juego
                        this.gameOver = true;
                    }
                }
            } else {
            	// In states 4 and 5 the ship falls 5 px per tick until it touches terrain, then
            	// stops moving sideways and is pushed out of it.
            	defineBox(this.groundSprite, this.ship);
            	if (!ship.collidesWith(groundSprite, true)) {
                    this.ship.setPosY(this.ship.getPosY() + 5);
                    this.ship.setPosition(this.ship.getX(),this.ship.getY() + 5);
                    defineBox(this.groundSprite, this.ship);
                }
                if (ship.collidesWith(groundSprite, true)) {
                    this.ship.setSpeedX(0);
                    pushUp(this.groundSprite,this.ship);
                }
            }
        }

        // At -1 lives the level ends and this tick is not painted.
        if (lives == -1) {gameOver = true;}
        else {
        	// Paint
	        if (this.level == 4) {
	            g.setColor(40, 45, 45);
	        } else {
	            g.setColor(40, 50, 70);
	        }
	
	        
	        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
	        
	        stage.paint2(g);
	        hud.paint(g);
        }
        return gameOver;
    }

    /**
     * Has no effect unless no cursor is set.
     */
    private void setCursor(Player c) {
        if (this.cursor == null) {
            this.cursor = c;
        }
    }

    public final int getLives() {
        return this.lives;
    }

    /**
     * When all 3 slots are full, the bomb is dropped.
     */
    private void addBomb(Meteor b) {
        for (int i = 0; i < 3; i += 1) {
            if (this.bombs[i] == null) {
                this.bombs[i] = b;
                stage.addActor(this.bombs[i]);
                break;
            }
        }
    }

    public final int getScore() {
        return this.score;
    }


    /**
     * Clears slots and stage images and nulls the stage. update must not run again until init is
     * called.
     */
    public final void release() {
        this.cursor = null;
        this.ship = null;

        for (int i = 0; i < 3; i += 1) {
        	this.bullets[i] = null;
        }

        for (int i = 0; i < this.enemyCount; i += 1) {
        	this.meteors[i] = null;
        }

        for (int i = 0; i < 5; i += 1) {
        	this.explosions[i] = null;
        }
        
        GameImages.clearBackStageImage();
        GameImages.clearFrontStageImage();
        cursorSprite = null;
        groundSprite = null;
        stage.clear();
        stage= null;
    }
    

    /**
     * With all 5 slots busy, no explosion is shown. The position is shifted by the stage origin.
     */
    private void spawnExplosion(int x, int y) {
        // Try to find an empty slot for the explosion animation.
        for (int i = 0; i < 5; i += 1) {
            if (this.explosions[i] == null) {
            	this.explosions[i] = new OneShotAnimation();
            	this.explosions[i].reset(x, y);
            	stage.addActor(explosions[i]);
            	
                explosions[i].setPosition(stage.getX()+explosions[i].getPosX(),stage.getY()+explosions[i].getPosY());
                return;
            }
        }

        System.out.println("No se encontró hueco para generar la explosión... AUMENTAR TAMA?O DEL ARRAY!!");
    }

    /**
     * No spawning after 3000 hits or while spawned has reached enemyCount. Reseeding from the
     * clock each call gives calls within the same millisecond the same point of the level's 4
     * spawn points.
     */
    private void spawnMeteor() {
        if (hits < 3000 && this.spawned < this.enemyCount) {
        	PlayerShip meteor = new PlayerShip();
            this.random.setSeed(System.currentTimeMillis());

            int point = this.random.nextInt(4);
            meteor.resetAt(GameImages.getPointX(this.level, point), GameImages.getPointY(this.level, point));
            this.setMeteor(meteor);
            this.spawned += 1;
        }
    }

    private void setMeteor(PlayerShip m) {
        for (int j = 0; j < this.enemyCount; j += 1) {
            if (this.meteors[j] == null) {
            	this.meteors[j] = m;
            	stage.addActor(this.meteors[j]);
                break;
            }
        }
    }

    /**
     * Limits the terrain's collision rectangle to the actor's box, so the pixel test only looks at
     * terrain under the actor.
     */
    private static void defineBox(Sprite s, Actor a) {
    	s.defineCollisionRectangle(
                a.getPosX(), a.getPosY(),
                a.getWidth(), a.getHeight());
    }

    
    /**
     * 0 when there is no cursor.
     */
    public final int getCursorValue() {
    	if (this.cursor != null) {
    		return cursor.getFuel();
    	}
    	return 0;
    }
    
    public final boolean isRidingShip() {
        return (this.ship instanceof TitleScreen);
    }
    
    /**
     * Raises one pixel at a time until clear of terrain. Both coordinates move so the box and the
     * sprite stay in step.
     */
    private void pushUp (Sprite s,Actor a) {
    	do {
        	a.setPosY(a.getPosY() - 1);
        	a.setPosition(a.getX(),a.getY()-1);
        	defineBox(s, a);
        } while (a.collidesWith(s, true));
    }
    
    /**
     * Lowers one pixel at a time until terrain is touched, so the loop only ends if there is
     * terrain below the actor.
     */
    private void pushDown (Sprite s,Actor a) {
    	do {
        	a.setPosY(a.getPosY() + 1);
        	a.setPosition(a.getX(),a.getY() + 1);
        	defineBox(s, a);
        } while (!a.collidesWith(s, true));
    }

    

}
