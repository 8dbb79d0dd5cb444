/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAl {
    public UtilityHolderAl(int unused) {
        this();
    }

    private UtilityHolderAl() {
    }
}
