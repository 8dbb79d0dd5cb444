/*
 * Abstract ParsedResult whose only constructor is private, so outside classes cannot extend it.
 */
package payments;

public abstract class UtilityHolderAs implements yh.ParsedResult {
    private UtilityHolderAs() {
    }
}
