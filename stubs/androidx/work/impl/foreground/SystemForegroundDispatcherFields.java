// Stand-in: public accessors for SystemForegroundDispatcher's package-private state (work-runtime 2.7.1: mLock, mWorkSpecById,
// mTrackedWorkSpecs, mConstraintsTracker), which the library copy app/work/notify/WorkSpecForegroundTask.java uses. It lives in
// the library's own package (a split package), so it is tied to work-runtime 2.7.x field names.
package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.Map;
import java.util.Set;

public final class SystemForegroundDispatcherFields {
    private SystemForegroundDispatcherFields() {
    }

    public static Object lock(SystemForegroundDispatcher dispatcher) {
        return dispatcher.mLock;
    }

    public static Map<String, WorkSpec> workSpecById(SystemForegroundDispatcher dispatcher) {
        return dispatcher.mWorkSpecById;
    }

    public static Set<WorkSpec> trackedWorkSpecs(SystemForegroundDispatcher dispatcher) {
        return dispatcher.mTrackedWorkSpecs;
    }

    public static WorkConstraintsTracker constraintsTracker(SystemForegroundDispatcher dispatcher) {
        return dispatcher.mConstraintsTracker;
    }
}
