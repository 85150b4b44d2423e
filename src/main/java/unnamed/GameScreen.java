package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Runs one level per instance: level 5 plays in ship mode (boss, bombs, one ship per life), and
 * every other level starts with a descending lander that must land to become a ship, with martians
 * and a crystal.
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
    private PlayerShip[] martians;
    private Boss boss;
    private boolean shipMode;
    private Player lander;
    private Scroller stage;
    private Sprite backStageSprite;
    private Sprite groundSprite;
    private PlayerHud hud;
    private Random random = new Random();
    //contadores
    private int waitTicks = 0;
    private int lives;
    private boolean landerActive;
    private long lastDropTime;
    private int hitX;
    private int hitY;
    private int hitWidth;
    private int hitHeight;
    private int score = 0;
    private int hits = 0;
    private int spawned = 0;
    private Pickup crystal;
    private Follower beam;
    private Ship prevShip = null;
    /**
     * Holds the stage X of the previous tick while a beam runs, so the beam can end when the view
     * stops scrolling.
     */
    private int lastStageX = -1;

    
    /**
     * Call before update. Level 5 never creates the crystal, martians or hitbox, so the shipMode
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
        backStageSprite = new Sprite(GameImages.getBackStageImage(level));
        stage.setLayers(groundSprite, backStageSprite);
        
        // MONTAMOS LOS DEMÁS MENOS CUANDO ES EL NIVEL 5
        if (iNivel != 5) {
        	//VARIABLES USADAS PARA LA LÓGICA DE COLISIÓN
            hitX = GameImages.getHitBoxX(iNivel);
            hitY = GameImages.getHitBoxY(iNivel);
            hitWidth = GameImages.getHitBoxWidth(iNivel);
            hitHeight = GameImages.getHitBoxHeight(iNivel);
            //PREPARAMOS EL CRISTAL
            crystal = new Pickup();
            crystal.setPosX(GameImages.getOffsetX(iNivel));
            crystal.setPosY(GameImages.getOffsetY(iNivel));
            crystal.setFrameDelay(6);
            
            // For example, level 2 gives 3 martian slots. The loop below starts at 1, so 2 are
            // spawned now and update refills the last one.
            this.enemyCount = 1 + this.level;
            this.martians = new PlayerShip[this.enemyCount];
            
            landerActive = true;
            //PREPARAMOS EL LANDER
            this.lander = new Player();
            lander.place(10, 10);
            stage.addActor(lander);
            stage.addActor(crystal);
            stage.setFocus(lander);
            //Mostamos la informacion requerida en el hud
            hud.setLeftCount(this.lives);
            hud.setStatus(lander);
            hud.setStatusVisible(true);
            hud.setRightVisible(false);
            //CREAMOS LOS ENEMIGOS INICIALES
            for (int i = 1; i < this.enemyCount; i += 1) {
                this.spawnMartian();
            }

        } else {
        	this.shipMode = true;       
            
            this.landerActive = false;
            //PREPARAMOS EL LANDER
            this.lander = new Player();

            // Level 5 keeps a lander only as an anchor: later ships spawn at its position, and the
            // first ship is placed 25 px to its right.
            this.lander.place(0, 145);
            
            //crear el jefe
            this.boss = new Boss();
            this.boss.initialize(180, 110);
            //crear la nave
            this.ship = new TitleScreen();
            this.ship.moveTo(this.lander.getPosX() + 25, this.lander.getPosY());
            
            stage.addActor(lander);
            stage.addActor(boss);
            stage.addActor(ship);
            stage.setFocus(ship);
            //Mostamos la informacion requerida en el hud
            hud.setShip(this.ship);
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
        if ((this.lander != null) && this.landerActive) {
            if (this.lander.applyInput(teclado)) {
                Shot missile = this.lander.fire();
                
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
        } else if (!this.landerActive){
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
        	// hacer logica del jefe
            if (this.boss.think()) {
                this.gameOver = true;
            } else if (this.boss.getState() == 2) {
                this.addBomb(this.boss.spawnMeteor(false));
            } else if (this.boss.getState() == 4) {
                this.addBomb(this.boss.spawnMeteor(true));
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
        	// Manejo de la lógica de lander.
            if (this.lander != null) {
                if (lander.step()) {
                	stage.removeActor(this.lander);
                    lander = null;
                } else if (lander.getPosX() < -14) {
                	lander.setPosX(-14);
                    if (lander.getOffsetX() < 0) {
                    	lander.setOffsetX(0);
                    }
                } else if (lander.getPosX() > groundSprite.getWidth() - lander.getWidth() + 14) {
                	lander.setPosX(groundSprite.getWidth() - lander.getWidth() + 14);
                    if (lander.getOffsetX() > 0) {
                    	lander.setOffsetX(0);
                    }
                }
            } else if (System.currentTimeMillis() - lastDropTime > 2500L) {
                // pasados 2500 ms desde la explosión, creamos un nuevo lander
                this.landerActive = true;
                this.lander = new Player();
                this.lander.place(10, 10);
                this.setLander(lander);
                stage.addActor(this.lander);
                stage.setFocus(lander);
                this.lives -= 1;
                this.hud.setStatus(lander);
                this.hud.setLeftCount(this.lives);
            }

            boolean burstCreated = false;
            
            // actualizar los marcianos en juego.
            for (int i = 0; i < this.enemyCount; i += 1) {
                if (this.martians[i] != null) {
                	// logica de seguimiento de la nave
                    if (this.landerActive || (this.beam != null)) {
                        this.martians[i].setTarget(null);
                    } else {
                        this.martians[i].setTarget(this.prevShip);
                    }

                    // update de marciano
                    if (this.martians[i].update()) {
                        // Si ha sido destruido, lo quitamos de ambos arrays.
                    	stage.removeActor(martians[i]);

                        this.martians[i] = null;
                        // Decremented so spawnMartian's spawned < enemyCount cap allows a refill.
                        this.spawned -= 1;
                    }
                } else if (!burstCreated) {
                	// crear marciano si hay cupo	
                	waitTicks++;
                	burstCreated = true;
    				if (waitTicks == 10) {
    					waitTicks = 0;
    					spawnMartian();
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

            //update cristal
            // Frame 0 waits for the frame delay (6 ticks) before moving on; later frames advance
            // every tick.
            if (this.crystal.getFrame() == 0) {
                this.crystal.advanceFrame();
            } else {
                this.crystal.nextFrame();
            }
        }

        // Taken before the ship can be replaced below, so martians keep the previous ship as their
        // target for one more tick.
        this.prevShip = this.ship;

        if (this.ship != null) {
            // Si la nave ha terminado, quitamos sus proyectiles y la sustituimos
            if (this.ship.updateShip()) {
            	for (int i = 0; i < 3; ++i) {
                	stage.removeActor(this.bullets[i]);
                    this.bullets[i] = null;
                }
                // A ship that ends while carrying the crystal drops it where it stood.
                if (this.ship.isFrozen()) {
                    this.crystal.setPositionXY(this.ship.getPosX(), this.ship.getPosY());
                    this.crystal.setVisible(true);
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
                    
                    this.ship.moveTo(this.lander.getPosX(), this.lander.getPosY());
                    stage.addActor(this.ship);
                    hud.setShip(this.ship);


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
                	stage.removeActor(this.lander);
                	lander = null;
                	//PREPARAMOS EL LANDER AL APARECER LA SEGUNDA VIDA
                    this.landerActive = true;
                    this.lander = new Player();
                    this.lander.place(10, 10);
                    this.setLander(lander);
                    stage.addActor(lander);
                    stage.setFocus(lander);

                    this.lives -= 1; //restamos una vida
                    this.hud.setStatus(lander);//mostramos la info del lander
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
            if (this.beam.moveToTarget() || (lastStageX == stage.getX())) {
            	stage.removeActor(beam);
                this.beam = null;
                lastStageX = -1;
                stage.setFocus(ship);
            } else {
                lastStageX = stage.getX();
            }
        }
        
        // Moves the stage before collision tests, so the tests use this tick's positions.
        stage.update();

        //lógica del lander
        if ((this.lander != null) && this.landerActive) {
            defineBox(this.backStageSprite, this.lander);
            
            // First test: the lander's box against the back image. Second test: only against the
            // level's landing hitbox. Touching outside it counts as a crash.
            if (this.lander.collidesWith(this.backStageSprite, true)) {
                // posible colisión.
            	// definir el hitbox para la imagen de fondo.
            	backStageSprite.defineCollisionRectangle(hitX, hitY,
                        hitWidth, hitHeight);

                // comprobar la colisión real.
                if (this.lander.collidesWith(this.backStageSprite, true)) {
                    // Colisión con el suelo. Comprobar la velocidad y pintar explosión.

                    if (this.lander.getDy() <= 2) {
                        // Sustituir el lander por la nave en juego.
                        landerActive = false;
                        ship = new TitleScreen();
                        ship.moveTo(lander.getPosX() + 5, lander.getPosY());
                        stage.addActor(ship);
                        stage.setFocus(ship);
                        
                        hud.setStatusVisible(false);
                        hud.setShip(ship);

                        lander.setFrame(0);
                        lander.setState(2);
                        stage.update();
                    } else {// Demasiado rápido: el lander explota
                        lander.setState(3);
                        spawnExplosion(lander.getPosX() + 5, lander.getPosY());
                        stage.setFocus(null);
                        lastDropTime = System.currentTimeMillis();
                    }
                } else { // no hay colisión, el lander se ha perdido.
                    lander.setState(3);
                    spawnExplosion(lander.getPosX() + 5, lander.getPosY());
                    stage.setFocus(null);
                    lastDropTime = System.currentTimeMillis();
                }
            }
        }

        // detectar colision con los marcianos
        for (int i = 0; i < this.enemyCount; i += 1) {
            if (this.martians[i] != null) {
                defineBox(this.groundSprite, this.martians[i]);

                // Each tick a martian is pushed clear of the terrain if it sinks in. Otherwise it
                // is dropped until it touches, then raised 1 px, so it rests on the surface.
                if (this.martians[i].collidesWith(this.groundSprite, true)) {
                    // El marciano ha penetrado al suelo, lo sacamos.
                	this.pushUp(this.groundSprite,this.martians[i]);
                } else {
                	this.pushDown(this.groundSprite,this.martians[i]);
                	// Empujarlo hacia abajo para que quede sobre el suelo.
                    this.martians[i].setPosY(this.martians[i].getPosY() - 1);
                    this.martians[i].setPosition(this.martians[i].getX(), this.martians[i].getY() - 1);
                }

                if ((this.martians[i].getState() != 3) && this.martians[i].getState() != 4) {
                    // cogerse a la nave si esta cerca y no estamos explotando
                    if ((this.ship != null) && (this.ship.getState() != 5) && (this.ship.getState() != 4) && (Math.abs(this.ship.getPosX() - this.martians[i].getPosX()) < 20) && this.ship.collidesWith(this.martians[i], true)) {
                        this.ship.startDying();
                    }

                    // Colisión contra las balas disparadas.
                    for (int j = 0; j < 3; j += 1) {
                        if ((this.bullets[j] != null)
                                && (Math.abs(this.bullets[j].getPosX() - this.martians[i].getPosX()) < 20)
                                && this.bullets[j].collidesWith(this.martians[i], true)) {
                            // Detectada la colisión de una bala contra el marciano.
                            this.martians[i].startFall();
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
                                && (Math.abs(this.missiles[j].getPosX() - this.martians[i].getPosX()) < 20)
                                && this.missiles[j].collidesWith(this.martians[i], true)) {
                            // Detectada la colisión de un missiles contra un marciano
                            this.martians[i].startFall();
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
        // y las balas del jefe.
        if (this.ship != null) {
            if ((this.ship.getState() != 5) && this.ship.getState() != 4) {
                // In state 2 the ship moves freely and is only reset and pushed out when it
                // touches terrain. In other states it is kept resting on the surface like martians.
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
            	
            	//modo jefe
                if (this.shipMode) {
                    for (int i = 0; i < 3; i += 1) {
                        if ((this.bombs[i] != null) && (Math.abs(this.bombs[i].getPosX() - this.ship.getPosX()) < 20) && this.bombs[i].collidesWith(this.ship, true)) {
                            // Colisión con una bomba.
                            if ((this.ship.getState() != 5) && (this.ship.getState() != 4)) {
                                this.ship.startDying();
                            }

                            break;
                        }
                    }

                    if ((this.boss.getState() != 5) && (this.boss.getState() != 6)) {

                        // Colisión con la bala de la nave.
                        for (int i = 0; i < 3; i += 1) {
                            if ((this.bullets[i] != null)
                                    && (Math.abs(this.bullets[i].getPosX() - this.boss.getPosX()) < 20)
                                    && this.bullets[i].collidesWith(this.boss, true)) {
                                // Every bullet overlapping the boss this tick is used up, not
                                // only the first.
                                this.boss.die();
                                stage.removeActor(this.bullets[i]);
                                this.bullets[i].release();
                                this.bullets[i] = null;
                            }
                        }

                        // Colisión con el jefe.
                        if ((this.ship != null) && (Math.abs(this.ship.getPosX() - this.boss.getPosX()) < 20) && this.boss.collidesWith(this.ship, true)
                                && (this.ship.getState() != 5) && (this.ship.getState() != 4)) {
                            this.ship.startDying();
                        }
                    }
                } else {
                    // Colisión con el cristal.
                    if ((Math.abs(this.ship.getPosX() - this.crystal.getPosX()) < 20)
                            && this.ship.collidesWith(this.crystal, true)
                           && !this.ship.isFrozen()) {
                        this.ship.setFrozen(true);
                        this.crystal.setVisible(false);
                    }

                    // nave vs lander
                    if ((Math.abs(this.ship.getPosX() - this.lander.getPosX()) < 20)
                            && this.ship.collidesWith(this.lander, true)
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
	        
	        stage.paint(g);
	        hud.paint(g);
        }
        return gameOver;
    }

    /**
     * Has no effect unless no lander is set.
     */
    private void setLander(Player c) {
        if (this.lander == null) {
            this.lander = c;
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
        this.lander = null;
        this.ship = null;

        for (int i = 0; i < 3; i += 1) {
        	this.bullets[i] = null;
        }

        for (int i = 0; i < this.enemyCount; i += 1) {
        	this.martians[i] = null;
        }

        for (int i = 0; i < 5; i += 1) {
        	this.explosions[i] = null;
        }
        
        GameImages.clearBackStageImage();
        GameImages.clearFrontStageImage();
        backStageSprite = null;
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
    private void spawnMartian() {
        if (hits < 3000 && this.spawned < this.enemyCount) {
        	PlayerShip martian = new PlayerShip();
            this.random.setSeed(System.currentTimeMillis());

            int point = this.random.nextInt(4);
            martian.resetAt(GameImages.getPointX(this.level, point), GameImages.getPointY(this.level, point));
            this.setMartian(martian);
            this.spawned += 1;
        }
    }

    private void setMartian(PlayerShip m) {
        for (int j = 0; j < this.enemyCount; j += 1) {
            if (this.martians[j] == null) {
            	this.martians[j] = m;
            	stage.addActor(this.martians[j]);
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
     * 0 when there is no lander.
     */
    public final int getLanderFuel() {
    	if (this.lander != null) {
    		return lander.getFuel();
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
