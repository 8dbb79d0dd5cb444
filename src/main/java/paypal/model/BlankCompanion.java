/*
 * Holder with no state. Its public constructor ignores the int argument and calls the private one.
 */
package paypal.model;

public final class BlankCompanion {

    public BlankCompanion(int __constructor_marker) {
        this();
    }

    private BlankCompanion() {
    }
}
