/*
 * Contract for objects that expose a single string identifier.
 */
package payments;

public interface Identifiable {
    String getIdentifier();
}
