/*
 * Counts image loads started through the loader and the results that come back. After seal, once
 * the two counts match, it calls the listener's doTranslate a single time. If loads are still
 * pending at seal, a delayed task forces completion, so a missing result cannot hold the listener
 * back indefinitely.
 */
package com.lanvotro.instrument.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ResourceLoadTracker {

    private final BitmapLoader loader;
    private final DelayedExecutor scheduler;
    private final TranslationListener listener;

    /**
     * requestedCount rises on each load call and finishedCount on each delivered result;
     * completion needs seal plus equal counts.
     */
    private int requestedCount = 0;
    private int finishedCount = 0;
    private boolean sealed = false;
    private boolean notified = false;

    private boolean completed;

    public ResourceLoadTracker(final BitmapLoader asyncBitmapLoader, final DelayedExecutorImpl scheduler, final TranslationListener listener) {
        this.loader = asyncBitmapLoader;
        this.scheduler = scheduler;
        this.listener = listener;
    }

    public static void deliverResultReordered(final ResourceLoadTracker tracker, final ResultCallback cb, final String s) {
        tracker.forwardCallbackReordered(cb, s);
    }

    public static void deliverResult(final ResourceLoadTracker tracker, final ResultCallback cb, final String s) {
        tracker.forwardCallback(cb, s);
    }

    /**
     * Declares that no more loads will follow and tries to complete at once; for example, with 3
     * requested and 3 finished, the listener fires here.
     */
    public void seal() {
        sealed = true;
        checkCompletion(false);

        // If loads are still outstanding, a task run after delay 50 forces completion, and any
        // exception it throws is swallowed.
        if (!completed) {
                // Force completion if some loads are still pending after the delay
                scheduler.schedule(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            if (finishedCount != requestedCount) {
                                checkCompletion(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 50);
        }
    }

    public void loadBitmap(final Bitmap bitmap, final ImageOptions options, final ResultCallback<String> listener) {
        requestedCount++;
        // The adapter wraps this tracker and the caller's callback; bitmaps pass 1 and drawables
        // pass 0.
        loader.loadBitmap(bitmap, options, new CallbackAdapter(this, listener, 1));
    }

    public void loadDrawable(final ScrollableRef ref, final Drawable drawable, final String key, final ResultCallback<String> cb) {
        requestedCount++;
        loader.loadDrawable(ref, drawable, key, new CallbackAdapter(this, cb, 0));
    }

    private void forwardCallback(final ResultCallback cb, final String s) {
        recordResult(s, cb);
    }

    /**
     * Synchronized, so concurrent results update finishedCount one at a time. Here cb is the
     * result string and s is the callback, which runs before completion is checked.
     */
    private synchronized void recordResult(final String cb, final ResultCallback<String> s) {
        finishedCount++;
        if (s != null) {
            s.onEvent(cb);
        }

        checkCompletion(false);
    }

    private synchronized void checkCompletion(boolean force) {
        if (!completed) {
            // force skips the seal and count checks but not the completed guard, so the listener
            // fires at most once.
            if (force || !notified && sealed && requestedCount == finishedCount) {
                completed = true;
                final TranslationListener listener = this.listener;
                if (listener != null) {
                    listener.doTranslate();
                }
                notified = true;
            }
        }
    }

    private void forwardCallbackReordered(final ResultCallback cb, final String s) {
        recordResult(s, cb);
    }
}
