/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAi {
    public UtilityHolderAi(int unused) {
        this();
    }

    private UtilityHolderAi() {
    }
}
