package nodes;

/** A hard line break inside a paragraph. */
public class LineBreakNode extends Node {
}
