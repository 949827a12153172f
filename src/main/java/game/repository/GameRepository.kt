/*
 * Reads and writes games through the DAO. A lookup comes back as a LiveData stream of load states,
 * and an update blocks the caller until the database write is done. The service and Gson fields
 * are public so that RandomGameResource can reach them.
 */
package game.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.game.db.GameDao
import app.data.LoadError
import service.GameService
import app.data.LoadResult
import com.google.gson.Gson
import game.Game
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GameRepository(val gameDao: GameDao, val gameService: GameService, val gson: Gson) {

  fun getById(id: String): LiveData<LoadResult<Game>> {
    // Runs on the IO dispatcher. Observers first see Loading, then either Success or Error.
    return liveData(Dispatchers.IO) {
      emit(LoadResult.Loading())
      val game = gameDao.findGameById(id)
      if (game != null) {
        emit(LoadResult.Success(game))
      } else {
        emit(LoadResult.Error(
          LoadError(LoadError.Kind.RESPONSE)))
      }
    }
  }

  /**
   * runBlocking makes this call synchronous: the calling thread waits until the DAO update on IO
   * returns.
   */
  fun update(game: Game) = runBlocking {
    withContext(Dispatchers.IO) {
      gameDao.updateGame(game)
    }
  }
}
