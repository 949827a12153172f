// Stand-in: kotlinx.coroutines' internal CompletedWithCancellation (a result paired with its onCancellation handler, kotlinx.coroutines
// 1.4), which kotlinx.coroutines 1.10 no longer has; the library copy app/coroutine/CoroutinesKt.kt builds it.
package app.coroutine

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
