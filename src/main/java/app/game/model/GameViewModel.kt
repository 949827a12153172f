package app.game.model

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.timer.ElapsedTimer
import puzzle.game.Game
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import game.repository.GameRepository
import game.repository.GameStatsStore
import game.repository.RandomGameResource
import puzzle.board.Board
import puzzle.cell.Cell
import puzzle.result.LoadResult

class GameViewModel(
    private val gameRepository: GameRepository,
    private val preferences: SharedPreferences,
    private val statsRepository: GameStatsStore
) : ViewModel() {

    /**
     * These are set by GameLoadObserver on a successful load; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gameResource: LiveData<LoadResult<Game>>
    internal lateinit var game: Game

    /**
     * Game logic
     */

    lateinit var board: Board

    internal lateinit var cellList: ArrayList<Cell>
    private var isGameLoaded = false
    private val analytics: FirebaseAnalytics = Firebase.analytics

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

    internal val mutableState = MutableLiveData(GameState.LOADING)
    val state: LiveData<GameState> = mutableState

    internal val mutableCells = MutableLiveData<ArrayList<Cell>>()
    val cells: LiveData<ArrayList<Cell>> = mutableCells

    /**
     * Indices of the currently highlighted cells.
     */
    private val mutableHighlights = MutableLiveData<HashSet<Int>>(hashSetOf())
    val highlights: LiveData<HashSet<Int>> = mutableHighlights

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

    private val autoRemoveNotes = preferences.getBoolean("auto_remove_notes", false)

    internal val timer = ElapsedTimer()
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
        gameResource = RandomGameResource(gameRepository, grade).liveData
        // observeForever is not tied to a lifecycle, so results arrive even when no UI is
        // observing.
        gameResource.observeForever(GameLoadObserver(this))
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
     * Throws if called before a game has loaded.
     */
    fun getGame() = game
}
