/*
 * Suspends until a Play services Task finishes and returns its result or null, never its own
 * exception.
 */
package network

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

/**
 * Waits for [task] without throwing its failure: the caller reads success or failure from
 * `task.isSuccessful`. Returns the task's result; after a failed or cancelled task the value is null
 * and must not be read. A cancellation of the waiting coroutine itself is rethrown.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> await(task: Task<T>): T {
    return try {
        task.await()
    } catch (e: Exception) {
        // An incomplete task means the waiting coroutine was cancelled rather than the task, so
        // that exception propagates.
        if (!task.isComplete) {
            throw e
        }
        // The cast is unchecked and erased, so it cannot fail here.
        null as T
    }
}
