/*
 * Immutable holder of one boolean, fixed at construction.
 */
package app.events2;

public final class FlagState {
    public final boolean value;

    public FlagState(boolean value) {
        super();
        this.value = value;
    }
}
