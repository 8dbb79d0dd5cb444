/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderV {
    public UtilityHolderV(int unused) {
        this();
    }

    private UtilityHolderV() {
    }
}
