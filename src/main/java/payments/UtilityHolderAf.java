/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAf {
    public UtilityHolderAf(int unused) {
        this();
    }

    private UtilityHolderAf() {
    }
}
