/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderT {
    public UtilityHolderT(int unused) {
        this();
    }

    private UtilityHolderT() {
    }
}
