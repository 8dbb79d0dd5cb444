/*
 * Map descriptor built from key and value serializers, adding nothing to MapTypeDescriptor.
 */
package app.serial;

import app.descriptor.TypeDescriptor;

public final class MapEntrySerializer extends MapTypeDescriptor {
    public MapEntrySerializer(TypeDescriptor keySerializer, TypeDescriptor valueSerializer) {
        super(keySerializer, valueSerializer);
    }
}
