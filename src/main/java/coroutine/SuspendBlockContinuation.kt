/*
 * The same two-step state machine as the context variant, built on RestrictedContinuationImpl,
 * which takes no context argument and uses EmptyCoroutineContext. The first resume starts the
 * block with this as its continuation, and the second resume returns the block's outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Starts [block] on [receiver] once, then hands back the result it is resumed with.
 *
 */
class SuspendBlockContinuation<T>(
        private val outerCompletion: Continuation<Any?>, completion: Continuation<T>,
        private val block: suspend (T) -> Unit,
        private val receiver: T
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    /**
     * Moves from 0 to 1 to 2; a third resume fails.
     */
    private var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // Invokes the suspend lambda through its compiled form, which takes a Continuation
                // as its last parameter.
                return (block as Function2<T, Continuation<T>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // Rethrows the block's failure or returns its value.
                return result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }

}
