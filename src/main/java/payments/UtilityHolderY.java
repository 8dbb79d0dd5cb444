/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderY {
    public UtilityHolderY(int unused) {
        this();
    }

    private UtilityHolderY() {
    }
}
