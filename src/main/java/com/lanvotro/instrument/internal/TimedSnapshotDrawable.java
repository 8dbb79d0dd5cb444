package com.lanvotro.instrument.internal;

import android.view.View;

/**
 * A {@link ViewSnapshotDrawable} that carries snapshot configuration.
 */
public final class TimedSnapshotDrawable extends ViewSnapshotDrawable {

    @androidx.annotation.NonNull
    private final SnapshotOptions.Config config;

    public TimedSnapshotDrawable(View view, @androidx.annotation.NonNull SnapshotOptions.Config config) {
        super(view);
        this.config = config;
    }

    /** Whether a delay is configured. */
    public boolean hasDelay() {
        // Zero or negative means no delay.
        return config.delayMillis > 0;
    }

    /** The configured delay, at least 500 ms. */
    public int getDelayMillis() {
        // The value is raised to at least 500 ms: 200 gives 500 and 1200 stays 1200. It returns
        // 500 even when hasDelay() is false, so hasDelay() should be checked first.
        return Math.max(config.delayMillis, 500);
    }

    public boolean isAnimated() {
        return config.animated;
    }

    /** Whether optimization is enabled. */
    public boolean isEnabled() {
        return config.enabled;
    }

}
