/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAm {
    public UtilityHolderAm(int unused) {
        this();
    }

    private UtilityHolderAm() {
    }
}
