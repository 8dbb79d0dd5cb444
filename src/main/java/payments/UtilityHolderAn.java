/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAn {
    public UtilityHolderAn(int unused) {
        this();
    }

    private UtilityHolderAn() {
    }
}
