/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderW {
    public UtilityHolderW(int unused) {
        this();
    }

    private UtilityHolderW() {
    }
}
