/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAp {
    public UtilityHolderAp(int unused) {
        this();
    }

    private UtilityHolderAp() {
    }
}
