/*
 * Abstract ParsedResult base; its public constructor discards the int and delegates privately.
 */
package payments;

public abstract class UtilityHolderC implements yh.ParsedResult {
    public UtilityHolderC(int unused) {
        this();
    }

    private UtilityHolderC() {
    }
}
