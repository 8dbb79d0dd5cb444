// Stand-in for the instrument SDK's counter type (CountSource), absent from the first commit: a count with the
// baseline it started from.
package com.lanvotro.instrument.internal;

/** A count that may be read-only. */
public interface CountSource {
    boolean isReadOnly();

    int getValue();

    int getBaseline();
}
