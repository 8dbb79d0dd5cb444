/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderL {
    public UtilityHolderL(int unused) {
        this();
    }

    private UtilityHolderL() {
    }
}
