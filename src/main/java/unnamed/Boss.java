/*
 * Boss enemy driven by a small state machine that think advances once per call. Idle (0) plays the
 * idle frames for 20 to 29 ticks, then picks the walk sequence (1) or the attack sequence (3) at
 * random. Each of those plays to its last frame, calls spawnMeteor with false or true, and passes
 * through 2 or 4 back to idle. die counts down 100 calls before starting the death sequence (5),
 * and think returns true only once that sequence has ended (6).
 */
package unnamed;

import java.util.Random;

public final class Boss extends Actor {

    private int state;
    private int[] idleFrames = { 0, 1, 2, 1 };
    
    private int[] walkFrames = { 3, 4, 5, 4, 3, 5 };
    
    private int[] attackFrames = { 6, 7, 8, 9, 4, 5, 3 };
    
    private int[] deathFrames = { 10, 11, 12, 13, 14, 15, 16, 17 };

    private int deathTimer = 100;
    private int idleTimer = 20;
    
    private Random rng = new Random();

    public final int getState() {
        return state;
    }

    /**
     * Only state 0 resets the frames and draws a fresh idle timer; every other state keeps
     * whatever sequence the caller set before calling setState.
     */
    private void setState(int state) {
        this.state = state;
        if (this.state == 0) {
            setFrameSequence(idleFrames);
            this.setFrame(0);
            // nextInt(10) yields 0 to 9, so an idle spell lasts 20 to 29 ticks.
            idleTimer = 20 + rng.nextInt(10);
        }
        
    }

    public Boss() {
        super(GameImages.getBossImage(), 72, 64);
    }

    public final void initialize(int width, int height) {
        // The boss always starts at (180, 110), whatever width and height are passed.
        this.setPositionXY( 180, 110 );

        this.setState(0);
        this.setFrameDelay(4);
        this.setFrameSequence(idleFrames);
        this.setFrame(0);
    }

    public final boolean think() {
        switch (state) {
        case 0:
                    this.advanceFrame();

                    idleTimer--;
                    // The decrement comes before the test, so a timer of 20 gives exactly 20 idle
                    // ticks before the next choice.
                    if (idleTimer == 0) {
                        // nextInt(2) gives an even chance of walking or attacking.
                        if (rng.nextInt(2) == 0) {
                            this.setFrameSequence(walkFrames);
                            setState(1);
                        } else {
                            this.setFrameSequence(attackFrames);
                            setState(3);
                        }

                        this.setFrame(0);

                        idleTimer = 20 + rng.nextInt(10);
                    }
                 break;

        case 1:
                    nextFrame();
                
                    if (this.isLastFrame()) {
                        spawnMeteor(false);
                        setState(2);
                    }
                
                    break;
                    
        case 2:
                    setState(0);
                    break;
                    
        case 3:
                nextFrame();
                
                if (this.isLastFrame()) {
                    // Attacks spawn the other kind of meteor, with alternate set to true.
                    spawnMeteor(true);
                    setState(4);
                }
                
                break;

        case 4:
                setState(0);
                break;
            
        case 5:
                nextFrame();

                if (isLastFrame()) {
                    setState(6);
                }
                break;
                
                    case 6:
                        return true;
        }

        return false;
               }

    public final void die() {
        // deathTimer starts at 100, so the 100th call starts the death animation. Later calls push
        // the timer below zero and never trigger it again.
        deathTimer--;
        if (deathTimer == 0) {
            setState(5);
            this.setFrameSequence(deathFrames);
            this.setFrame(0);
        }
    }

    public final Meteor spawnMeteor(boolean alternate) {
        Meteor meteor = new Meteor(alternate);
        // The meteor starts 5 pixels right of and 30 pixels below the boss's position.
        meteor.place(this.getPosX() + 5, this.getPosY() + 30);

        return meteor;
    }
}
