package app.game.model

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.timer.ElapsedTimer
import game.Game
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import game.repository.GameRepository
import game.repository.GameStatsStore
import game.repository.RandomGameResource
import puzzle.board.Board
import board.Cell
import app.data.LoadResult

class GameViewModel(
    @JvmField val gameRepository: GameRepository,
    @JvmField val preferences: SharedPreferences,
    @JvmField val statsRepository: GameStatsStore
) : ViewModel() {

    /**
     * These are set by GameLoadObserver on a successful load; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var gameResource: LiveData<LoadResult<Game>>
    internal lateinit var game: Game

    /**
     * The one observer of [gameResource]; it leaves the old resource when another is loaded and
     * when the view model is cleared.
     */
    @JvmField val gameLoadObserver = GameLoadObserver(this)

    /**
     * Game logic
     */

    lateinit var board: Board

    internal lateinit var cellList: ArrayList<Cell>
    @JvmField var notesOn = false
    @JvmField val analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * UI data
     */

    enum class GameState {
        LOADING,
        RUNNING,
        PAUSED,
        SOLVED,
        ERROR,
        ERR_NO_CONNECTION,
        ERR_NETWORK
    }

    @JvmField val mutableState = l4.u_2(GameState.LOADING)
    val state: LiveData<GameState> = mutableState

    @JvmField val mutableCells = l4.u_2<ArrayList<Cell>>()
    val cells: LiveData<ArrayList<Cell>> = mutableCells

    /**
     * Indices of the currently highlighted cells.
     */
    private val mutableHighlights = l4.u_2<HashSet<Int>>(hashSetOf())
    @JvmField val highlights = mutableHighlights

    private val mutableNoteMode = MutableLiveData(false)
    val noteMode: LiveData<Boolean> = mutableNoteMode

    internal val mutableDifficulty = MutableLiveData<Grade>()
    val difficulty: LiveData<Grade> = mutableDifficulty

    private var smartNotesMode = preferences.getBoolean("smart_notes_mode", false)
    /**
     * Multi-note is enabled only with smart notes on and more than one cell highlighted; the
     * preference is read once at construction.
     */
    private val canMultiNote: LiveData<Boolean> =
        highlights.map { selectedCellMap -> smartNotesMode && selectedCellMap.count() > 1 }
    val multiNoteEnabled: LiveData<Boolean> = canMultiNote

    /**
     * True while the board is full and some cell is in error.
     */
    @JvmField val hasErrors = l4.u_2(false)

    @JvmField val autoRemoveNotes = preferences.getBoolean("auto_remove_notes", false)

    @JvmField val timer = ElapsedTimer()
    val timeElapsed: LiveData<String>

    init {
        // With the timer hidden, a single empty string is emitted while the timer itself still
        // runs.
        timeElapsed =
            if (preferences.getBoolean("show_timer", true)) timer.getElapsedText()
            else liveData { emit("") }
    }

    /**
     * Loads a randomly selected game of the given [grade].
     */
    fun loadGame(grade: Game.Difficulty) {
        // State must be LOADING first, because GameLoadObserver applies a successful result only
        // while loading.
        mutableState.value = GameState.LOADING
        removeGameObserver()
        gameResource = RandomGameResource(gameRepository, grade).liveData
        // observeForever is not tied to a lifecycle, so results arrive even when no UI is
        // observing.
        gameResource.observeForever(gameLoadObserver)
    }

    fun removeGameObserver() {
        if (::gameResource.isInitialized) gameResource.removeObserver(gameLoadObserver)
    }

    /**
     * Pauses the game timer and updates LiveData.
     */
    fun pause() {
        // Only a running game pauses; other states and the timer stay unchanged.
        if (mutableState.value != GameState.RUNNING) {
            return
        }
        timer.pause()
        mutableState.value = GameState.PAUSED
    }

    /**
     * Starts the current game over: every non-given cell is emptied, notes, errors and the undo
     * history are cleared, and the clock starts again from zero.
     */
    fun reset() {
        for (cell in cellList) {
            if (!cell.given) {
                cell.value = null
            }
            cell.notes.clear()
        }
        game.commandStack.stack.clear()
        board.validate()
        hasErrors.value = false
        mutableCells.value = cellList
        timer.reset()
        timer.start(0)
        mutableState.value = GameState.RUNNING
    }

    override fun onCleared() {
        removeGameObserver()
        timer.executor.shutdownNow()
    }

    /**
     * Throws if called before a game has loaded.
     */
    fun getGame() = game
}
