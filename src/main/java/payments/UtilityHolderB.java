/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderB {
    public UtilityHolderB(int unused) {
        this();
    }

    private UtilityHolderB() {
    }
}
