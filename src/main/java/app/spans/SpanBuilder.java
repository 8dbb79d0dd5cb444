/*
 * Collects text in a StringBuilder and spans as SpanEntry records in a deque, and serves as both
 * Appendable and CharSequence. Appending a Spanned copies its spans, with their offsets shifted by
 * the current length, while applySpan pushes spans for ranges already written. subSequence turns a
 * range back into a SpannableStringBuilder that carries the overlapping spans clipped to that
 * range, or into plain text when no span overlaps.
 */
package app.spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SpanBuilder
        implements Appendable, CharSequence {

    /**
     * push adds at the head, so the deque runs newest first; readers that need oldest first either
     * iterate it descending or reverse a copy.
     */
    public final ArrayDeque<SpanEntry> spans = new ArrayDeque<>(8);
    public final StringBuilder text;

    public final char charAt(int index) {
        return this.text.charAt(index);
    }

    public final CharSequence subSequence(int start, int end) {
        final StringBuilder text = this.text;
        int length = text.length();
        // Only a non-empty range inside the text looks at spans. An empty or out-of-range request
        // falls through to StringBuilder.subSequence, which returns an empty sequence or throws.
        boolean shouldApplySpans = end > start && start >= 0 && end <= length;
        List<SpanEntry> spanEntries;
        if (!shouldApplySpans) {
            spanEntries = Collections.emptyList();
        } else if (start == 0 && length == end) {
            // spans are stored newest first, hand them out oldest first
            final ArrayList<SpanEntry> all = new ArrayList<>(this.spans);
            Collections.reverse(all);
            spanEntries = Collections.unmodifiableList(all);
        } else {
            spanEntries = Collections.unmodifiableList(getShardedSpans(start, end));
        }
        if (spanEntries.isEmpty()) {
            // With no overlapping spans, no SpannableStringBuilder is allocated.
            return text.subSequence(start, end);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text.subSequence(start, end));
        int newTextLen = sb.length();
        for (final SpanEntry entry : spanEntries) {
            // Example: a span [5,9) in subSequence(3,10) gets start1 2 and end1 min(7, 9-3) = 6.
            final int start1 = Math.max(0, entry.start - start);
            final int end1 = Math.min(newTextLen, entry.end - start);
            sb.setSpan(entry.span, start1, end1, entry.flags);
        }
        return sb;
    }

    public final int length() {
        return this.text.length();
    }

    @Override
    public final Appendable append(char c) {
        appendChar(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) {
        CharSequence sub = csq.subSequence(start, end);
        // Length is read before the append so that copied span offsets start where the new text
        // will begin; for example, at length 4 a span [0,2) of the appended text is stored as
        // [4,6).
        int length = this.text.length();
        if (sub instanceof Spanned) {
            copySpans(length, sub);
        }
        this.text.append(sub);
        return this;
    }

    @Override
    public final Appendable append(CharSequence sequence) {
        int length = this.text.length();
        // A null sequence is not Spanned, so no spans are copied, and StringBuilder then appends
        // the four characters "null".
        if (sequence instanceof Spanned) {
            copySpans(length, sequence);
        }
        this.text.append(sequence);
        return this;
    }

    public SpanBuilder() {
        this.text = new StringBuilder("");
        // A String is never Spanned, so this call returns at its first check and the deque starts
        // empty.
        this.copySpans(0, "");
    }

    /**
     * Records props over [start,end) with SPAN_EXCLUSIVE_EXCLUSIVE. An Object array is walked
     * element by element, nested arrays included, and null elements are skipped just like a null
     * props.
     */
    public static void applySpan(SpanBuilder sp, Object props, int start, int end) {
        if (props == null) {
            return;
        }
        final Class<?> clazz = props.getClass();
        if (clazz.isArray()) {
            Object[] array = (Object[]) props;
            for (Object prop : array) {
                applySpan(sp, prop, start, end);
            }
        } else {
            sp.spans.push(new SpanEntry(start, props, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
    }

    public final void appendChar(char c) {
        text.append(c);
    }

    public final void copySpans(int start, CharSequence sequence) {
        if (!(sequence instanceof Spanned)) return;
        Spanned spanned = (Spanned) sequence;
        // Takes every span over the whole sequence, whatever its type.
        final Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
        int spansCount = spans != null ? spans.length : 0;
        if (spansCount <= 0) return;

        final ArrayDeque<SpanEntry> entries = this.spans;
        // Both branches push, so the span visited last ends up at the head: for an ActivityFactory
        // that is spans[0], and for any other Spanned it is the last element returned by getSpans.
        if (spanned instanceof ActivityFactory) {
            for (int i = spansCount - 1; i >= 0; --i) {
                Object span = spans[i];
                // Offsets are shifted by start, the position the sequence will occupy in this
                // builder.
                int spanStart = spanned.getSpanStart(span) + start;
                int spanEnd = spanned.getSpanEnd(span) + start;
                int flags = spanned.getSpanFlags(span);
                entries.push(new SpanEntry(spanStart, span, spanEnd, flags));
            }
        } else {
            for (int i = 0; i < spansCount; ++i) {
                Object span = spans[i];
                int spanStart = spanned.getSpanStart(span) + start;
                int spanEnd = spanned.getSpanEnd(span) + start;
                int flags = spanned.getSpanFlags(span);
                entries.push(new SpanEntry(spanStart, span, spanEnd, flags));
            }
        }
    }

    /**
     * Walks oldest first and keeps spans that start inside [start,end), end inside (start,end], or
     * cover the whole range. For (3,10), a span [5,9) matches, [0,3) does not, and [1,12) matches
     * by covering.
     */
    private List<SpanEntry> getShardedSpans(int start, int end) {
        final ArrayList<SpanEntry> entries = new ArrayList<>();
        final Iterator<SpanEntry> iterator = this.spans.descendingIterator();
        while (iterator.hasNext()) {
            final SpanEntry p = iterator.next();
            if ((p.start >= start && p.start < end) ||
                    (p.end <= end && p.end > start) ||
                    (p.start < start && p.end > end)) {
                entries.add(p);
            }
        }
        return entries;
    }

    @Override
    public final String toString() {
        return text.toString();
    }
}
