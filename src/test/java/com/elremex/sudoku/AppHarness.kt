/*
 * Base class for the Robolectric tests, running each test against the real application class with
 * a system property naming a puzzle file among the test resources. Helpers start activities with
 * extras and drive the main looper until background work has posted back. They click or touch
 * views as a user would, settling afterwards so the next assertion sees the updated screen.
 */
package com.elremex.sudoku

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import com.elremex.sudoku.ui.GameActivity
import com.elremex.sudoku.ui.view.BoardView
import converter.Converters
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import modules.AppModule
import network.NetworkModule
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Runs the app as Android does (the manifest's application, real activities, real clicks), with the
 * game-server stand-in reading the tests' own puzzle file.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHarness {
    val app: SudokuApplication get() = RuntimeEnvironment.getApplication() as SudokuApplication

    /** A second object graph over the same database file and preferences, to arrange and check data. */
    val component by lazy { AppComponent(AppModule(), Converters(), NetworkModule(), app, null) }
    val dao get() = component.dao.get()

    @Before
    fun usePuzzles() {
        // The !! fails the test up front when the puzzle resource is absent from the test
        // classpath; resetWorkManager clears the property again.
        System.setProperty("sudoku.puzzles", File(javaClass.getResource("/test-puzzles.json")!!.toURI()).path)
    }

    @After
    fun resetWorkManager() {
        // WorkManager keeps its instance in statics; the next test's application initialises it again.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // If a field of that name does not exist, getDeclaredField throws NoSuchFieldException
            // and the teardown fails.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        System.clearProperty("sudoku.puzzles")
    }

    fun <T> await(block: suspend () -> T): T = runBlocking { block() }

    /** Idles the main looper with short real pauses, so work on Dispatchers.IO can post back. */
    fun settle(rounds: Int = 30) {
        // Each round runs due main-looper tasks, gives other threads 20 ms of real time, then
        // advances the looper clock 20 ms; the default 30 rounds cost about 600 ms of each.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Settles until the condition holds (background work may be slow on a busy machine), at most 15 s. */
    fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // The condition is checked before every round, and the five extra rounds let the screen
        // finish reacting; on timeout the loop just ends and the caller's assertion reports it.
        while (!condition() && System.currentTimeMillis() < end) settle(1)
        settle(5)
    }

    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any>): ActivityController<T> {
        val intent = Intent(app, cls)
        for ((key, value) in extras) {
            // Only Int keeps its type; every other value, a Boolean included, arrives as a String
            // extra.
            if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString())
        }
        return Robolectric.buildActivity(cls, intent).setup().also { settle() }
    }

    fun click(activity: Activity, id: Int) {
        // Dialogs are searched latest first, so a view with this id in a dialog wins over the
        // activity's; an id found nowhere ends in a NullPointerException at performClick.
        val view = dialogs().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: activity.findViewById(id)
        view.performClick()
        settle()
    }

    /** Clicks the shown view with this text, in a dialog first. */
    fun clickText(activity: Activity, text: String) {
        val roots = dialogs().map { it.window!!.decorView } + activity.window.decorView
        // firstNotNullOf throws NoSuchElementException when no root holds a shown view with
        // exactly this text.
        var view = roots.firstNotNullOf { find(it) { v -> v is TextView && v.isShown && v.text.toString() == text } }
        // A label inside a list row: the row takes the click.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()

    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        // Depth-first in child order, so the first match in layout order is returned.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** Touches a cell of the game board, as a finger does. */
    fun touch(activity: GameActivity, index: Int) = gesture(activity, MotionEvent.ACTION_DOWN to index, MotionEvent.ACTION_UP to index)

    /** Drags a finger from one cell to another, which selects both while multi-select is on. */
    fun drag(activity: GameActivity, from: Int, to: Int) =
        gesture(activity, MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)

    private fun gesture(activity: GameActivity, vararg events: Pair<Int, Int>) {
        val board = activity.findViewById<BoardView>(R.id.game_board)
        for ((action, index) in events) {
            // Aim at the cell's centre: index 10 is column 1, row 1, so x = paddingLeft + 1.5 ×
            // cellWidth, and likewise for y.
            val x = board.paddingLeft + (index % 9 + 0.5f) * board.cellWidth
            val y = board.paddingTop + (index / 9 + 0.5f) * board.cellHeight
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        settle(2)
    }

    /**
     * Digit buttons are looked up by resource name, so digit 5 clicks the view whose id is
     * button_5.
     */
    fun digit(activity: Activity, digit: Int) =
        click(activity, activity.resources.getIdentifier("button_$digit", "id", activity.packageName))
}
