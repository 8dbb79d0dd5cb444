/*
 * Has only a private constructor and no members.
 */
package app.serial;

public final class SerialConstants {
    private SerialConstants() {
    }
}
