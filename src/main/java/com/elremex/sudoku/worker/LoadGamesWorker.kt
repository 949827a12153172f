/*
 * Runs as a background worker that restocks stored games for each difficulty running low. It first
 * picks the difficulties whose count of new games is below the threshold. It then fetches each of
 * them from GameService in turn and stores every returned item through GameDao. After each grade
 * it pauses for one second. If any fetch fails, the whole run asks for a retry once all grades
 * have been tried. Factory builds each worker from providers.
 */
package com.elremex.sudoku.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.game.db.GameDao
import game.Game
import model.GradeCount
import javax.inject.Provider
import network.await
import java.util.Properties
import kotlinx.coroutines.delay
import com.google.gson.Gson
import service.GameService
import workers.ChildWorkerFactory

class LoadGamesWorker(
        appContext: Context,
        workerParams: WorkerParameters,
        val gameDao: GameDao,
        val gameService: GameService,
        val gson: Gson,
        properties: Properties
) : CoroutineWorker(appContext, workerParams)
{
  /**
   * The value is read when the worker is built, with 20 as the default. A value that is not a
   * number throws at that point.
   */
  val loadMoreThreshold = properties.getProperty("load_more_threshold", "20").toInt()

  override suspend fun doWork(): Result
  {
    val grades = getGradesToLoad()
    var error = false

    for (grade in grades)
    {
      val call = gameService.fetchGames(grade)
      // This suspends until the call completes, and only then is the call's success checked.
      val response = await(call)

      if (call.isSuccessful())
      {
        // A response without a list of games goes straight on to the next grade
        val games = response.data as? Iterable<*> ?: continue
        games.forEach {
          // Each item, whatever type it was parsed into, is written back to JSON and parsed again
          // as a Game before it is inserted.
          val jsonObject = gson.toJson(it)
          val game = gson.fromJson(jsonObject, Game::class.java)
          gameDao.insertGame(game)
        }
      }
      else
      {
        error = true
      }

      // The pause also follows failed grades and the last grade.
      delay(1000)
    }

    return if (error)
    {
      // A retry repeats every grade still below the threshold, while games already inserted in
      // this run stay stored.
      Result.retry()
    }
    else
    {
      Result.success()
    }
  }

  /**
   * Returns the difficulties whose stored new-game count is below the threshold. For example, with
   * a threshold of 20, a grade with 25 new games is dropped and a grade with 5 stays. A grade that
   * has no count row stays as well.
   */
  suspend fun getGradesToLoad(): Set<Game.Difficulty>
  {
    val grades = Game.Difficulty.values().toMutableSet()
    val result = ArrayList<GradeCount>()


    gameDao.countNewGamesByGrade()
            .filterTo(result) {
              it.count >= loadMoreThreshold
            }

    result.forEach {
      grades.remove(it.grade)
    }

    return grades
  }

  class Factory constructor(
          val gameDao: Provider<GameDao>,
          val gameService: Provider<GameService>,
          val gson: Provider<Gson>,
          val properties: Provider<Properties>
  ) : ChildWorkerFactory
  {
    // Each provider is resolved only when a worker is created, so every worker gets the instances
    // current at that time.
    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker
    {
      return LoadGamesWorker(
              context,
              parameters,
              gameDao.get(),
              gameService.get(),
              gson.get(),
              properties.get()
      )
    }
  }
}
