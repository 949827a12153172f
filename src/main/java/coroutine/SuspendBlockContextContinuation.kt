/*
 * Runs a suspend lambda by hand through a small state machine kept in label, extending the
 * standard library's internal ContinuationImpl, which the file-level suppressions allow. This
 * variant passes an explicit CoroutineContext to the base class. Whatever invokeSuspend returns,
 * either a value or the suspension marker, is handled by the base resumeWith, which passes
 * finished values on to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Starts [block] on [receiver] once, then hands back the result it is resumed with.
 *
 */
class SuspendBlockContextContinuation<T>(
    private val outerCompletion: Continuation<Any?>,
    private val outerContext: CoroutineContext, completion: Continuation<T>,
    completionContext: CoroutineContext,
    private val block: suspend (T) -> Unit,
    private val receiver: T
) : ContinuationImpl(completion as Continuation<Any?>, completionContext) {
    /**
     * 0 means not started, 1 means waiting for the block to resume this, and 2 means done; any
     * later resume hits the error branch.
     */
    private var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failure handed to the first resume is rethrown before the block runs.
                result.getOrThrow()
                // Suspend lambdas compile to functions taking an extra Continuation, so the cast
                // calls the block directly with this as its continuation; it returns
                // COROUTINE_SUSPENDED if it suspends.
                return (block as Function2<T, Continuation<T>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // The block's result, or its failure, becomes the result of this continuation.
                return result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }

}
