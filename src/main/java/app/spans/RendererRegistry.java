/*
 * Maps a Node class to its renderer. A second registration for the same class replaces the first,
 * and SpannedTextRenderer hands an unmodifiable view of this map to OrderFlowState.
 */
package app.spans;

import java.util.HashMap;

import nodes.Node;

public class RendererRegistry {
    public final HashMap<Class, NodeRenderer> renderers = new HashMap<>();

    public final <T extends Node> void register(Class<T> markdown, NodeRenderer<T> creator) {
        renderers.put(markdown, creator);
    }
}
