/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderS {
    public UtilityHolderS(int unused) {
        this();
    }

    private UtilityHolderS() {
    }
}
