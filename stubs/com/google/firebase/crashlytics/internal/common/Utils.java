// Stand-in for Crashlytics' task utilities: b = the compiled continuation that releases a waiting thread,
// e = callTask (runs a callable on an executor and completes a task source with its outcome).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import java.util.concurrent.CountDownLatch;

/** Task helpers. */
public final class Utils {
    private Utils() {}

    public static Object b(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }

    /** Runs [callable] on [executor] and completes [source] with its result or its exception. */
    public static <T> void e(Callable<T> callable, Executor executor, TaskCompletionSource<T> source) {
        executor.execute(() -> {
            try {
                source.trySetResult(callable.call());
            } catch (Exception ex) {
                source.trySetException(ex);
            }
        });
    }
}
