/*
 * Holder with no state. Its public constructor ignores the int argument and calls the private one.
 */
package paypal.model;

public final class BareCompanion {

    public BareCompanion(int __constructor_marker) {
        this();
    }

    private BareCompanion() {
    }
}
