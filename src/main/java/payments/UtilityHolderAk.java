/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAk {
    public UtilityHolderAk(int unused) {
        this();
    }

    private UtilityHolderAk() {
    }
}
