/*
 * Can be instantiated only through the public int constructor, which ignores its argument.
 */
package app.util;

public final class Constants {

    private Constants() {
    }

    public Constants(int marker) {
        this();
    }
}
