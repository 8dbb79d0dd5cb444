package app.spans;

import app.orderui.OrderFlowState;

import nodes.LineBreakNode;

/**
 * Renders a linebreak to the output.
 */
public final class LineBreakRenderer implements NodeRenderer<LineBreakNode> {
    @Override
    public void render(OrderFlowState state, LineBreakNode node) {
        // The node is not read, so every LineBreakNode renders the same way.
        state.ensureNewline();
    }
}
