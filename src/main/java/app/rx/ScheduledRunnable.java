package app.rx;

import app.rx2.RxPlugins;
import app.rxdisposable.DisposableResource;

import io.reactivex.rxjava3.internal.schedulers.p_2;

/**
 * Runs an action and disposes its worker afterwards. When disposed from the thread
 * that is running the action and the worker is a p_2, that worker is shut down directly.
 */
public final class ScheduledRunnable implements DisposableResource, Runnable {
    public final Runnable action;
    public final TaskScheduler.TaskWorker worker;

    public Thread runner;

    public ScheduledRunnable(Runnable action, TaskScheduler.TaskWorker worker) {
        this.action = action;
        this.worker = worker;
    }

    @Override
    public void run() {
        // Recording the thread lets dispose() detect that it is being called from inside the
        // action.
        runner = Thread.currentThread();
        try {
            action.run();
        } catch (Throwable e) {
            // The failure is reported and rethrown, and the finally block still disposes and
            // clears runner.
            try {
                RxPlugins.handleUnhandledError(e);
                throw e;
            } finally {
                dispose();
                runner = null;
            }
        }
        // Clearing runner after dispose sends any later dispose() call to worker.dispose().
        dispose();
        runner = null;
    }

    @Override
    public void dispose() {
        // When called from inside the action with a p_2 worker, flag b makes the shutdown happen
        // only once, and worker.dispose() is skipped.
        if (runner == Thread.currentThread() && worker instanceof p_2) {
            p_2 eew = (p_2) worker;
            if (!eew.b) {
                eew.b = true;
                eew.a.shutdown();
            }
            return;
        }
        worker.dispose();
    }
}
