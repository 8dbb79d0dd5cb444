/*
 * Registers LineBreakRenderer as the renderer for LineBreakNode, replacing any renderer already
 * registered for that class.
 */
package app.spans;

import nodes.LineBreakNode;

public class LineBreakPlugin extends RenderPlugin {

    @Override
    public final void configureRenderers(RendererRegistry registry) {
        registry.register(LineBreakNode.class, new LineBreakRenderer());
    }
}
