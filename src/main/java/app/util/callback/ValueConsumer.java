package app.util.callback;

/**
 * Takes one value and returns nothing. The value is untyped, so callers cast it.
 */
public interface ValueConsumer {
    public void accept(Object t);
}
