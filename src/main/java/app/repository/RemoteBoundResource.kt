package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.data.LoadResult
import com.google.android.gms.tasks.Task
import game.repository.RandomGameResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

public abstract class RemoteBoundResource<TResource, TResponse, TCall>() {
    public val source: Flow<LoadResult<TResource>>
    public val liveData: LiveData<LoadResult<TResource>>

    /** The stored value, or null when none is stored (then the remote is fetched). */
    public abstract suspend fun loadFromLocal(): TResource?

    /** Starts the server call. */
    public abstract fun fetchRemote(): Task<TResponse>

    /** Stores what the server answered; the value is then read again with [loadFromLocal]. */
    public abstract suspend fun saveNetworkCallResult(response: TResponse?)

    init {
        this.source = flow<LoadResult<TResource>> {
            // Loading is always the first value emitted.
            emit(LoadResult.Loading())
            // Because of flowOn, this read and the remote fetch run on Dispatchers.IO.
            val localData = loadFromLocal()
            if (localData == null) {
                // Nothing stored locally: forward everything the remote fetch emits
                @Suppress("UNCHECKED_CAST")
                val firebaseResource = this@RemoteBoundResource as RemoteBoundResource<TResource, TResponse, TCall>
                // The remote flow's values are relayed in order.
                flow(FetchFromRemoteCoroutine(firebaseResource)).collect { emit(it) }
            } else {
                @Suppress("UNCHECKED_CAST")
                emit(LoadResult.Success(localData as TResource))
            }
        }.flowOn(Dispatchers.IO)
        // Collection keeps running for 5 seconds after the last observer leaves, so a brief
        // observer gap does not restart the load.
        this.liveData = source.asLiveData(timeoutInMs = 5000L)
    }
}
