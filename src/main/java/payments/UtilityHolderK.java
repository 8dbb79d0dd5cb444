/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderK {
    public UtilityHolderK(int unused) {
        this();
    }

    private UtilityHolderK() {
    }
}
