/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderU {
    public UtilityHolderU(int unused) {
        this();
    }

    private UtilityHolderU() {
    }
}
