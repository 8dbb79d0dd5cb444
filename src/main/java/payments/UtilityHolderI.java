/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderI {
    public UtilityHolderI(int unused) {
        this();
    }

    private UtilityHolderI() {
    }
}
