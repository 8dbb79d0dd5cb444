package plugins;

import app.spans.RenderPlugin;
import app.spans.RendererRegistry;
import app.spans.SpanBuilder;

import nodes.TextNode;

/**
 * The core plugin of the markdown renderer: plain text is written as it stands into the text being
 * built.
 */
public class TextPlugin extends RenderPlugin {
    @Override
    public void configureRenderers(RendererRegistry registry) {
        registry.register(TextNode.class, (state, node) -> ((SpanBuilder) state.extra).text.append(node.literal));
    }
}
