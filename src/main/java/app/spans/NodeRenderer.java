package app.spans;

import app.orderui.OrderFlowState;

import nodes.Node;

/**
 * Renderer for a type of {@link Node}.
 *
 * @param <T> the exact type of {@link Node} which can be handled
 */
public interface NodeRenderer<T extends Node> {

    /**
     * Implementations are stored in RendererRegistry, keyed by the Class passed to register.
     */
    void render(OrderFlowState state, T node);

}
