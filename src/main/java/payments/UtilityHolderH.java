/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderH {
    public UtilityHolderH(int unused) {
        this();
    }

    private UtilityHolderH() {
    }
}
