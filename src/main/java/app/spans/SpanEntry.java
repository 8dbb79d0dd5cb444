package app.spans;

/**
 * One span set on a range of a {@link SpanBuilder}'s text: the span object, its start and end
 * offsets and its Spanned flags.
 */
public final class SpanEntry {
    public final int start;
    public final Object span;
    public final int end;
    public final int flags;

    public SpanEntry(int start, Object span, int end, int flags) {
        this.start = start;
        this.span = span;
        this.end = end;
        this.flags = flags;
    }
}
