/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderX {
    public UtilityHolderX(int unused) {
        this();
    }

    private UtilityHolderX() {
    }
}
