/*
 * Declares one method that returns a value untyped, so callers must cast the result.
 */
package app.util.callback;

public interface ValueSupplier {
    public Object get();
}
