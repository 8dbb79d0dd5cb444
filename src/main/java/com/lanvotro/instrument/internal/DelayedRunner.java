/*
 * Debounces work on an Android Handler: each schedule call removes the previously posted task and
 * posts the new one after delayMs, so only the most recent task runs.
 */
package com.lanvotro.instrument.internal;

import android.os.Handler;

public final class DelayedRunner {

    private final Handler handler;
    private final int delayMs;
    private TaskScheduler.ScheduledTask pending;


    public DelayedRunner(Handler handler, int delayMs) {
        this.handler = handler;
        this.delayMs = delayMs;
    }

    public final void schedule(Runnable task) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        // A fresh wrapper per call gives removeCallbacks a distinct Runnable to target on the next
        // call.
        pending = new TaskScheduler.ScheduledTask(task);
        handler.postDelayed(pending, delayMs);
    }

    public final void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
    }
}
