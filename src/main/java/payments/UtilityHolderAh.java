/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAh {
    public UtilityHolderAh(int unused) {
        this();
    }

    private UtilityHolderAh() {
    }
}
