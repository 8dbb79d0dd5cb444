/*
 * Turns a throwable, or raw frames plus a message, into three results: a summary of the message
 * and first frame, a text stack trace, and a flag that is true when the trace holds SDK frames and
 * no excluded ones. The throwable path walks the cause chain within cycle and depth limits and
 * removes repeating frames. It also trims the frames a cause shares with its parent and formats
 * the result like Java's standard trace. Any failure drops to a simpler fallback that prints up to
 * 50 frames.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

public final class CrashReport {

	private final String summary;
	private final String stackTrace;
	private final boolean containsSdkFrame;

	/**
	 * @param throwable the exceptions
	 * @param settings  gating mechanisms
	 * @param deep      whether to traverse the full cause chain
	 */
	public CrashReport(Throwable throwable, CrashConfig settings, boolean deep) {
		Summary result = buildReport(throwable, settings, deep);
		summary = result.summary;
		stackTrace = result.stackTrace;
		containsSdkFrame = result.containsSdkFrame;
	}

	/**
	 * Builds a report from raw stack frames and a message.
	 */
	public CrashReport(StackTraceElement[] elements, String message, CrashConfig settings) {
		Summary result = buildFromElements(elements, message, settings);
		summary = result.summary;
		stackTrace = result.stackTrace;
		containsSdkFrame = result.containsSdkFrame;
	}

	private static Summary buildReport(Throwable throwable, CrashConfig settings, boolean traverseChain) {
		try {
			StackTraceElement[] rootFrames = safeStackTrace(throwable);
			// describeThrowable uses toString, so the text starts with the class name. Newlines
			// become spaces to keep the summary's first line single.
			String rootMessage = describeThrowable(throwable);
			if (rootMessage == null) {
				rootMessage = "";
			} else {
				rootMessage = rootMessage.replace('\n', ' ')
					.replace('\r', ' ');
			}
			List<String> exclusions = new ArrayList<>();
			if (settings.getIgnoreQmDelegate()) {
				exclusions.add(SdkMarker.class.getName());
			}
			// Whether the trace has SDK frames and none of the excluded ones
			boolean includeReport = shouldReport(Arrays.asList(rootFrames), settings, exclusions);
			// Example: the message "java.lang.IllegalStateException: x" with frames gives that
			// message, a newline and the first frame. With no message the summary is only the
			// first frame, and with no frames it is only the message.
			String summary = rootFrames.length > 0 && !rootMessage.isEmpty()
				? rootMessage + "\n" + rootFrames[0]
				: rootFrames.length > 0
				? rootFrames[0].toString()
				: rootMessage;

			List<CauseEntry> causes = new ArrayList<>();
			// Keeps track of seen throwables
			IdentityHashMap<Throwable, Boolean> visited = new IdentityHashMap<>();
			Throwable cursor = throwable;
			boolean cycled = false;
			boolean truncated = false;

			// Walks at most 8 causes, and the identity map ends the loop when a throwable
			// reappears. With traverseChain false, only the root is taken.
			while (cursor != null) {
				if (visited.containsKey(cursor)) {
					cycled = true;
					break;
				}
				if (causes.size() >= 8) {
					truncated = true;
					break;
				}
				visited.put(cursor, Boolean.TRUE);

				List<StackTraceElement> frames = Arrays.asList(safeStackTrace(cursor));
				// Repeating cycles are cut before the 200-frame cap, so the cap keeps more
				// distinct frames.
				if (settings.getLimitDuplication()) {
					frames = new RepeatingFrameFilter().applyFilters(frames);
				}

				// At most 200 frames per cause
				List<StackTraceElement> bounded = frames.size() > 200
					? new ArrayList<>(frames.subList(0, 200))
					: new ArrayList<>(frames);

				String msg = describeThrowable(cursor);
				if (msg == null) {
					msg = "";
				} else {
					msg = msg.replace('\n', ' ')
						.replace('\r', ' ');
				}
				causes.add(new CauseEntry(msg, bounded));
				cursor = traverseChain ? safeCause(cursor) : null;
			}

			CauseChain chain = new CauseChain(causes, cycled, truncated);
			List<CauseEntry> entries = chain.causes;
			// All counts are computed before any list is trimmed, so each cause is compared with
			// its parent's full frame list.
			int[] removed = new int[entries.size()];
			// Count the trailing frames each cause shares with the previous one
			for (int i = 1; i < entries.size(); i++) {
				List<StackTraceElement> childFrames = entries.get(i).frames;
				List<StackTraceElement> parentFrames = entries.get(i - 1).frames;

				// Walk both traces backwards from their last frames
				int childIdx = childFrames.size() - 1;
				int parentIdx = parentFrames.size() - 1;
				// Example: a parent [a, b, c, d] and a child [x, c, d] match on d and c, giving 2.
				// The child keeps [x] and prints "... 2 more".
				int duplicates = 0;

				// While frames match
				while (childIdx >= 0 && parentIdx >= 0 && childFrames.get(childIdx)
					.equals(parentFrames.get(parentIdx))) {
					duplicates++;
					childIdx--;
					parentIdx--;
				}
				removed[i] = duplicates;
			}

			for (int i = 1; i < entries.size(); i++) {
				if (removed[i] > 0) {
					CauseEntry entry = entries.get(i);
					// subList keeps only the leading, unshared frames. The root entry is never
					// trimmed.
					entry.frames = entry.frames.subList(0, entry.frames.size() - removed[i]);
					entry.omittedFrames = removed[i];
				}
			}

			List<CauseEntry> finalCauses = chain.causes;
			boolean isCycled = chain.cyclic;
			boolean isTruncated = chain.truncated;

			StringBuilder body = new StringBuilder();
			String ntab = "";
			String atab = "";

			// When the chain is walked, frames get the tab and "at " prefix of the standard trace
			// format. Otherwise they are printed bare.
			if (traverseChain) {
				ntab = "\t";
				atab = "\tat ";
			}

			for (int i = 0; i < finalCauses.size(); i++) {
				CauseEntry entry = finalCauses.get(i);
				if (i > 0) {
					body.append("Caused by: ");
				}
				body.append(entry.message)
					.append("\n");
				for (StackTraceElement frame : entry.frames) {
					body.append(atab)
						.append(frame)
						.append("\n");
				}
				if (entry.omittedFrames > 0) {
					body.append(ntab)
						.append("... ")
						.append(entry.omittedFrames)
						.append(" more\n");
				}
			}

			// At most one of the two notes appears, because the loop breaks on the first limit it
			// meets.
			if (isTruncated) body.append(ntab)
						.append("... causes truncated at depth 8\n");
			if (isCycled) body.append(ntab)
						.append("... cyclic cause detected\n");

			String stackTrace = body.toString();
			return new Summary(summary, stackTrace, includeReport);

		} catch (Throwable e) {
			// Any failure above falls back to the root throwable's raw frames and text, without
			// the cause chain.
			return buildFallbackReport(safeStackTrace(throwable), describeThrowable(throwable), traverseChain);
		}
	}

	private static Throwable safeCause(Throwable throwable) {
		try {
			return throwable.getCause();
		} catch (Throwable ignored) {
			return null;
		}
	}

	public final String getSummary() {
		return summary;
	}

	public final boolean getContainsSdkFrame() {
		return containsSdkFrame;
	}

	public final String getStackTrace() {
		return stackTrace;
	}

	/**
	 * Builds the same output for a bare frame array with no causes. Frames have no tab prefixes,
	 * LimitFilter caps them at 250, and the message line is left out of the trace when empty.
	 */
	private static Summary buildFromElements(StackTraceElement[] elements, String rawMessage, CrashConfig settings) {
		String message;
		if (rawMessage == null) {
			message = "";
		} else {
			message = rawMessage.replace('\n', ' ')
				.replace('\r', ' ');
		}

		try {
			List<String> exclusions = new ArrayList<>();
			if (settings.getIgnoreQmDelegate()) {
				exclusions.add(SdkMarker.class.getName());
			}

			List<StackTraceElement> fullList = Arrays.asList(elements);
			boolean includeReport = shouldReport(fullList, settings, exclusions);

			// Add first Stack Trace element to the summary string
			String summary = elements.length > 0 && !message.isEmpty()
				? message + "\n" + elements[0]
				: elements.length > 0
				? elements[0].toString()
				: message;

			// LimitFilter takes the dedupe filter, or null when limit_duplication is off, as the
			// next filter in its chain.
			RepeatingFrameFilter dedupeFilter = settings.getLimitDuplication() ? new RepeatingFrameFilter() : null;
			LimitFilter bounder = new LimitFilter(dedupeFilter);
			List<StackTraceElement> bounded = bounder.applyFilters(fullList);

			StringBuilder body = new StringBuilder();
			if (!message.isEmpty()) {
				body.append(message)
					.append("\n");
			}
			for (StackTraceElement frame : bounded) {
				body.append(frame)
					.append("\n");
			}
			String stackTrace = body.toString();

			return new Summary(summary, stackTrace, includeReport);
		} catch (Throwable e) {
			return buildFallbackReport(elements, message, false);
		}
	}

	/**
	 * Returns an empty string rather than null, including when toString itself throws.
	 */
	private static String describeThrowable(Throwable throwable) {
		try {
			String value = throwable.toString();
			return value != null ? value : "";
		} catch (Throwable ignored) {
			return "";
		}
	}

	/**
	 * Prints up to 50 frames and counts the rest. It sets the SDK flag only from the package name
	 * in the printed frames and ignores configured exclusions. Example: 120 frames print 50 lines
	 * and "... 70 more frames".
	 */
	private static Summary buildFallbackReport(StackTraceElement[] elements, String message, boolean traverseChain) {
		String fallbackMessage;
		if (message == null) {
			fallbackMessage = "";
		} else {
			fallbackMessage = message.replace('\n', ' ')
				.replace('\r', ' ');
		}

		String atab = traverseChain ? "\tat " : "";
		String ntab = traverseChain ? "\t" : "";

		try {
			int limit = Math.min(elements.length, 50);
			StringBuilder body = new StringBuilder();

			if (!fallbackMessage.isEmpty()) {
				body.append(fallbackMessage)
					.append("\n");
			}

			boolean containsSdkFrame = false;
			for (int i = 0; i < limit; i++) {
				String frame = elements[i].toString();
				body.append(atab)
					.append(frame)
					.append("\n");
				if (!containsSdkFrame && frame.contains("com.lanvotro.instrument")) {
					containsSdkFrame = true;
				}
			}

			if (elements.length > limit) {
				body.append(ntab)
					.append("... ")
					.append(elements.length - limit)
					.append(" more frames\n");
			}

			String summary = elements.length > 0 && !fallbackMessage.isEmpty()
				? fallbackMessage + "\n" + elements[0]
				: elements.length > 0
				? elements[0].toString()
				: fallbackMessage;
			return new Summary(summary, body.toString(), containsSdkFrame);
		} catch (Throwable ignored) {
			// Last resort when even formatting fails: the single-line message serves as both
			// summary and trace.
			String safeMessage = fallbackMessage != null ? fallbackMessage.replace('\n', ' ')
				.replace('\r', ' ') : "";
			return new Summary(safeMessage, safeMessage, false);
		}
	}

	/**
	 * Returns true for an empty needle list, so no exclusions means nothing is vetoed.
	 */
	private static boolean notContainsAny(final String haystack,
										  final List<String> needles) {
		for (String needle : needles) {
			if (haystack.contains(needle)) {
				return false;
			}
		}
		return true;
	}

	private static boolean shouldReport(final List<StackTraceElement> elements,
										final CrashConfig settings,
										final List<String> exclusions) {
		// The list's toString joins all frames into one string, so each check is a substring
		// search over the whole trace. The SDK package must appear, and no not_contains entry or
		// SdkMarker name may appear.
		final String traceText = elements.toString();
		List<String> checks = settings.getExclusions();
		// We must include SDK to report
		return traceText.contains("com.lanvotro.instrument")
			&& notContainsAny(traceText, checks)
			&& notContainsAny(traceText, exclusions);
	}

	/**
	 * Never returns null, so callers can take the length and index without checks.
	 */
	private static StackTraceElement[] safeStackTrace(final Throwable throwable) {
		try {
			final StackTraceElement[] elements = throwable.getStackTrace();
			return elements != null ? elements : new StackTraceElement[0];
		} catch (Throwable ignored) {
			return new StackTraceElement[0];
		}
	}

	/**
	 * `Summary` holds the summary line, the formatted stack trace and the SDK-frame flag.
	 * Purely a data class with no extra behavior.
	 */
	public static final class Summary {
		final String summary;
		final String stackTrace;
		final boolean containsSdkFrame;

		public Summary(final String summary, final String stackTrace, final boolean containsSdkFrame) {
			this.summary = summary;
			this.stackTrace = stackTrace;
			this.containsSdkFrame = containsSdkFrame;
		}
	}

	/**
	 * Cause chain wrapper
	 */
	public static final class CauseChain {
		final List<CauseEntry> causes;
		/**
		 * Marks why the walk stopped early. Cycle detection is checked first, so at most one of
		 * the two is true.
		 */
		final boolean cyclic;
		final boolean truncated;

		public CauseChain(List<CauseEntry> causes, boolean cyclic, boolean truncated) {
			this.causes = causes;
			this.cyclic = cyclic;
			this.truncated = truncated;
		}
	}

	/**
	 * Cause chain entry
	 */
	public static final class CauseEntry {
		final String message;
		/**
		 * Not final because buildReport replaces it with its unshared prefix. The cut count goes
		 * into omittedFrames, which stays 0 for the root.
		 */
		List<StackTraceElement> frames;
		int omittedFrames;

		public CauseEntry(final String message, final List<StackTraceElement> frames) {
			this.message = message;
			this.frames = frames;
		}
	}
}
