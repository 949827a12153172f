package app.work.notify;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import v4.o_2;
import v4.q_2;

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
        o_2 workSpec = ((q_2) database.r()).i(workSpecId);
        // Only a spec that is found and passes workSpec.b() is tracked. An unknown id does
        // nothing.
        if (workSpec != null && workSpec.b()) {

            // Start tracking the constraints of this work
            synchronized (processor.j) {
                processor.m.put(workSpecId, workSpec);
                processor.n.add(workSpec);
                processor.o.b(processor.n);
            }
        }
    }
}
