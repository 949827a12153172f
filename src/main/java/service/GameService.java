/*
 * Asks the server for the games of one grade. fetchGames puts the grade's number into a map and
 * calls the callable function, then returns the pending task for the caller to observe.
 */
package service;

import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import game.Game;

import java.util.HashMap;
import java.util.Map;

/**
 * The game server's client: fetches the games of one grade through the callable function
 * {@value #FETCH_GAMES}. The task's result data is a list of game objects {"id", "grade", "seed"};
 * a failure is a FirebaseFunctionsException.
 */
public class GameService {
    public static final String FETCH_GAMES = "fetchGames";

    private final FirebaseFunctions functions;

    public GameService(FirebaseFunctions functions) {
        this.functions = functions;
    }

    public Task<HttpsCallableResult> fetchGames(Game.Difficulty grade) {
        // The callable protocol only carries maps, lists and primitives, so the grade goes as its number.
        Map<String, Object> data = new HashMap<>();
        data.put("grade", grade.value);
        // The task completes asynchronously and nothing here waits on it, so callers attach
        // listeners to read the result or the failure.
        return functions.getHttpsCallable(FETCH_GAMES).call(data);
    }
}
