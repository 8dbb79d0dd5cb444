package app.util3;

/**
 * Stateless class; the public constructor ignores its argument and delegates to the private one.
 */
public final class NonInstantiable {

    private NonInstantiable() {
    }

    /**
     * Any int, zero or negative included, gives the same empty instance.
     */
    public NonInstantiable(int n) {
        this();
    }
}
