/*
 * Checks the data layer the screens rely on, through the harness's own component. A game keeps its
 * cells, notes and undo stack when stored and read back. The new-game resource prefers a stored
 * game and otherwise turns to the server, the stats store sums solved games, and the clock
 * advances only while running.
 */
package com.elremex.sudoku

import android.os.Looper
import app.codec.CandidateRemoval
import app.codec.CellValueChange
import app.codec.CompositeChange
import app.data.LoadError
import app.data.LoadResult
import app.timer.ElapsedTimer
import board.Cell
import game.Game
import game.repository.GameRepository
import game.repository.RandomGameResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rules the screens rest on: stored games, the new-game resource, the stats store and the clock. */
class DataTest : AppHarness() {
    /**
     * Renders a game's content as one string, cells and undo entries included, so a stored game
     * can be compared with what is read back.
     */
    private fun text(game: Game) = buildString {
        append(game.id, game.grade, game.seed, game.state, game.elapsedTime)
        game.cells?.forEach { append(it.index, it.value, it.given, it.notes.sorted()) }
        game.commandStack.stack.forEach { it.appendTo(this); append('\n') }
    }

    @Test
    fun gamesReadBackEqualAndQueriesFilterByStateAndGrade() {
        val game = Game("g", Game.Difficulty.ADVANCED, "1".padEnd(81, '0'))
        assertTrue(await { dao.insertGame(game) } > 0)
        game.cells = ArrayList((0 until 81).map { Cell(it, if (it == 0) 1 else null) })
        game.cells!![5].notes.addAll(listOf(2, 7))
        // Two undo entries are pushed, the second a composite of a value change and a candidate
        // removal, so both kinds and their nesting go through storage.
        game.commandStack.push(CellValueChange(hashSetOf(3, 4), game.cells, 6), game.cells)
        game.commandStack.push(CompositeChange(listOf(CellValueChange(hashSetOf(9), game.cells, 2), CandidateRemoval(hashSetOf(5), 2))), game.cells)
        game.state = Game.GameState.SAVED
        game.elapsedTime = 65
        await { dao.updateGame(game) }
        assertEquals(text(game), text(await { dao.findGameById("g") }!!))

        await { dao.insertGame(Game("n1", Game.Difficulty.ADVANCED, "")) }
        await { dao.insertGame(Game("n2", Game.Difficulty.ADVANCED, "")) }
        await { dao.insertGame(Game("e1", Game.Difficulty.EASY, "")) }
        // Either NEW game may come first, so both are accepted; the SAVED game g is not counted,
        // which leaves 2 ADVANCED and 1 EASY.
        assertTrue(await { dao.findFirstNewGameByGrade(Game.Difficulty.ADVANCED) }!!.id in setOf("n1", "n2"))
        assertNull(await { dao.findFirstNewGameByGrade(Game.Difficulty.EXPERT) })
        assertEquals(mapOf(Game.Difficulty.ADVANCED to 2, Game.Difficulty.EASY to 1),
            await { dao.countNewGamesByGrade() }.associate { it.grade to it.count })
    }

    private fun load(grade: Game.Difficulty): LoadResult<Game> {
        val repository: GameRepository = component.gameRepository.get()
        val results = ArrayList<LoadResult<Game>>()
        RandomGameResource(repository, grade).liveData.observeForever { results.add(it) }
        // Waits at most 50 rounds of settle(5) while nothing or only Loading has arrived; the
        // first emission must be Loading, and the last one is returned.
        repeat(50) { if (results.lastOrNull().let { it == null || it is LoadResult.Loading }) settle(5) }
        assertTrue(results.first() is LoadResult.Loading)
        return results.last()
    }

    @Test
    fun newGameResourceTakesLocalThenRemoteAndReportsFailures() {
        await { dao.insertGame(Game("local", Game.Difficulty.EXPERT, "")) }
        assertEquals("local", (load(Game.Difficulty.EXPERT) as LoadResult.Success).data.id)
        // With no stored VERY_EASY game the resource fetches from the server, and the game named
        // t1 is expected.
        assertEquals("t1", (load(Game.Difficulty.VERY_EASY) as LoadResult.Success).data.id)
        // No NEW game of grade 5 is stored any more, and the server has none either.
        await { dao.updateGame(Game("local", Game.Difficulty.EXPERT, "").apply { state = Game.GameState.SOLVED }) }
        assertEquals(LoadError.Kind.RESPONSE, (load(Game.Difficulty.EXPERT) as LoadResult.Error).error.kind)
        System.setProperty("sudoku.puzzles", "/no/such/puzzles.json")
        // A puzzle path that does not exist is reported as NETWORK, unlike an answer with no game,
        // which is RESPONSE.
        assertEquals(LoadError.Kind.NETWORK, (load(Game.Difficulty.INTERMEDIATE) as LoadResult.Error).error.kind)
    }

    @Test
    fun statsKeepTheFiveBestTimesAndTheWonTotal() {
        val store = component.statsRepository.get()
        // Six solved games give a total of 50+40+70+30+60+20 = 270 and a best time of 20; the five
        // best, 20 to 60, drop the 70.
        for ((i, time) in listOf(50, 40, 70, 30, 60, 20).withIndex()) {
            store.recordGame(Game("$i", Game.Difficulty.EASY, "").apply { state = Game.GameState.SOLVED; elapsedTime = time })
        }
        // The SAVED game counts as played, 7 in all, but its 5 seconds go into neither the total
        // nor the best time.
        store.recordGame(Game("open", Game.Difficulty.EASY, "").apply { state = Game.GameState.SAVED; elapsedTime = 5 })
        val stats = store.loadStats(Game.Difficulty.EASY)
        assertEquals(7, stats.gamesPlayed)
        assertEquals(6, stats.gamesWon)
        assertEquals(20, stats.bestTime)
        assertEquals(270, stats.totalTime)
        assertEquals(listOf(20, 30, 40, 50, 60), stats.recent.map { it.time })
        assertEquals(0, store.loadStats(Game.Difficulty.EXPERT).gamesPlayed)
    }

    @Test
    fun clockCountsOnlyWhileRunning() {
        val timer = ElapsedTimer()
        val clock = shadowOf(Looper.getMainLooper())
        // Starting from 10, 5 s running gives 15 and 20 s paused keep 15; 3 more running give 18,
        // and 9 s after stop keep 18.
        timer.start(10)
        clock.idleFor(Duration.ofSeconds(5))
        assertEquals(15, timer.elapsedTime())
        timer.pause()
        clock.idleFor(Duration.ofSeconds(20))
        assertEquals(15, timer.elapsedTime())
        timer.resume()
        clock.idleFor(Duration.ofSeconds(3))
        timer.stop()
        clock.idleFor(Duration.ofSeconds(9))
        assertEquals(18, timer.elapsedTime())
        timer.reset()
        assertEquals(0, timer.elapsedTime())
        // Shuts the timer's executor down so its work does not run on into later tests.
        timer.executor.shutdownNow()
    }
}
