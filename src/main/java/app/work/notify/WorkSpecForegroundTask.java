/*
 * Loads one work spec by id from the work database when run. If the spec exists and has
 * constraints, the task registers it with the dispatcher and hands the constraints tracker the
 * whole updated set of tracked specs. Otherwise it does nothing.
 */
package app.work.notify;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import androidx.work.impl.foreground.SystemForegroundDispatcherFields;
import androidx.work.impl.model.WorkSpec;

public class WorkSpecForegroundTask implements Runnable {
    public final String workSpecId;
    public final SystemForegroundDispatcher processor;

    public final WorkDatabase database;

    public WorkSpecForegroundTask(SystemForegroundDispatcher processor, WorkDatabase database, String workSpecId) {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // The lookup runs before the lock is taken, so only the three updates below are done under
        // the lock.
        WorkSpec workSpec = database.workSpecDao().getWorkSpec(workSpecId);
        // Only a spec that is found and has constraints is tracked. An unknown id does
        // nothing.
        if (workSpec != null && workSpec.hasConstraints()) {

            // Start tracking the constraints of this work
            synchronized (SystemForegroundDispatcherFields.lock(processor)) {
                // All three updates happen under the dispatcher's lock, so the id map, the tracked
                // specs and the tracker change together; replace receives the full tracked
                // collection, not only this spec.
                SystemForegroundDispatcherFields.workSpecById(processor).put(workSpecId, workSpec);
                SystemForegroundDispatcherFields.trackedWorkSpecs(processor).add(workSpec);
                SystemForegroundDispatcherFields.constraintsTracker(processor).replace(SystemForegroundDispatcherFields.trackedWorkSpecs(processor));
            }
        }
    }
}
