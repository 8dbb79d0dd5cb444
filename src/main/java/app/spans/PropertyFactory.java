/*
 * Declares a factory that builds an arbitrary Object from a TextLayoutHelper and a PropertyMap.
 */
package app.spans;

import app.text.TextLayoutHelper;

public interface PropertyFactory<T> {
    Object create(TextLayoutHelper context, PropertyMap props);
}
