/*
 * Contract for objects that expose their contents as an untyped Map.
 */
package payments;

import java.util.Map;

public interface MappedValues {
    Map getValues();
}
