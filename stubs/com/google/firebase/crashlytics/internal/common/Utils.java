// Stand-in for Crashlytics' task utilities: b = the compiled continuation that releases a waiting thread.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/** Task helpers. */
public final class Utils {
    private Utils() {}

    public static Object b(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
