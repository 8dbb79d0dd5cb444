/*
 * Abstract base with no members. Subclasses reach the private constructor through the public one,
 * which ignores its int argument.
 */
package paypal.model;

public abstract class SealedModel {

    public SealedModel(int __constructor_marker) {
        this();
    }

    private SealedModel() {
    }
}
