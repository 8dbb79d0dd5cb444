/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAg {
    public UtilityHolderAg(int unused) {
        this();
    }

    private UtilityHolderAg() {
    }
}
