/*
 * Abstract base; its public constructor ignores the int and delegates to the private one.
 */
package payments;

public abstract class BaseHolder {
    public BaseHolder(int unused) {
        this();
    }

    private BaseHolder() {
    }
}
