/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderP {
    public UtilityHolderP(int unused) {
        this();
    }

    private UtilityHolderP() {
    }
}
