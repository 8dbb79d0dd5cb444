/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderO {
    public UtilityHolderO(int unused) {
        this();
    }

    private UtilityHolderO() {
    }
}
