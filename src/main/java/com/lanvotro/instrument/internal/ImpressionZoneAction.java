package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

/**
 * The action for the result is a zone name and the ratio for that entry
 */
public final class ImpressionZoneAction implements RuleOutcome{
    /**
     * An empty zone name is how the tracker recognizes that an element is no longer a zone.
     */
    private final String zoneName;
    private final double ratio;

    public ImpressionZoneAction(String zoneName, double ratio) {
        this.zoneName = zoneName;
        this.ratio = ratio;
    }

    public final String getZoneName() { return this.zoneName; }

    public final double getRatio() { return this.ratio; }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        return kotlin.collections.unsigned.a_2.i(zoneName, " )", builder.append("ImpressionZoneAction( "));
    }
}
