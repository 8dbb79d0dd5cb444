/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderF {
    public UtilityHolderF(int unused) {
        this();
    }

    private UtilityHolderF() {
    }
}
