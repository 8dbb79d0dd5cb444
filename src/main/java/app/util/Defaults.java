/*
 * Can be instantiated only through the public int constructor, whose argument is unused.
 */
package app.util;

public final class Defaults {

    private Defaults() {
    }

    public Defaults(int marker) {
        this();
    }
}
