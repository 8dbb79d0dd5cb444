/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAj {
    public UtilityHolderAj(int unused) {
        this();
    }

    private UtilityHolderAj() {
    }
}
