/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAr {
    public UtilityHolderAr(int unused) {
        this();
    }

    private UtilityHolderAr() {
    }
}
