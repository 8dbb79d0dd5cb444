// Stand-in for Google Play services' CurrentLocationRequest and its Builder.
package com.google.android.gms.location;

/** Asks for one fresh location. */
public final class CurrentLocationRequest {
    public final int priority;

    CurrentLocationRequest(int priority) {
        this.priority = priority;
    }

    /** Builds a request. */
    public static final class Builder {
        private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;

        public Builder setPriority(int value) {
            priority = value;
            return this;
        }

        public CurrentLocationRequest build() {
            return new CurrentLocationRequest(priority);
        }
    }
}
