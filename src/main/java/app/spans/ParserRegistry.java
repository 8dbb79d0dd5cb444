/*
 * Maps a class to the PropertyFactory registered for it; registering the same class again replaces
 * the earlier factory.
 */
package app.spans;

import java.util.HashMap;

public class ParserRegistry {
    public final HashMap<Class, PropertyFactory> factories = new HashMap<>(3);

    public final <T> void register(Class<T> markdown, PropertyFactory<T> creator) {
        factories.put(markdown, creator);
    }
}
