/*
 * Queues Runnables onto the Android main thread through a single Handler bound to the main Looper.
 */
package com.telneto.bread.network.utils;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;

public class MainLoopHandler {

    private final Handler handler;

    @Inject
    public MainLoopHandler() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public boolean post(final Runnable runnable) {
        return handler.post(runnable);
    }

    /**
     * The delay is in milliseconds; false means the Handler could not queue the Runnable.
     */
    public boolean postDelayed(final Runnable runnable, final long delay) {
        return handler.postDelayed(runnable, delay);
    }

}
