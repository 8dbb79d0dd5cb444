/*
 * Stateless class whose public int constructor ignores its argument.
 */
package app.serial;

public final class SerializerConstants {
    private SerializerConstants() {
    }

    public SerializerConstants(int marker) {
        this();
    }

}
