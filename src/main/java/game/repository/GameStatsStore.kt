/*
 * Keeps play statistics in SharedPreferences, stored as Gson JSON under one key per difficulty
 * grade. recordGame loads the grade's stats, updates the counts and times, and writes them back
 * with a synchronous commit.
 */
package game.repository

import android.content.SharedPreferences
import app.game.model.EntryComparator
import game.Game
import stats.GameStats
import com.google.gson.Gson
import java.util.GregorianCalendar

class GameStatsStore(val preferences: SharedPreferences, val gson: Gson) {

  val keyPrefix = "statsTabModel_"

  fun recordGame(game: Game) {
    val stats = loadStats(game.grade)
    stats.gamesPlayed++
    if (game.state == Game.GameState.SOLVED) {
      stats.gamesWon++
      val bestTime = stats.bestTime
      val time = game.elapsedTime?.toInt()
      // A solved game with a null elapsed time still counts as won, but it changes no time fields.
      if (time != null && (bestTime == null || time < bestTime)) {
        stats.bestTime = time
      }
      if (time != null) {
        stats.totalTime += time
        // For example, with five stored entries the new one makes six; after sorting, subList
        // keeps the first five.
        val recent = stats.recent.toMutableList()
        recent.add(GameStats.Entry(time, GregorianCalendar.getInstance()))
        // keep at most the five best entries
        stats.recent = (recent.sortedWith(EntryComparator()) as List<GameStats.Entry>)
            .subList(0, if (stats.recent.size + 1 > 5) 5 else stats.recent.size + 1)
      }
    }
    val editor = preferences.edit()
    editor.putString(keyPrefix + stats.grade.value, gson.toJson(stats))
    editor.commit()
  }

  fun loadStats(grade: Game.Difficulty): GameStats {
    // A missing key falls back to the empty default, which yields fresh GameStats for the grade.
    val json = preferences.getString(keyPrefix + grade.value, "") as String
    return if (json == "") GameStats(grade) else gson.fromJson(json, GameStats::class.java)
  }
}
