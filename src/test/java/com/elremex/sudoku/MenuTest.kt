/*
 * Drives the menu through the harness and checks what it hands on. The picked grade goes to
 * GameActivity as the "grade" extra, and a saved game's id goes as "gameId". Once the menu pauses,
 * the pick is kept under "picked_grade" in default preferences. The second test stores a saved
 * game and its id before the menu starts.
 */
package com.elremex.sudoku

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.elremex.sudoku.ui.GameActivity
import com.elremex.sudoku.ui.MenuActivity
import game.Game
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The menu's grade picker, Play and Continue. */
class MenuTest : AppHarness() {
    @Test
    fun pickedGradeStartsItsGameAndIsKept() {
        val controller = start(MenuActivity::class.java)
        val menu = controller.get()
        // Two presses of the next-grade button leave the pick at grade 3.
        click(menu, R.id.nextDifficultyButton)
        click(menu, R.id.nextDifficultyButton)
        click(menu, R.id.playButton)
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        assertEquals(3, started.getIntExtra("grade", 0))
        assertEquals(View.GONE, menu.findViewById<View>(R.id.continueButton).visibility)
        controller.pause()
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("picked_grade", 0))
    }

    @Test
    fun savedGameContinuesOrIsRecordedBeforeANewOne() {
        await { dao.insertGame(Game("saved", Game.Difficulty.EASY, "0".repeat(81)).apply { state = Game.GameState.SAVED; elapsedTime = 65 }) }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("last_saved_game_id", "saved").commit()
        val menu = start(MenuActivity::class.java).get()
        val continueButton = menu.findViewById<View>(R.id.continueButton)
        // The test waits for Continue to show before reading it.
        settleUntil { continueButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, continueButton.visibility)
        // The 65 seconds of play show as 01:05, beside the grade.
        assertNotNull(find(continueButton) { it is TextView && it.text.toString() == "Easy - 01:05" })
        click(menu, R.id.continueButton)
        assertEquals("saved", shadowOf(menu).nextStartedActivity.getStringExtra("gameId"))

        // Answering Yes to Play's question records the saved EASY game as played, and then a game
        // of grade 1 starts.
        click(menu, R.id.playButton)
        clickText(menu, "Yes")
        assertEquals(1, component.statsRepository.get().loadStats(Game.Difficulty.EASY).gamesPlayed)
        assertEquals(1, shadowOf(menu).nextStartedActivity.getIntExtra("grade", 0))
    }
}
