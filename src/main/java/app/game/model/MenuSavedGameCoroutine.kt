package app.game.model

import androidx.lifecycle.LiveDataScope
import puzzle.game.Game
import puzzle.result.LoadResult

// Emits the loading state for the saved game resource
private suspend fun LiveDataScope<LoadResult<Game>>.MenuSavedGameCoroutine() {
    // Only Loading is emitted; no Success or Error follows here.
    emit(LoadResult.Loading())
}
