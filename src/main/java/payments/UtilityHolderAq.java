/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAq {
    public UtilityHolderAq(int unused) {
        this();
    }

    private UtilityHolderAq() {
    }
}
