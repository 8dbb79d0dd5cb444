/*
 * Abstract base with no members. Subclasses reach the private constructor through the public one,
 * which ignores its int argument.
 */
package paypal.model;

public abstract class SealedState {

    public SealedState(int __constructor_marker) {
        this();
    }

    private SealedState() {
    }
}
