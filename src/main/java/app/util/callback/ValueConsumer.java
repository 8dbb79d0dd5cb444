package app.util.callback;

/**
 * Takes one value and returns nothing. Raw users get the value untyped and cast it.
 */
public interface ValueConsumer<T> {
    public void accept(T t);
}
