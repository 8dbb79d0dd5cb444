/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderQ {
    public UtilityHolderQ(int unused) {
        this();
    }

    private UtilityHolderQ() {
    }
}
