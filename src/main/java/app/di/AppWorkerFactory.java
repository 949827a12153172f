/*
 * WorkManager calls createWorker with a class name. The map is searched for the class with exactly
 * that name. The matching provider's get() then supplies a ChildWorkerFactory, which builds the
 * worker from the given context and parameters.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import workers.ChildWorkerFactory;

/**
 * The application's WorkerFactory: builds a worker through the ChildWorkerFactory registered for its class, so the
 * worker gets its dependencies. An unknown class gives null, and WorkManager falls back to its default factory.
 */
public final class AppWorkerFactory extends WorkerFactory {
    private final Map<Class<? extends ListenableWorker>, c3.a_2<ChildWorkerFactory>> workerFactories;

    public AppWorkerFactory(Map<Class<? extends ListenableWorker>, c3.a_2<ChildWorkerFactory>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        // A linear scan compares Class.getName(), so a nested worker class matches only by its
        // $-separated binary name.
        for (Map.Entry<Class<? extends ListenableWorker>, c3.a_2<ChildWorkerFactory>> entry : workerFactories.entrySet()) {
            if (entry.getKey().getName().equals(workerClassName)) {
                return entry.getValue().get().create(appContext, workerParameters);
            }
        }
        return null;
    }
}
