package app.orderui;

import java.util.List;
import java.util.Map;

/**
 * What the inline parser of a markdown document works with: the nesting limit, the delimiter
 * processors and the link reference definitions found by the block pass.
 */
public final class ParseContext {
    public final int limit;
    public final List<?> processors;
    public final Map<String, ?> references;

    public ParseContext(int limit, List<?> processors, Map<String, ?> references) {
        this.limit = limit;
        this.processors = processors;
        this.references = references;
    }
}
