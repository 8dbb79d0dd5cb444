/*
 * Serializer that can also return the serializers of its children.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public interface ChildSerializersProvider extends KSerializer {
    KSerializer[] childSerializers();
}
