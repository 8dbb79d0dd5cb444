package com.lanvotro.instrument.internal;

import java.util.List;

/**
 * Simple filter to just bound stack frames size to a maximum of 250
 */

public final class LimitFilter extends StackTraceFilter {

	@Override
	public final List<StackTraceElement> filter(final List<StackTraceElement> frames) {
		// Returns a subList view, not a copy. For example, 300 frames yields the first 250.
		return frames.size() > 250 ? frames.subList(0, 250) : frames;
	}

	public LimitFilter(final RepeatingFrameFilter next) {
		super(next);
	}
}
