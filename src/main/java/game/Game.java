/*
 * Models one stored game: its id, difficulty, seed, progress state, time played, cells and undo
 * stack. Converters maps the cells, stack and difficulty to columns. Difficulty ties each level to
 * a fixed integer, and fromValue turns that integer back into a level.
 */
package game;

import java.util.ArrayList;

import app.codec.UndoStack;
import board.Cell;

/**
 * A stored game: the row of table `Game`. The seed holds the 81 givens row by row, '0' for a blank.
 */
public class Game {
    public String id;
    public Difficulty grade;
    public String seed;
    /**
     * Every game starts as NEW until its state is changed.
     */
    public GameState state = GameState.NEW;
    /** Seconds played, null before the game was first saved. */
    public Integer elapsedTime;
    /**
     * Left null by the constructor until cells are assigned.
     */
    public ArrayList<Cell> cells;
    /**
     * Starts as an empty stack, so a new game always has one to push onto.
     */
    public UndoStack commandStack = new UndoStack();

    public Game(String id, Difficulty grade, String seed) {
        this.id = id;
        this.grade = grade;
        this.seed = seed;
    }

    public enum Difficulty {
        VERY_EASY(1),
        EASY(2),
        INTERMEDIATE(3),
        ADVANCED(4),
        EXPERT(5);

        /** The number stored in the database, sent to the server and passed as the "grade" extra. */
        public final int value;

        Difficulty(int value) {
            this.value = value;
        }

        /**
         * Searches linearly by stored number. For example, 3 gives INTERMEDIATE.
         */
        public static Difficulty fromValue(int value) {
            for (Difficulty difficulty : values()) {
                if (difficulty.value == value) {
                    return difficulty;
                }
            }
            // Numbers outside 1 to 5 have no level and end here.
            throw new IllegalArgumentException("No difficulty " + value);
        }
    }

    public enum GameState {
        NEW,
        SAVED,
        SOLVED
    }
}
