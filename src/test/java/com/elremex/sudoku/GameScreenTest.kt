/*
 * Drives GameActivity through the harness as a player would. Each test starts the activity with a
 * grade or a stored game id and waits until its view model leaves LOADING, then touches cells and
 * presses digit buttons and menu items. Assertions read the view model, the views, the database
 * through the harness's dao, and the statistics store, so each test checks both what the screen
 * shows and what was stored.
 */
package com.elremex.sudoku

import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import app.game.model.GameViewModel.GameState
import com.elremex.sudoku.ui.GameActivity
import com.elremex.sudoku.ui.view.BoardView
import game.Game
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** New game, play, pause and reset, save and continue, load errors. */
class GameScreenTest : AppHarness() {
    // The test file's first grade-2 puzzle lacks cells 0 (3), 8 (9) and 80 (3) of this solution.
    private val nearSeed = "075168240492735861618942537953876412124593678786214395239657184841329756567481920"

    /**
     * The grade goes as an Int extra, and the activity is handed back only after loaded has
     * waited.
     */
    private fun newGame(grade: Int) = loaded(start(GameActivity::class.java, "grade" to grade).get())

    /**
     * Waits at most settleUntil's 15 s for any state other than LOADING, so an error state also
     * ends the wait.
     */
    private fun loaded(activity: GameActivity) =
        activity.also { settleUntil { it.getGameViewModel().state.value != GameState.LOADING } }

    /**
     * Error sheets are found by their tag, errorSheet_ followed by the layout's resource id.
     */
    private fun sheetShown(activity: GameActivity, layout: Int) =
        activity.supportFragmentManager.findFragmentByTag("errorSheet_$layout")?.isAdded == true

    /**
     * Renders the givens as an 81-character string with 0 for every other cell, in the same form
     * as nearSeed.
     */
    private fun givens(activity: GameActivity) =
        activity.getGameViewModel().cellList.joinToString("") { if (it.given) it.value.toString() else "0" }

    @Test
    fun newGameComesFromTheServerAndTheRestIsStored() {
        val activity = newGame(2)
        val viewModel = activity.getGameViewModel()
        assertEquals(GameState.RUNNING, viewModel.state.value)
        assertEquals(nearSeed, givens(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBarOverlay).visibility)
        assertEquals("Easy", text(activity.window.decorView, R.id.difficultyText))
        assertEquals(2, viewModel.timer.state)
        // One game of the fetched grade went into play, and two NEW EASY games remain stored.
        assertEquals(2, await { dao.countNewGamesByGrade() }.single { it.grade == Game.Difficulty.EASY }.count)
    }

    @Test
    fun playEntersDigitsAndNotesShowsConflictsAndUndoes() {
        // commit() writes the setting synchronously before the activity starts, so the game reads
        // auto_remove_notes as on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_remove_notes", true).commit()
        val activity = newGame(2)
        val cells = activity.getGameViewModel().cellList
        touch(activity, 0)
        digit(activity, 5)   // 5 is given in the same row
        assertEquals(5, cells[0].value)
        // Both the entered 5 and the given 5 it clashes with in cell 2 are marked.
        assertTrue(cells[0].error && cells[2].error)
        click(activity, R.id.undoButton)
        assertNull(cells[0].value)
        // Undo also clears the conflict mark on the given cell.
        assertFalse(cells[2].error)

        touch(activity, 1)
        digit(activity, 4)
        assertEquals("a given keeps its digit", 7, cells[1].value)
        assertEquals("its digit is highlighted elsewhere", 7, activity.findViewById<BoardView>(R.id.game_board).sameDigit)

        click(activity, R.id.toggleNotesButton)
        touch(activity, 8)
        digit(activity, 3)
        digit(activity, 9)
        assertEquals(setOf(3, 9), cells[8].notes)
        click(activity, R.id.toggleNotesButton)

        touch(activity, 0)
        digit(activity, 3)   // removes the note 3 from its peer, cell 8, in the same undo entry
        assertEquals(setOf(9), cells[8].notes)
        click(activity, R.id.undoButton)
        assertNull(cells[0].value)
        assertEquals(setOf(3, 9), cells[8].notes)

        touch(activity, 8)
        click(activity, R.id.deleteButton)
        assertTrue(cells[8].notes.isEmpty())

        // The drag selects cells 0 and 8, so one digit goes into both, and the two 9s in row 0
        // conflict with each other.
        drag(activity, 0, 8)
        digit(activity, 9)
        assertEquals(listOf(9, 9), listOf(cells[0].value, cells[8].value))
        assertTrue(cells[0].error && cells[8].error)
    }

