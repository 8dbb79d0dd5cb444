/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAa {
    public UtilityHolderAa(int unused) {
        this();
    }

    private UtilityHolderAa() {
    }
}
