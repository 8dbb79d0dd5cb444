/*
 * Drops frames of repeating cycles from a stack trace. When a frame reappears after a gap of d
 * frames, the filter checks whether the next d frames repeat the d frames before them. Each
 * confirmed repeat raises that frame's count, an unconfirmed one resets it, and the frame is
 * omitted once its count passes 12.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RepeatingFrameFilter extends StackTraceFilter {

	public static final class Occurrence {
		int count;
		int lastIndex;

		public Occurrence(final int lastIndex) {
			this.lastIndex = lastIndex;
			count = 1;
		}
	}

	@Override
	public final List<StackTraceElement> filter(final List<StackTraceElement> elements) {
		final ArrayList<StackTraceElement> output = new ArrayList<StackTraceElement>();
		final HashMap<StackTraceElement, Occurrence> occurrences = new HashMap<StackTraceElement, Occurrence>();

		for (int i = 0; i < elements.size(); i++) {
			StackTraceElement target = elements.get(i);
			Occurrence occurrence = occurrences.get(target);

			if (occurrence == null) {
				occurrences.put(target, new Occurrence(i));
			} else {
				int distance = i - occurrence.lastIndex;

				occurrence.lastIndex = i;

				// Check whether the frames since the last occurrence repeat right after it
				boolean duplicate = false;
				// Example: in A B A B A B C, the A at index 2 is confirmed because indices 3–4
				// equal 1–2, so its count becomes 2. The A at index 4 meets C instead and resets
				// to 1.
				if (elements.size() > i + distance) {
					duplicate = true;

					for (int j = distance + i; j > i; --j) {
						if (!elements.get(j).equals(elements.get(j - distance))) {
							duplicate = false;
							break;
						}
					}
				}

				if (duplicate) {
					int count = occurrence.count + 1;
					occurrence.count = count;

					// Drop frames of a cycle seen more than 12 times
					if (count > 12) continue;
				} else {
					occurrence.count = 1;
				}
			}

			output.add(target);
		}

		return output;
	}
}
