/*
 * Turns a game load result into view model state: a success arriving while the view model is still
 * loading installs the game, its cells, board, timer and grade and ends in RUNNING, while an error
 * sets the matching error state.
 */
package app.game.model

import androidx.lifecycle.Observer
import app.game.model.GameViewModel.GameState
import puzzle.board.Board
import game.Game
import board.Cell
import app.data.LoadError
import app.data.LoadResult

class GameLoadObserver(viewModel: GameViewModel) : Observer<LoadResult<Game>> {

    private val viewModel = viewModel

    override fun onChanged(result: LoadResult<Game>) {
        // A success seen in any state other than LOADING is ignored, so a later emission cannot
        // restart a game that is already running or paused.
        if (result is LoadResult.Success && viewModel.state.value == GameState.LOADING) {
            val game = result.data

            viewModel.game = game

            // Builds the cells from the board string when the game has none yet
            if (game.cells == null) {
                // Each seed character becomes a cell at its index: digits 1 to 9 become values and
                // anything else is empty, so "50." gives 5, null, null.
                game.cells =
                    game.seed.toCharArray().mapIndexedTo(ArrayList<Cell>()) { index, c ->
                        Cell(index, if (c.isDigit() && c != '0') Character.getNumericValue(c) else null)
                    }
            }

            game.cells?.let { viewModel.cellList = it }

            viewModel.mutableCells.value = viewModel.cellList

            viewModel.board = Board(viewModel.cellList).also {
                it.initialize()
            }

            viewModel.timer.reset()
            viewModel.timer.start(game.elapsedTime)

            viewModel.mutableDifficulty.value = Grade.values().first { it.difficulty == game.grade }
            viewModel.mutableState.value = GameState.RUNNING
        } else if (result is LoadResult.Error) {
            viewModel.mutableState.value = when (result.error.kind) {
                LoadError.Kind.NO_CONNECTION -> GameState.ERR_NO_CONNECTION
                LoadError.Kind.NETWORK -> GameState.ERR_NETWORK
                LoadError.Kind.RESPONSE -> GameState.ERROR
            }
        }
    }
}
