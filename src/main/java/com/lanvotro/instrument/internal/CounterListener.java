/*
 * Base event callback that turns each event into a count through computeCount and adds it to the
 * shared ScrollableNodeInfo. It then notifies the TrackerContext. When shouldFlush says so, it
 * schedules a debounced flush on the main looper. Subclasses supply the counting, deferral and
 * flush rules.
 */
package com.lanvotro.instrument.internal;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

public abstract class CounterListener implements EventCallback<Object> {

    @NotNull
    private final TrackerContext processor;
    @NotNull
    private final ScrollableNodeInfo state;
    private final int initialHash;

    public CounterListener(@NotNull TrackerContext processor, @NotNull ScrollableNodeInfo state) {
        this.processor = processor;
        this.state = state;
        Object currentValue = state.viewRef.get();
        // Hash of the referenced object at construction time, or 0 if it is already gone. It is
        // sent with every count notification.
        this.initialHash = (currentValue != null ? currentValue.hashCode() : 0);
    }

    public abstract int computeCount(final Object event);

    public abstract void initialize() throws NoSuchFieldException;

    public abstract boolean shouldFlush();

    public abstract boolean isDeferred();

    @NotNull
    public final ScrollableNodeInfo getState() {
        return state;
    }

    @Override
    public void onEvent(final Object event) {
        // Any Throwable, including one from a subclass hook or the tracker, is caught and dropped,
        // which ends handling of only this event.
        try {
            final int newCount = computeCount(event);
            // A zero count skips the update, the notification and the flush handling.
            if (newCount == 0) return;

            if (this.isDeferred()) {
                boolean v = state.vertical;
                // In deferred mode the whole count goes to one axis, chosen by state.vertical.
                // Example: vertical true and count 5 gives verticalCount += 5 and horizontalCount
                // += 0.
                int pDiff = v ? 0 : newCount;
                int vDiff = v ? newCount: 0;
                state.horizontalCount += pDiff;
                state.verticalCount += vDiff;
                ScrollStats.record(pDiff, vDiff);
            } else {
                this.state.updateCount(newCount);
            }

            this.processor.onCountChanged(this.state, initialHash);

            // Flush handling
            if (shouldFlush()) {
                this.state.setFlushPending(true);
                if (debounceTimer == null) {
                    // The runner is created once with a delay of 200 and reused for every later
                    // flush request.
                    debounceTimer = new DelayedRunner(new Handler(Looper.getMainLooper()), 200);
                }
                final TrackerContext process = this.processor;
                debounceTimer.schedule(() -> process.flush(state));

            } else {
                this.state.setFlushPending(false);
            }
        } catch (Throwable ignored) {
        }
    }

    private DelayedRunner debounceTimer;
}
