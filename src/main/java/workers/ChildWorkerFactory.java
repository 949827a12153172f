/*
 * One worker-building strategy per worker class, each creating its worker from the given context
 * and parameters.
 */
package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/** Builds one kind of worker with its dependencies; AppWorkerFactory picks the one for the requested class. */
public interface ChildWorkerFactory {
    ListenableWorker create(Context context, WorkerParameters parameters);
}
