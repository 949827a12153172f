package app.game.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import game.Game
import app.data.LoadResult

// Emits the loading state for the saved game resource
private suspend fun LiveDataScope<LoadResult<Game>>.MenuSavedGameCoroutine() {
    // Only Loading is emitted; no Success or Error follows here.
    emit(LoadResult.Loading())
}

/**
 * The menu's saved-game resource while no game id is stored: it only emits Loading.
 */
fun loadLatestGameBlock(): LiveData<LoadResult<Game>> = liveData { MenuSavedGameCoroutine() }
