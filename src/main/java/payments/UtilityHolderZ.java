/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderZ {
    public UtilityHolderZ(int unused) {
        this();
    }

    private UtilityHolderZ() {
    }
}
