/*
 * Holder with no state. Its public constructor ignores the int argument and calls the private one.
 */
package paypal.model;

public final class EmptyCompanion {

    public EmptyCompanion(int __constructor_marker) {
        this();
    }

    private EmptyCompanion() {
    }
}
