package selectableAllergens;

import android.os.Handler;

import com.telneto.bread.network.roboasync.AsyncTaskRunnable;

/**
 * Runs an {@link AsyncTaskRunnable}'s work on the calling (worker) thread and posts its outcome,
 * success or exception and then the finally step, to {@link #handler}.
 */
public class AsyncExecutor implements Runnable {

    public AsyncTaskRunnable task;

    public Handler handler;

    @Override
    public void run() {
        try {
            final Object result = task.call();
            handler.post(() -> task.onSuccess(result));
        } catch (final Exception e) {
            handler.post(() -> task.onException(e));
        } finally {
            handler.post(() -> task.onFinally());
        }
    }
}
