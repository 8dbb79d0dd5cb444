/*
 * Parses a string into a document tree, renders the tree as spanned text and sets that text on a
 * TextView. render feeds the input to a ParserState line by line, closes the open blocks, and runs
 * the document listeners with an InlineHandler. It then walks the root node with an OrderFlowState
 * built from the registered node renderers. The collected text and spans become an
 * ActivityFactory, which can fall back to the raw string, and plugins see the result just before
 * and just after TextView.setText.
 */
package app.spans;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import app.orderui.OrderFlowState;
import app.orderui.ParseContext;

import com.braze.jetpackcompose.contentcards.g_2;

import factories.InlineFactory;

import listeners.DocumentListener;

import markup.RegistryParser;

import nodes.RootNode;

import parsing.InlineHandler;
import parsing.ParserState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility renderer that parses a string using the provided {@link RegistryParser} and applies
 * it as spans/styles to a {@link TextView} via {@link TextView#setText(CharSequence, TextView.BufferType)}.
 */
public final class SpannedTextRenderer extends TextRenderer {

    public final TextView.BufferType bufferType;
    public final RegistryParser parser;
    public final RenderParams renderParams;
    public final List<RenderPlugin> plugins;
    public final boolean fallbackToText;

    public SpannedTextRenderer(
        TextView.BufferType bufferType,
        RegistryParser parser,
        RenderParams renderParams,
        List<RenderPlugin> plugins,
        boolean fallbackToText
    ) {
        this.bufferType = bufferType;
        this.parser = parser;
        this.renderParams = renderParams;
        this.plugins = plugins;
        this.fallbackToText = fallbackToText;
    }

    @Override
    public void render(TextView textView, String text) {
        if (text == null) {
            throw new NullPointerException("input must not be null");
        }
        // The parser's lists are handed over as raw ArrayLists, so they must be ArrayList
        // instances or the cast throws.
        final ParserState parserState = new ParserState(
            (ArrayList) parser.factories, (InlineFactory) parser.builder, (ArrayList) parser.processors);

        // Feed the input line by line; "\r", "\n" and "\r\n" all end a line
        int lineStart = 0;
        while (true) {
            final int length = text.length();
            // Scans from lineStart to the next \n or \r; -1 marks that no terminator remains.
            int lineEnd = lineStart;
            while (true) {
                if (lineEnd >= length) {
                    lineEnd = -1;
                    break;
                }
                final char c = text.charAt(lineEnd);
                if (c == '\n' || c == '\r') {
                    break;
                }
                lineEnd++;
            }
            if (lineEnd == -1) {
                break;
            }
            // The terminator itself is not part of the line passed to the parser.
            parserState.parseLine(text.substring(lineStart, lineEnd));
            lineStart = lineEnd + 1;
            // For \r\n both characters are skipped: in "a\r\nb" the \r at index 1 gives lineStart
            // 2, and the \n there moves it to 3. The length check keeps a trailing \r from reading
            // past the end.
            if (lineStart < text.length() && text.charAt(lineEnd) == '\r' && text.charAt(lineStart) == '\n') {
                lineEnd += 2;
                lineStart = lineEnd;
            }
        }
        // Parses the text after the last terminator. "abc" gives one line, "a\n" adds no empty
        // line because lineStart equals the length, and empty input parses nothing.
        if (text.length() > 0 && (lineStart == 0 || lineStart < text.length())) {
            parserState.parseLine(text.substring(lineStart));
        }
        // Closes every block still open so that the document is complete before inline processing.
        parserState.finalizeBlocks(parserState.openBlocks);

        final ParseContext context = new ParseContext(20, parserState.entries, parserState.references);
        final InlineHandler inlineHandler = new InlineHandler(context);
        final Iterator listeners = parserState.listeners.iterator();
        // Each listener processes inline content through the one shared handler.
        while (listeners.hasNext()) {
            ((DocumentListener) listeners.next()).process(inlineHandler);
        }
        final RootNode document = parserState.documentBlock.document;

        final Iterator extensions = ((ArrayList) parser.extensions).iterator();
        // Rendering continues only when parser.extensions is empty; any entry throws whatever
        // g_2.m returns.
        if (extensions.hasNext()) {
            throw g_2.m(extensions);
        }

        final PropertyMap props = new PropertyMap();
        final RendererRegistry renderers = renderParams.renderers;
        final BlockHandler blockHandler = new BlockHandler();
        final SpanBuilder spanBuilder = new SpanBuilder();
        // Renderers receive a read-only view, so a visit cannot change the registry through it.
        final Map<Class, NodeRenderer> nodeRenderers = Collections.unmodifiableMap(renderers.renderers);
        final OrderFlowState visitor =
            new OrderFlowState(renderParams.spanContext, props, spanBuilder, nodeRenderers, blockHandler);
        visitor.visit(document);

        // The result is read back from visitor.extra, not from spanBuilder directly.
        final SpanBuilder output = (SpanBuilder) visitor.extra;
        SpannableStringBuilder currentOutput = new ActivityFactory(output.text);
        // Iteration runs from the head of the deque, so the newest span is set first.
        for (final SpanEntry entry : output.spans) {
            currentOutput.setSpan(entry.span, entry.start, entry.end, entry.flags);
        }

        // The raw text, without spans, is shown only when rendering produced nothing, fallback is
        // on and the input was non-empty.
        if (TextUtils.isEmpty(currentOutput) && fallbackToText && !TextUtils.isEmpty(text)) {
            currentOutput = new SpannableStringBuilder(text);
        }

        // Allow plugins to modify the span builder before applying it to the TextView
        for (final RenderPlugin plugin : plugins) {
            plugin.beforeSetText(textView, currentOutput);
        }

        textView.setText(currentOutput, this.bufferType);

        for (final RenderPlugin plugin : plugins) {
            plugin.afterSetText(textView);
        }
    }
}
