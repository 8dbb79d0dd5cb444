package com.telneto.bread.network.roboasync;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A unit of background work: {@link #call()} runs on a worker thread, and the outcome
 * ({@link #onSuccess}, {@link #onException} / {@link #onThrowable}, then {@link #onFinally}) is
 * delivered on the main thread through an {@link AsyncCallableAdapter}.
 */
public abstract class AsyncCallable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private Future<?> future;

    /** Where the task was started from, kept for reading a failure's origin. */
    protected StackTraceElement[] launchLocation;

    public abstract Object call() throws Exception;

    public void onException(Exception e) {
        onThrowable(e);
    }

    public void onThrowable(Throwable t) {
    }

    public void onSuccess(Object result) {
    }

    public void onFinally() {
    }

    public void execute(StackTraceElement[] launchLocation) {
        this.launchLocation = launchLocation;
        future = EXECUTOR.submit(new AsyncCallableAdapter(this));
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return future != null && future.cancel(mayInterruptIfRunning);
    }
}
