/*
 * Builds one of two objects depending on $id, from the three c3.a_2 fields whose meaning changes
 * with it. Id 0 makes a GameRepository, and id 1 makes a GameViewModel whose first source yields
 * the repository. Every get() calls the sources' get() again and builds a new instance.
 */
package game.repository;

import android.content.SharedPreferences;

import app.game.db.GameDao;
import app.game.model.GameViewModel;

import com.google.gson.Gson;

import service.GameService;

/**
 * $id 0 builds the GameRepository from (dao, service, gson); $id 1 builds a GameViewModel from
 * (repository, preferences, stats store). Each get() builds a new instance.
 */
@SuppressWarnings("rawtypes")
public final class GameRepositoryProvider implements c3.a_2 {
    public final int $id;
    public final c3.a_2 first;
    public final c3.a_2 second;
    public final c3.a_2 third;

    public GameRepositoryProvider(c3.a_2 first, c3.a_2 second, c3.a_2 third, int i) {
        this.$id = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object get() {
        // Each case casts the fields' results to the types that case expects. Any id other than 0
        // or 1 throws an AssertionError carrying the id.
        switch (this.$id) {
            case 0:
                return new GameRepository((GameDao) first.get(), (GameService) second.get(), (Gson) third.get());
            case 1:
                return new GameViewModel((GameRepository) first.get(), (SharedPreferences) second.get(), (GameStatsStore) third.get());
            default:
                throw new AssertionError($id);
        }
    }
}
