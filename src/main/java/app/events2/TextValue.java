/*
 * Immutable holder of one string, fixed at construction.
 */
package app.events2;

public final class TextValue {
    public final String text;

    public TextValue(String text) {
        super();
        this.text = text;
    }
}
