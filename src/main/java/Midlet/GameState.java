/*
 * Keeps one lazily created GameState holding the current score and lives; getInstance builds it on
 * the first call, and the setters store any value without a range check.
 */
package Midlet;

public final class GameState {

    private static GameState instance = null;
    private int score;
    private int lives;

    private GameState() {
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    public final int getLives() {
        return lives;
    }

    public final void setLives(int i) {
        lives = i;
    }

    public final int getScore() {
        return score;
    }

    public final void setScore(int i) {
        score = i;
    }
}
