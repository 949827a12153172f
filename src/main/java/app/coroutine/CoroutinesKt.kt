/*
 * Helpers that reach internal members of the Kotlin standard library and kotlinx.coroutines, which
 * the file-level Suppress lets this code call. They convert between Result.Failure boxes and
 * CompletedExceptionally states, obtain or reuse cancellable continuations, create and intercept
 * coroutines, and resume a DispatchedTask with its stored outcome. Some helpers build on others:
 * recoverResult goes through createFailure, describeContinuation through hexIdentityHash, and
 * optimizeReadOnlyList through singletonList.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as libraryCreateCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.internal.IMPLEMENTATIONS
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

public fun <T> getOrCreateCancellable(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    // Only a DispatchedContinuation can hold a reusable instance, so any other delegate gets a new
    // one in mode 2.
    val dispatched = delegate as? DispatchedContinuation<T> ?: return CancellableContinuationImpl(delegate, 2)
    // A claimed continuation is only reused when its state could be reset
    val claimed = dispatched.claimReusableCancellableContinuation()
    if (claimed != null && claimed.resetStateReusable()) {
        return claimed
    }
    return CancellableContinuationImpl(delegate, 2)
}
public fun addSuppressed(first: Throwable, second: Throwable) {
    // Throwable.addSuppressed rejects adding an exception to itself, so an identical pair is
    // skipped.
    if (first !== second) {
        IMPLEMENTATIONS.addSuppressed(first, second)
    }
}
public fun newCoroutineContext(context: CoroutineContext): CoroutineScope {
    // A Job is added only when the context has none, so the scope always has a Job to cancel, and
    // an existing Job is kept.
    return ContextScope(if (context[Job] == null) context + Job() else context)
}
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, probeCompletion: Continuation<T>): Continuation<Unit> {
    // Compiled suspend lambdas extend BaseContinuationImpl and are built by their own create;
    // other function objects take the library path.
    return if (this is BaseContinuationImpl) create(receiver, probeCompletion) else libraryCreateCoroutineUnintercepted(receiver, probeCompletion)
}
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // For example, 15.coerceIn(0, 10) gives 10 and -3 gives 0, while coerceIn(10, 0) throws before
    // any comparison.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    return if (this < minimumValue) minimumValue else if (this > maximumValue) maximumValue else this
}
public fun createFailure(exception: Throwable): Any {
    return Result.Failure(exception)
}
public fun <T> Continuation<T>.intercepted(): Continuation<T> {
    // Only a ContinuationImpl can carry an interceptor; any other continuation is returned
    // unchanged.
    return ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
}
public fun Any.simpleClassName(): String {
    return javaClass.simpleName
}
public fun hexIdentityHash(obj: Any): String {
    return Integer.toHexString(System.identityHashCode(obj))
}
public fun isCancellableMode(mode: Int): Boolean {
    return mode == 1 || mode == 2
}
public fun <T> singletonList(element: T): List<T> {
    return Collections.singletonList(element)
}
public fun Int.expandCapacity(): Int {
    val expectedSize = this
    // Negative sizes are returned as they are, and sizes below 3 get one added (2 gives 3). Below
    // 1073741824 the size is divided by 0.75 with one added (12 gives 17), and anything larger
    // gives Integer.MAX_VALUE.
    return if(expectedSize >= 0) {
        if(expectedSize < 3) {
            expectedSize + 1
        } else {
            if(expectedSize < 1073741824) (expectedSize / 0.75F + 1.0F).toInt() else Integer.MAX_VALUE
        }
    } else {
        expectedSize
    }
}
public fun <K, V> Int.newLinkedHashMapWithExpectedSize(): LinkedHashMap<K, V> {
    val expectedSize = this
    // Uses the same sizing as expandCapacity, but without its negative branch.
    return LinkedHashMap((if(expectedSize < 3) expectedSize + 1 else if(expectedSize < 1073741824) (expectedSize / 0.75F + 1.0F).toInt() else Integer.MAX_VALUE))
}
public fun <T> List<T>.optimizeReadOnlyList(): List<T> {
    // A list of zero or one element is replaced by a compact immutable list, and a larger list is
    // returned as the same object.
    return when(size) {
        0 -> emptyList()
        1 -> singletonList(get(0))
        else -> this
    }
}
public fun <T> recoverResult(state: Any?, continuation: Continuation<T>): Any? {
    // A CompletedExceptionally state becomes a Result.Failure box carrying its cause; any other
    // state passes through.
    return if (state is CompletedExceptionally) createFailure(state.cause) else state
}
public fun <T> dispatchResume(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean): Unit {
    // The state is taken once and then split into an exception or a successful value to build a
    // single Result.
    val state = task.takeState()
    val exception = task.getExceptionalResult(state)
    val result: Result<T> = if(exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult<T>(state))
    // The undispatched path resumes the inner continuation on the current thread after installing
    // the context's thread elements, and finally restores them even if resumeWith throws.
    if(undispatched) {
        val dispatched = delegate as DispatchedContinuation<T>
        val context = dispatched.context
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } else {
        delegate.resumeWith(result)
    }
}
public fun throwIndexOverflow(): Unit {
    throw ArithmeticException("Index overflow has happened.")
}
public fun throwOnFailure(result: Any?): Unit {
    // A Result.Failure box is rethrown; any other value, null included, returns normally.
    if(result is Result.Failure) throw result.exception
}
public fun describeContinuation(continuation: Continuation<*>): String {
    // A continuation's toString may throw, so the fallback names only its class.
    return if (continuation is DispatchedContinuation<*>) continuation.toString() else try {
        "${continuation}@${hexIdentityHash(continuation)}"
    } catch(e: Throwable) {
        "${continuation::class.java.name}@${hexIdentityHash(continuation)}"
    }
}
public fun <T> wrapWithCancellationHandler(state: Any?, onCancellation: ((Throwable) -> Unit)?): Any? {
    // A failure box becomes CompletedExceptionally, and a success value is wrapped with the
    // handler only when a handler is given.
    val exception = (state as? Result.Failure)?.exception
    return if(exception == null) {
        if (onCancellation != null) CompletedWithCancellation(state, onCancellation) else state
    } else {
        CompletedExceptionally(exception)
    }
}
