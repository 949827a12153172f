/*
 * Declares the suspend calls that find, insert, update and count stored games; each must be called
 * from a coroutine.
 */
package app.game.db

import game.Game
import model.GradeCount

/**
 * The stored games. GameDaoImpl (Java) implements each call with a kotlin.coroutines.Continuation
 * parameter and runs it off the main thread.
 */
interface GameDao {
    /**
     * Yields null when no game has state NEW and this grade; if several match, which one is
     * returned is not fixed.
     */
    suspend fun findFirstNewGameByGrade(grade: Game.Difficulty): Game?

    suspend fun findGameById(id: String): Game?

    /** INSERT OR IGNORE: returns the new row id, or -1 when a game with this id is already stored. */
    suspend fun insertGame(game: Game): Long

    /**
     * Returns nothing, so a caller cannot tell from it whether any row changed.
     */
    suspend fun updateGame(game: Game)

    /** One entry per grade that has NEW games; grades without any are missing, not 0. */
    suspend fun countNewGamesByGrade(): List<GradeCount>
}
