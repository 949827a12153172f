/*
 * Checks the statistics screen against stats written straight into the repository, and checks that
 * settings reach the app. Night mode is process-wide, so the theme test sets it back to
 * MODE_NIGHT_NO at its end for later tests. Preferences are committed before an activity starts,
 * so it reads them when it is built.
 */
package com.elremex.sudoku

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.elremex.sudoku.ui.GameActivity
import com.elremex.sudoku.ui.SettingsActivity
import com.elremex.sudoku.ui.view.BoardView
import com.elremex.sudoku.ui.StatisticsActivity
import com.elremex.sudoku.ui.view.StatsCell
import com.google.android.material.tabs.TabLayout
import game.Game
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Statistics, and the settings as the game screen reads them. */
class ScreensTest : AppHarness() {
    private fun cell(page: View, id: Int) = page.findViewById<StatsCell>(id).valueText.toString()

    @Test
    fun statisticsShowEachGradeOnItsTab() {
        val store = component.statsRepository.get()
        // One SOLVED EASY game of 90 seconds and one SAVED game of 30: both count as played, but
        // only the solved one counts as won.
        store.recordGame(Game("won", Game.Difficulty.EASY, "").apply { state = Game.GameState.SOLVED; elapsedTime = 90 })
        store.recordGame(Game("lost", Game.Difficulty.EASY, "").apply { state = Game.GameState.SAVED; elapsedTime = 30 })
        val activity = start(StatisticsActivity::class.java).get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Very easy", "Easy", "Intermediate", "Advanced", "Expert"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        settle()
        // Pages are found by the tag "f" plus their position, so f1 is the Easy tab's page.
        val easy = activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        // Best and average are both 01:30, the 90 seconds of the one win; counting the 30 as well
        // would give an average of 01:00.
        assertEquals(listOf("2", "1", "01:30", "01:30"),
            listOf(R.id.gamesPlayedCell, R.id.gamesWonCell, R.id.bestTimeCell, R.id.averageTimeCell).map { cell(easy, it) })
        val bestTimes = easy.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bestTimesList)
        // There is one best-time entry, for the single win.
        assertEquals(1, bestTimes.adapter!!.itemCount)
        val veryEasy = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        assertEquals("0", cell(veryEasy, R.id.gamesPlayedCell))
    }

    @Test
    fun darkThemeSwitchAppliesAtOnceAndIsKept() {
        val activity = start(SettingsActivity::class.java).get()
        clickText(activity, "Dark theme")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("theme_mode", false))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun gameScreenFollowsTheSwitchedOffSettings() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_errors", false)
            .putBoolean("show_timer", false).putBoolean("highlight_same_digits", false).commit()
        // Grade 2 is passed as the "grade" extra, as the menu does.
        val game = start(GameActivity::class.java, "grade" to 2).get()
        val board = game.findViewById<BoardView>(R.id.game_board)
        assertFalse(board.showErrors)
        assertFalse(board.sameDigitHighlight)
        // With the timer off, its text stays empty.
        assertEquals("", text(game.window.decorView, R.id.timerText))
    }
}
