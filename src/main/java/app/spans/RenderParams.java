/*
 * Carries the renderer registry and the TextLayoutHelper that SpannedTextRenderer reads when it
 * builds its OrderFlowState.
 */
package app.spans;

import app.text.TextLayoutHelper;

public final class RenderParams extends RenderParamsBase {
    public final RendererRegistry renderers;
    public final TextLayoutHelper spanContext;

    public RenderParams(RendererRegistry rendersr, TextLayoutHelper spanContext) {
        this.renderers = rendersr;
        this.spanContext = spanContext;
    }
}
