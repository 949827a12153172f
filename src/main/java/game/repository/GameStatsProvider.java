/*
 * Builds one of two objects depending on $id, from two c3.a_2 fields. Id 0 makes a GameStatsStore,
 * and id 1 makes a MenuViewModel. The fields' meaning changes with the id, and each get() builds a
 * new instance.
 */
package game.repository;

import android.content.SharedPreferences;

import app.game.model.MenuViewModel;

import com.google.gson.Gson;

/**
 * $id 0 builds the GameStatsStore from (preferences, gson); $id 1 builds the menu's MenuViewModel from
 * (repository, preferences). Each get() builds a new instance.
 */
@SuppressWarnings("rawtypes")
public final class GameStatsProvider implements c3.a_2 {
    public final int $id;
    public final c3.a_2 first;
    public final c3.a_2 second;

    public GameStatsProvider(c3.a_2 first, c3.a_2 second, int i) {
        this.$id = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        // Any id other than 0 or 1 throws an AssertionError carrying the id.
        switch (this.$id) {
            case 0:
                return new GameStatsStore((SharedPreferences) first.get(), (Gson) second.get());
            case 1:
                return new MenuViewModel((GameRepository) first.get(), (SharedPreferences) second.get());
            default:
                throw new AssertionError($id);
        }
    }
}
