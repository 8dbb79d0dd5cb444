/*
 * Takes the zone name and ratio from the first ImpressionZoneAction met while iterating the set
 * and skips EmptyImpressionAction. With no zone action, the result carries an empty name and ratio
 * 0, which ImpressionTracker treats as no zone. The set's iteration order decides which action
 * wins when there are several.
 */
package com.lanvotro.instrument.internal;

import java.util.Set;

/**
 * Factory to create the ImpressionZoneResult for the set of actions.
 */
public final class ImpressionZoneFactory {
    public static ImpressionZoneResult fromActions(Set<RuleOutcome> actions) {
        String zoneName = "";
        double ratio = 0.0d;

        for (RuleOutcome action : actions) {
            if (!(action instanceof EmptyImpressionAction) && zoneName.isEmpty() && (action instanceof ImpressionZoneAction)) {
                zoneName = ((ImpressionZoneAction) action).getZoneName();
                ratio = ((ImpressionZoneAction) action).getRatio();
            }
        }
        return new ImpressionZoneResult(new ImpressionZoneAction(zoneName, ratio));
    }
}
