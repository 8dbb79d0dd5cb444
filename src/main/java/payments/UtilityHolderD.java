/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderD {
    public UtilityHolderD(int unused) {
        this();
    }

    private UtilityHolderD() {
    }
}
