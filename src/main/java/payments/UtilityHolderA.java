/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderA {
    public UtilityHolderA(int unused) {
        this();
    }

    private UtilityHolderA() {
    }
}
