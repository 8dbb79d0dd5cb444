package nodes;

/** The document: the root of a parsed markdown node tree. */
public class RootNode extends Node {
}
