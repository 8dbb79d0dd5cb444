/*
 * Marker type with no state; its public constructor ignores its int argument.
 */
package app.result;

public final class ConstructorMarker {

    public ConstructorMarker(int i) {
        this();
    }

    private ConstructorMarker() {}
}
