/*
 * Holds the menu's view of the saved game. The id stored under last_saved_game_id is watched as
 * LiveData. Each value is turned by the anonymous function into either a latest-game load or a
 * repository lookup by that id. The results feed currentGame and currentGameInfo through
 * GameStateMapper and GameInfoMapper.
 */
package app.game.model;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import game.Game;
import game.repository.GameRepository;
import preference.PreferenceLiveData;
import preference.SharedPreferenceLiveData;
import l4.a0_2;
import l4.s_2;
import l4.y_2;
import l4.z_2;

public final class MenuViewModel extends a0_2 {
    public final LiveData<Game> currentGame;
    /**
     * Not final, unlike the other fields, so it can be replaced after construction.
     */
    public LiveData<kotlin.Pair<Grade, String>> currentGameInfo;
    /**
     * Kept as a field because the function below reads it each time a saved id arrives, not only
     * while the constructor runs.
     */
    public final GameRepository gameRepository;
    public final PreferenceLiveData<String> lastSavedGameId;

    public MenuViewModel(GameRepository gameRepository, SharedPreferences sharedPreferences) {
        q6.e_2.j(gameRepository, "gameRepository");
        q6.e_2.j(sharedPreferences, "preferences");
        this.gameRepository = gameRepository;
        this.lastSavedGameId = new SharedPreferenceLiveData(sharedPreferences, "last_saved_game_id", "");
        final a8.a_2 fVar = new a8.a_2() {
            @Override
            public Object b(Object o) {
                String str = (String) o;
                // With the preference still at its default, a LoadLatestGameBlock is started
                // instead of a lookup by id.
                if (q6.e_2.e(str, "")) {
                    return MenuSavedGameCoroutineKt.loadLatestGameBlock();
                }
                // Any other stored value is used as the id to fetch from the repository.
                GameRepository repository = MenuViewModel.this.gameRepository;
                q6.e_2.i(str, "it");
                return repository.getById(str);
            }
        };
        s_2 mediatorLiveData = new s_2();
        mediatorLiveData.m(lastSavedGameId, new z_2(fVar, mediatorLiveData));
        // currentGame holds a game only after a successful load, otherwise null; currentGameInfo
        // derives grade and elapsed time from it and is null when no game is present.
        this.currentGame = y_2.a(mediatorLiveData, GameStateMapper.INSTANCE);
        this.currentGameInfo = y_2.a(currentGame, GameInfoMapper.INSTANCE);
    }
}
