/*
 * A sealed result for loads: Loading, Success with the data, or Error whose LoadError Kind tells
 * no connection, network and response failures apart.
 */
package app.data

/**
 * The state of a loading resource: still loading, loaded with its data, or failed.
 */
sealed class LoadResult<out T> {
    class Loading<T> : LoadResult<T>()

    class Success<T>(@JvmField val data: T) : LoadResult<T>()

    class Error<T>(@JvmField val error: LoadError) : LoadResult<T>()
}

class LoadError(@JvmField val kind: Kind) {
    enum class Kind {
        NO_CONNECTION,
        NETWORK,
        RESPONSE
    }
}
