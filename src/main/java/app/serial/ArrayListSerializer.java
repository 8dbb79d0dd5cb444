/*
 * List descriptor for one element serializer that reports its class name as
 * kotlin.collections.ArrayList.
 */
package app.serial;

import app.descriptor.TypeDescriptor;

public final class ArrayListSerializer extends ListTypeDescriptor {
    public ArrayListSerializer(TypeDescriptor elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final String getClassName() {
        return "kotlin.collections.ArrayList";
    }
}
