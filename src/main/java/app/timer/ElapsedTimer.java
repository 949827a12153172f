/*
 * Tracks seconds played for a game and publishes them as MM:SS text through LiveData. The start,
 * pause, resume, stop and reset calls move the integer state between its values, and each keeps
 * one invariant: while running, startTime is a back-dated realtime origin, and otherwise
 * elapsedMillis holds the frozen duration. While running, a single background thread runs tickTask
 * once a second. That is why the text is posted with postValue rather than set. Only start leads
 * into running from idle, reset or stopped, because resume acts only on the paused state.
 */
package app.timer;

import android.os.SystemClock;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The game clock. States: 0 idle, 1 reset, 2 running, 3 paused, 4 stopped. While running the
 * time is counted from startTime; otherwise elapsedMillis holds the time it stood still at.
 */
public class ElapsedTimer {
    public int state;
    public long startTime;
    public long elapsedMillis;
    /**
     * A single daemon thread runs the ticks, so ticking never blocks the main thread and never
     * keeps the process alive.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ElapsedTimer");
        thread.setDaemon(true);
        return thread;
    });
    public ScheduledFuture<?> future;
    private final MutableLiveData<String> elapsedText = new MutableLiveData<>(DateUtils.formatElapsedTime(0));
    /** Posts the elapsed time as MM:SS; scheduled once a second while running. */
    public final Lazy<Runnable> tickTask = LazyKt.lazy(() -> () -> elapsedText.postValue(DateUtils.formatElapsedTime(elapsedTime())));

    public LiveData<String> getElapsedText() {
        return elapsedText;
    }

    public void reset() {
        cancel();
        state = 1;
        startTime = 0L;
        elapsedMillis = 0L;
        elapsedText.postValue(DateUtils.formatElapsedTime(0));
    }

    /** Starts counting from the given seconds (none counts as 0). */
    public void start(Integer seconds) {
        // Any earlier tick schedule is cancelled first, so restarting never leaves two schedules
        // running. For example, 75 seconds becomes 75000 ms.
        cancel();
        elapsedMillis = seconds != null ? seconds * 1000L : 0L;
        // The state is set to paused so that resume's guard lets it schedule the ticks.
        state = 3;
        resume();
    }

    public void pause() {
        if (state == 2) {
            // Freezes the running duration before the ticks stop, so a later resume continues from
            // here.
            elapsedMillis = SystemClock.elapsedRealtime() - startTime;
            cancel();
            state = 3;
        }
    }

    public void resume() {
        if (state == 3) {
            // Back-dates the origin by the frozen time. For example, 30000 ms frozen at realtime
            // 100000 gives startTime 70000, so now minus startTime resumes at 30 s.
            startTime = SystemClock.elapsedRealtime() - elapsedMillis;
            // An initial delay of 0 posts the current time at once instead of a second later.
            future = executor.scheduleAtFixedRate(tickTask.getValue(), 0L, 1000L, TimeUnit.MILLISECONDS);
            state = 2;
        }
    }

    public void stop() {
        if (state == 2 || state == 3) {
            // Truncates to whole seconds. For example, 12.7 s running stores 12000 ms.
            elapsedMillis = elapsedTime() * 1000L;
            cancel();
            state = 4;
        }
    }

    /** Seconds played: counted on while running, frozen while paused or stopped. */
    public int elapsedTime() {
        // Realtime includes deep sleep, so time spent with the device asleep while running counts
        // as played.
        long millis = state == 2 ? SystemClock.elapsedRealtime() - startTime : elapsedMillis;
        // Integer division drops the partial second, so 1999 ms reads as 1.
        return (int) (millis / 1000L);
    }

    private void cancel() {
        if (future != null) {
            // Passing false lets a tick already in progress finish rather than interrupting its
            // thread.
            future.cancel(false);
            future = null;
        }
    }
}
