/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAb {
    public UtilityHolderAb(int unused) {
        this();
    }

    private UtilityHolderAb() {
    }
}
