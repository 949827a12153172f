/*
 * Lets the player choose a difficulty in a snapping list of grades, then start a new game,
 * continue the saved one, or open the settings or statistics screens. The grade picker itself
 * holds the selection: the grade is whichever item is first visible. On pause its value is saved
 * under "picked_grade", and on resume the list scrolls back to it. Starting a new game while one
 * is saved asks for confirmation, records the old game in the stats store, and launches
 * GameActivity with a "grade" extra; continuing passes a "gameId" extra instead. Injection in
 * onCreate must run before the lazy viewModel or any injected field is first read.
 */
package com.elremex.sudoku.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.binding.HomeBindingBase
import com.elremex.sudoku.R
import app.ui.adapter.GameLevelAdapter
import app.di.ViewModelFactory
import app.game.model.Grade
import dagger.android.AndroidInjection
import app.game.model.MenuViewModel
import game.repository.GameStatsStore
import javax.inject.Inject

/**
 * Sudoku levels selector.
 *
 */
class MenuActivity : AppCompatActivity() {

    /**
     * Filled by AndroidInjection.inject in onCreate; reading this or the other injected fields
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var statsRepository: GameStatsStore

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Created on first access, which must come after injection because it needs viewModelFactory;
     * ViewModelProvider hands back the same MenuViewModel across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(MenuViewModel::class.java)
    }

    /**
     * The selected grade is whichever item is first visible in the picker. The adapter must be a
     * GameLevelAdapter or the cast throws.
     */
    fun getSelectedGrade(): Grade {
        val levelPicker = this.findViewById<RecyclerView>(R.id.gradePicker)
        val adapter = levelPicker.adapter as GameLevelAdapter
        // findFirstVisibleItemPosition gives -1 when no item is laid out, and that value is passed
        // to the adapter unchanged.
        return adapter.getLevelByPosition(getFirstVisiblePosition())
    }

    fun startGame() {
        val intent = Intent(this, GameActivity::class.java)
        // The extra carries the grade's Int value, not the enum itself.
        intent.putExtra("grade", getSelectedGrade().value)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onContinueGame(view: View) {
        val intent = Intent(this, GameActivity::class.java)
        // The id of the saved game the button shows (lastSavedGameId may be ""), including when it
        // is null.
        intent.putExtra("gameId", viewModel.currentGame.value?.id)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate so the injected fields are set before anything in the
        // activity uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding: HomeBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_menu)

        // Create shared preferences if they weren't set yet
        PreferenceManager.setDefaultValues(this, R.xml.root_preferences, false)

        // Needed for LiveData-backed binding expressions, such as those reading viewModel, to
        // update on screen.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        supportActionBar?.hide()

        val levelPicker = this.findViewById<RecyclerView>(R.id.gradePicker)

        levelPicker.setHasFixedSize(true)
        // getSelectedGrade and onResume cast this adapter back to GameLevelAdapter.
        levelPicker.adapter = GameLevelAdapter()
        // Makes scrolling settle on one item at a time, so the first visible item is a whole
        // grade.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(levelPicker)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onNewGame(view: View) {
        val startNew = { startGame() }
        // The game is captured now, so the dialog's Yes action records this game even if the
        // LiveData changes while the dialog is open.
        val gameInProgress = viewModel.currentGame.value
        if (gameInProgress != null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Saved game will be lost!")
            builder.setMessage("Are you sure you want to start new game?")
            builder.setPositiveButton("Yes") { _, _ ->
                // Actually update stats here
                statsRepository.recordGame(gameInProgress)
                startNew()
            }
            // A null listener makes No simply dismiss the dialog.
            builder.setNegativeButton("No", null)
            builder.create().show()
        } else {
            startNew()
        }
    }

    override fun onPause() {
        super.onPause()
        // apply writes asynchronously; onResume reads the value back.
        preferences.edit().putInt("picked_grade", getSelectedGrade().value).apply()
    }

    override fun onResume() {
        super.onResume()
        // Falls back to 1 when no grade has been saved yet.
        val pickedGrade = preferences.getInt("picked_grade", 1)

        // first throws NoSuchElementException if the stored value matches no Grade.
        Grade.values().first {
            it.value == pickedGrade
        }.let { grade ->
            val levelPicker = this.findViewById<RecyclerView>(R.id.gradePicker)
            val adapter = levelPicker.adapter as GameLevelAdapter
            val index = adapter.getPosition(grade)

            val levelPicker2 = this.findViewById<RecyclerView>(R.id.gradePicker)
            // Jumps without animation, so the picker opens already on the saved grade.
            levelPicker2.scrollToPosition(index)
        }
    }

    fun getFirstVisiblePosition(): Int {
        val levelPicker = this.findViewById<RecyclerView>(R.id.gradePicker)
        // The cast requires a LinearLayoutManager on the picker.
        return (levelPicker.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * Scrolls levels list when naviation button clicked.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onChangeGrade(view: View) {

        val current = getFirstVisiblePosition()
        // The clicked view's id is matched against the two arrow buttons; any other view gives
        // delta 0, which just re-scrolls to the current item. Example: at position 2, next gives
        // 3.
        val delta = when (view.id) {
            findViewById<Button>(R.id.previousDifficultyButton).id -> -1
            findViewById<Button>(R.id.nextDifficultyButton).id -> 1
            else -> 0
        }
        val newPosition = current + delta
        // Pressing previous on the first item gives 0 - 1 = -1, so nothing happens.
        if (newPosition < 0) {
            return
        }

        val levelPicker = this.findViewById<RecyclerView>(R.id.gradePicker)
        levelPicker.adapter?.let { adapter ->
            if (adapter.itemCount > newPosition) {
                levelPicker.smoothScrollToPosition(newPosition)
            }
        }
    }

    fun onSettings(view: View) {
        startActivity(Intent(this, SettingsActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun onStats(view: View) {
        startActivity(Intent(this, StatisticsActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