    @Test
    fun solvingStoresTheGameRecordsItAndShowsTheSolvedSheet() {
        ShadowLog.clear()
        val activity = newGame(2)
        val viewModel = activity.getGameViewModel()
        // 90 s of looper time pass before the last digits, so the stored time is at least 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        // Entering 3, 9 and 3 into cells 0, 8 and 80 completes the board and ends the game.
        for ((cell, value) in listOf(0 to 3, 8 to 9, 80 to 3)) {
            touch(activity, cell)
            digit(activity, value)
        }
        assertEquals(GameState.SOLVED, viewModel.state.value)
        assertEquals(4, viewModel.timer.state)
        val stored = await { dao.findGameById(viewModel.game.id) }!!
        assertEquals(Game.GameState.SOLVED, stored.state)
        assertTrue(stored.elapsedTime!! >= 90)
        assertEquals(1, component.statsRepository.get().loadStats(Game.Difficulty.EASY).gamesWon)
        // The log is checked for the event, and ShadowLog.clear() at the start keeps earlier
        // tests' entries out.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("level_end") })
        assertTrue(activity.supportFragmentManager.findFragmentByTag("solvedSheet")!!.isAdded)
        assertEquals("Easy", text(dialogs().first().window!!.decorView, R.id.summaryText))

        // New game on the solved sheet loads the next NEW grade-2 game into the same activity and
        // view model.
        clickText(activity, "New game")
        loaded(activity)
        assertEquals(GameState.RUNNING, viewModel.state.value)
        assertEquals("the other grade-2 game", "t2-other", viewModel.game.id)
    }

    @Test
    fun pauseStopsTheClockAndResetStartsOver() {
        val activity = newGame(2)
        val viewModel = activity.getGameViewModel()
        touch(activity, 0)
        digit(activity, 3)
        shadowOf(activity).clickMenuItem(R.id.action_pause)
        settle()
        assertEquals(GameState.PAUSED, viewModel.state.value)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pauseOverlay).visibility)
        val paused = viewModel.timer.elapsedTime()
        // 30 s of looper time while paused leave the elapsed time unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(paused, viewModel.timer.elapsedTime())
        click(activity, R.id.resumeButton)
        assertEquals(GameState.RUNNING, viewModel.state.value)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pauseOverlay).visibility)

        shadowOf(activity).clickMenuItem(R.id.action_reset)
        settle()
        // Reset asks for confirmation; answering Yes empties the entered cell, the undo stack and
        // the clock.
        clickText(activity, "Yes")
        assertNull(viewModel.cellList[0].value)
        assertTrue(viewModel.game.commandStack.stack.isEmpty())
        assertEquals(0, viewModel.timer.elapsedTime())
    }

    @Test
    fun leavingSavesTheGameAndContinueRestoresIt() {
        val controller = start(GameActivity::class.java, "grade" to 2)
        val activity = loaded(controller.get())
        touch(activity, 0)
        digit(activity, 3)
        click(activity, R.id.toggleNotesButton)
        touch(activity, 8)
        digit(activity, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        // Pausing and stopping the activity saves the game as SAVED and records its id in the
        // default preferences.
        controller.pause().stop()
        val id = PreferenceManager.getDefaultSharedPreferences(app).getString("last_saved_game_id", null)!!
        assertEquals(Game.GameState.SAVED, await { dao.findGameById(id) }!!.state)
        // The resource is taken before destroy, so the check below can see that the cleared view
        // model removed its observer.
        val resource = activity.getGameViewModel().gameResource
        controller.destroy()
        assertFalse("the cleared view model lets go of its game", resource.hasObservers())

        // The stored id reopens the game with its entries, notes, elapsed time and undo stack,
        // which then undoes in reverse order of play.
        val again = loaded(start(GameActivity::class.java, "gameId" to id).get())
        val cells = again.getGameViewModel().cellList
        assertEquals(3, cells[0].value)
        assertEquals(setOf(1), cells[8].notes)
        assertTrue(again.getGameViewModel().timer.elapsedTime() >= 65)
        click(again, R.id.undoButton)
        assertTrue(cells[8].notes.isEmpty())
        click(again, R.id.undoButton)
        assertNull(cells[0].value)
    }

    @Test
    fun serverFailuresShowTheirSheetsAndRetryLoadsAgain() {
        // Grade 5 yields no game from the server, so the load ends in ERROR with the load-error
        // sheet.
        val noGames = newGame(5)
        assertEquals(GameState.ERROR, noGames.getGameViewModel().state.value)
        assertTrue(sheetShown(noGames, R.layout.fragment_load_game_error))

        val puzzles = System.getProperty("sudoku.puzzles")
        // A puzzle path that does not exist makes the load fail as a network error instead.
        System.setProperty("sudoku.puzzles", "/no/such/puzzles.json")
        val offline = newGame(3)
        assertEquals(GameState.ERR_NETWORK, offline.getGameViewModel().state.value)
        assertTrue(sheetShown(offline, R.layout.fragment_no_connection))

        // The valid path is restored before Retry, so the second load in the same activity
        // succeeds.
        System.setProperty("sudoku.puzzles", puzzles)
        val failed = offline.getGameViewModel().gameResource
        clickText(offline, "Retry")
        loaded(offline)
        assertFalse("the failed load lets go of its observer", failed.hasObservers())
        assertEquals(GameState.RUNNING, offline.getGameViewModel().state.value)
        assertFalse(sheetShown(offline, R.layout.fragment_no_connection))
    }
}
