/*
 * Unwraps a load result into its Game.
 */
package app.game.model;

import game.Game;
import app.data.LoadResult;

public final class GameStateMapper<I, O> implements a8.a_2 {
    public static final GameStateMapper INSTANCE = new GameStateMapper();

    @Override
    public Object b(Object o) {
        LoadResult loadResult = (LoadResult) o;
        // Only a Success carries data, so every other kind of result maps to null.
        if (loadResult instanceof LoadResult.Success) {
            return (Game) ((LoadResult.Success) loadResult).data;
        }
        return null;
    }
}
