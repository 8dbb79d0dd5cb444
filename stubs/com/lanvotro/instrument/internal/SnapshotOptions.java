// Stand-in for the instrument SDK's snapshot options (SnapshotOptions), absent from the first commit: how a view's
// snapshot is taken.
package com.lanvotro.instrument.internal;

/** Options of view snapshots. */
public final class SnapshotOptions {
    private SnapshotOptions() {}

    /** One snapshot's settings: whether it is on, waits for animations, and its delay. */
    public static final class Config {
        public boolean enabled;
        public boolean animated;
        public int delayMillis;
    }
}
