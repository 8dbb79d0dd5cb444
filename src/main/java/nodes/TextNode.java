package nodes;

/** A run of plain text. */
public class TextNode extends Node {
    public final String literal;

    public TextNode(String literal) {
        this.literal = literal;
    }
}
