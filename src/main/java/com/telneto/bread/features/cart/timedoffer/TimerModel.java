/*
 * An immutable value holding a timer length in seconds; equality and hashing use only that one
 * field.
 */
package com.telneto.bread.features.cart.timedoffer;

public final class TimerModel {
    public final long timeDurationInSeconds;

    /**
     * Defaults to zero seconds.
     */
    public TimerModel() {
        this(0L);
    }

    public TimerModel(long timeDurationInSeconds) {
        this.timeDurationInSeconds = timeDurationInSeconds;
    }

    // The argument is ignored; this always uses the default of 10 seconds.
    public TimerModel(int defaults) {
        this(10L);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimerModel)) {
            return false;
        }
        TimerModel timerModel = (TimerModel) o;
        // Two timers are equal exactly when their second counts match, so new TimerModel(5) equals
        // new TimerModel(10L).
        return this.timeDurationInSeconds == timerModel.timeDurationInSeconds;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the upper 32 bits into the lower ones; for 10 seconds the hash is
        // simply 10.
        return Long.hashCode(this.timeDurationInSeconds);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TimerModel(timeDurationInSeconds=");
        return android.support.v4.media.session.a_2.m(this.timeDurationInSeconds, ")", builder);
    }
}
