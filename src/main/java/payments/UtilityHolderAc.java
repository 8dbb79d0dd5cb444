/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAc {
    public UtilityHolderAc(int unused) {
        this();
    }

    private UtilityHolderAc() {
    }
}
