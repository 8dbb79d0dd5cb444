/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderR {
    public UtilityHolderR(int unused) {
        this();
    }

    private UtilityHolderR() {
    }
}
