/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderN {
    public UtilityHolderN(int unused) {
        this();
    }

    private UtilityHolderN() {
    }
}
