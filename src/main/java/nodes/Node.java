package nodes;

/**
 * A node of a parsed markdown document: the renderer's node tree (first child, next sibling) with
 * the type a {@link app.spans.NodeRenderer} is registered for.
 */
public abstract class Node extends zl.r_2 {
}
