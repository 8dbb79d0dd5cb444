/*
 * Empty class with no state; an instance carries nothing but its type.
 */
package app.events2;

public class Marker2 {
    public Marker2() {
        super();
    }
}
