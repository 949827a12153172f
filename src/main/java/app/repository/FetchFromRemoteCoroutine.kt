/*
 * Runs the remote branch of RemoteBoundResource. It starts the server call, waits for it, stores a
 * successful answer, then re-reads local storage and emits the outcome to the collector. Stored
 * data gives Success, while an unsuccessful task or empty storage after saving gives a RESPONSE
 * error, and a FirebaseFunctionsException gives a NETWORK error.
 */
package app.repository

import app.data.LoadError
import app.data.LoadResult
import com.google.firebase.functions.FirebaseFunctionsException
import game.repository.RandomGameResource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

internal class FetchFromRemoteCoroutine<TResource, TResponse, TCall>(
    private val owner: RemoteBoundResource<TResource, TResponse, TCall>
) : suspend (FlowCollector<LoadResult<TResource>>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(collector: FlowCollector<LoadResult<TResource>>) {
        val resource = owner

        // fetchRemote is called outside the try, so an exception thrown while starting the call
        // does not become a NETWORK error.
        val fetchResult = resource.fetchRemote()

        try {
            fetchResult.await()
            if (fetchResult.isSuccessful) {
                val data = fetchResult.result!!
                resource.saveNetworkCallResult(data)

                // The emitted value is read back from storage, not taken from the response itself.
                val localResult = resource.loadFromLocal()
                if (localResult != null) {
                    val success = LoadResult.Success(localResult as TResource)
                    collector.emit(success)
                } else {
                    val noResult = LoadResult.Error<TResource>(LoadError(LoadError.Kind.RESPONSE))
                    collector.emit(noResult)
                }
            } else {
                val errorResponse = LoadResult.Error<TResource>(LoadError(LoadError.Kind.RESPONSE))
                collector.emit(errorResponse)
            }
        } catch (e: FirebaseFunctionsException) {
            val networkError = LoadResult.Error<TResource>(LoadError(LoadError.Kind.NETWORK))
            collector.emit(networkError)
        }
    }
}
