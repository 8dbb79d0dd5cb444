/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderE {
    public UtilityHolderE(int unused) {
        this();
    }

    private UtilityHolderE() {
    }
}
