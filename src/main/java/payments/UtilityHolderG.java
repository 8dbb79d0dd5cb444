/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderG {
    public UtilityHolderG(int unused) {
        this();
    }

    private UtilityHolderG() {
    }
}
