/*
 * Immutable pair of two strings, stored in the order given.
 */
package app.events2;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }
}
