/*
 * Wraps the single ImpressionZoneAction that ImpressionZoneFactory chose for a node.
 */
package com.lanvotro.instrument.internal;

public final class ImpressionZoneResult {
    private final ImpressionZoneAction zoneAction;

    public ImpressionZoneResult(ImpressionZoneAction action) {
        this.zoneAction = action;
    }

    public final ImpressionZoneAction getZoneAction() {
        return this.zoneAction;
    }
}
