/*
 * Chains stack-trace filters: applyFilters first runs the nested RepeatingFrameFilter's whole
 * chain, then this filter's filter on that result. The innermost filter therefore runs first, and
 * without a nested filter only this one runs.
 */
package com.lanvotro.instrument.internal;

import java.util.List;

public abstract class StackTraceFilter {
    private RepeatingFrameFilter parent;

    public abstract List<StackTraceElement> filter(List<StackTraceElement> frames);

    public StackTraceFilter() {
        parent = null;
    }

    public StackTraceFilter(RepeatingFrameFilter nested) {
        parent = nested;
    }

    public final List<StackTraceElement> applyFilters(List<StackTraceElement> frames) {
        return filter(parent != null ? parent.applyFilters(frames) : frames);
    }
}
