package app.spans;

/** A renderer the markdown configuration can hold; the text renderers are {@link TextRenderer}s. */
public interface Renderer {
}
