// Stand-in for the instrument SDK's rule outcome type (RuleOutcome), absent from the first commit: what a matched
// targeting rule yields; the code tells outcomes apart by their classes.
package com.lanvotro.instrument.internal;

/** What a matched rule yields. */
public interface RuleOutcome {
}
