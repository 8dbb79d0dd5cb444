/*
 * Interface exposing a set of items through one getter.
 */
package app.serial;

import java.util.Set;

public interface SetProvider {
    Set getItems();
}
