/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAe {
    public UtilityHolderAe(int unused) {
        this();
    }

    private UtilityHolderAe() {
    }
}
