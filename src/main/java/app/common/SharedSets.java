package app.common;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.ListBlock;
import org.commonmark.node.ThematicBreak;

/** Sets shared by every markdown parser registry. */
public final class SharedSets {
    /** The block types a parser registry enables unless told otherwise: all of markdown's core blocks. */
    public static final LinkedHashSet<Class<?>> DEFAULT_KEYS = new LinkedHashSet<>(Arrays.asList(
        BlockQuote.class, Heading.class, FencedCodeBlock.class, HtmlBlock.class, ThematicBreak.class,
        ListBlock.class, IndentedCodeBlock.class));

    private SharedSets() {
    }
}
