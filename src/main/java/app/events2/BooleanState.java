/*
 * Immutable holder of one boolean, fixed at construction.
 */
package app.events2;

public final class BooleanState {
    public final boolean value;

    public BooleanState(boolean value) {
        super();
        this.value = value;
    }
}
