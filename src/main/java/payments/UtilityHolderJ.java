/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderJ {
    public UtilityHolderJ(int unused) {
        this();
    }

    private UtilityHolderJ() {
    }
}
