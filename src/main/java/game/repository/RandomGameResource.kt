/*
 * Gives NetworkBoundResource a stored new game of one grade as the local source, the service's
 * fetchGames call as the remote source, and a save step that inserts each fetched game through the
 * DAO.
 */
package game.repository

import game.Game
import app.repository.NetworkBoundResource
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

class RandomGameResource(val repository: GameRepository, val grade: Game.Difficulty)
  : NetworkBoundResource<Game>() {
  override suspend fun loadFromLocal(): Game? = repository.gameDao.findFirstNewGameByGrade(grade)

  override fun fetchRemote(): Task<HttpsCallableResult> = repository.gameService.fetchGames(grade)

  override suspend fun saveNetworkCallResult(response: HttpsCallableResult?) {
    // A null or non-iterable response saves nothing.
    if (response?.data is Iterable<*>) {
      response.data.forEach {
        // Each element is serialized and parsed back so that the untyped callable data becomes a
        // Game.
        val json = repository.gson.toJson(it)
        val game = repository.gson.fromJson(json, Game::class.java)
        repository.gameDao.insertGame(game)
      }
    }
  }
}
