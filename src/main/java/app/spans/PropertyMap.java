/*
 * Backs PropertyKey.get and set with a HashMap from key to value.
 */
package app.spans;

import java.util.HashMap;

public class PropertyMap {

    public final HashMap<PropertyKey, Object> values = new HashMap<>(3);

}
