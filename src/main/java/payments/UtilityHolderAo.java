/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAo {
    public UtilityHolderAo(int unused) {
        this();
    }

    private UtilityHolderAo() {
    }
}
