/*
 * Final class with no members; the public constructor ignores its int argument.
 */
package payments;

public final class UtilityHolderAd {
    public UtilityHolderAd(int unused) {
        this();
    }

    private UtilityHolderAd() {
    }
}
