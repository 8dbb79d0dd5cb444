/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderM {
    public UtilityHolderM(int unused) {
        this();
    }

    private UtilityHolderM() {
    }
}
