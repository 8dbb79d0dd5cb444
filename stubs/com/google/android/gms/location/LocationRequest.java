// Stand-in for Google Play services' LocationRequest and its Builder.
package com.google.android.gms.location;

/** How often and how precisely to locate. */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = Priority.PRIORITY_BALANCED_POWER_ACCURACY;

    public final long intervalMillis;
    public final int priority;

    LocationRequest(long intervalMillis, int priority) {
        this.intervalMillis = intervalMillis;
        this.priority = priority;
    }

    /** Builds a request. */
    public static final class Builder {
        private final long interval;
        private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;

        public Builder(long intervalMillis) {
            this.interval = intervalMillis;
        }

        public Builder setPriority(int value) {
            priority = value;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(interval, priority);
        }
    }
}
